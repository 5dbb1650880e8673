/*
 * Host stand-in (Robolectric shadow), not part of the app: the display behind a SurfaceView.
 * Robolectric's SurfaceHolder gives a null Surface and a null Canvas; this holder's Surface is
 * valid once the view has a size, as a phone's is once the view is laid out, and lockCanvas
 * draws on a bitmap of the view's size, made once. unlockCanvasAndPost shows the frame: frame()
 * is the last one posted, as a display shows it.
 */
package com.lannoria.flex_2d.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class DisplayStandIn extends ShadowSurfaceView {

    private final Display display = new Display();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return display;
    }

    /** A copy of the frame on show: the last one posted, blank before the first. */
    public Bitmap frame() {
        synchronized (display) {
            return display.shown == null ? null : display.shown.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** How many frames have been posted. */
    public int posts() {
        synchronized (display) {
            return display.posts;
        }
    }

    private class Display extends FakeSurfaceHolder {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return realView.getWidth() > 0 && realView.getHeight() > 0;
            }
        };
        private Bitmap drawn, shown;
        private int posts;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public synchronized Canvas lockCanvas() {
            if (drawn == null) {
                drawn = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
                shown = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            return new Canvas(drawn);
        }

        // the drawn frame goes on show, and the one shown before becomes the next to draw on
        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            Bitmap posted = drawn;
            drawn = shown;
            shown = posted;
            posts++;
        }
    }
}
