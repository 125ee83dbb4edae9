/*
 * Answers whether a touch lies strictly inside a fixed rectangle built from a corner and a size.
 * Border points count as outside, and no state changes.
 */
package ru.daltetro.vp.game.gameobject;

import android.view.MotionEvent;

import ru.daltetro.vp.game.Coordinates;
import ru.daltetro.vp.game.Sizes;

public class ItemPress {
	Coordinates coordinates;
	Sizes sizes;
	
	public ItemPress(float x, float y, float width, float height) {
		this.coordinates = new Coordinates(x, y);
		this.sizes = new Sizes(width,height);
	}
	
	public boolean isPressed(MotionEvent event){
		if((event.getX() > coordinates.x) & (event.getY() > coordinates.y)
				& (event.getX() < coordinates.x + sizes.x))
			if(event.getY() < coordinates.y + sizes.y)	return true;
		return false;
	}
	
}
