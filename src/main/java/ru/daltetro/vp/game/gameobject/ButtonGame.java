/*
 * Draws a button at a fixed top-left corner using either its normal or its pressed bitmap, and
 * switches to the pressed one when a touch lands inside the current bitmap.
 */
package ru.daltetro.vp.game.gameobject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class ButtonGame {
	float x, y;
    Bitmap bitmap;
	Bitmap bitmapNormal;
    Bitmap bitmapPress;
	
	public ButtonGame(float x, float y, Bitmap bitmapNormal, Bitmap bitmapPress) {
		this.x = x;
		this.y = y;
		this.bitmapNormal = bitmapNormal;
		this.bitmapPress = bitmapPress;
		this.bitmap = bitmapNormal;
	}
	
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	
	/**
	 * Bounds are strict: with x = 10 and a 50-wide bitmap, only 10 < X < 60 counts as a hit. A
	 * miss does not unselect the button.
	 */
	public boolean isPressed(MotionEvent event){
		if((event.getX() > x) & (event.getY() > y)
				& (event.getX() < x + bitmap.getWidth()))
			if(event.getY() < y + bitmap.getHeight()){
				select();
				return true;
			}
			
		return false;
	}

	public void select() {
		this.bitmap = bitmapPress;
	}
	
	public void unSelect() {
		this.bitmap = bitmapNormal;
	}

}
