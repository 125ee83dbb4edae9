package ru.daltetro.vp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a SurfaceView, which Robolectric leaves out: once the view has its size the
 * holder's callbacks are called, lockCanvas gives a canvas over a bitmap of the view's size, one
 * frame every 16 ms like a display, and unlockCanvasAndPost shows that bitmap.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        realView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (holder.back == null && realView.getWidth() > 0) {
                holder.back = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
                holder.emitSurfaceChanged(0, realView.getWidth(), realView.getHeight());
            }
        });
    }

    /** What the surface shows now, or null before the first frame. */
    public Bitmap shown() {
        synchronized (holder) {
            return holder.front == null ? null : holder.front.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    static class Holder extends FakeSurfaceHolder {
        volatile Bitmap back;
        Bitmap front;

        @Override
        public Canvas lockCanvas() {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return back == null ? null : new Canvas(back);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (this) {
                front = back.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
    }
}
