/*
 * Turns touch events on a view into pan and zoom changes on a shared ZoomState. A one-finger move
 * subtracts the finger's travel, as a fraction of view width and height, from getScale and
 * getTranslateX. A two-finger move multiplies fitScale by 5 raised to the relative change in
 * finger gap. Each change is followed by notifyObservers, and setZoomState must be called before
 * any move arrives.
 */
package com.mibetra.mobile;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener which supports translating and zooming using a single touch
 * and also using a pinching multi-touch gesture.
 */
public class SimpleZoomListener implements View.OnTouchListener {

	public enum ControlType {
		PAN, ZOOM
	}

    private ZoomState zoomState;
    private float lastX;
    private float lastY;
    private float lastGap;

    private ControlType mode = ControlType.PAN;

    public void setZoomState(ZoomState state) {
        zoomState = state;
    }

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		int action = event.getAction();
		int count = event.getPointerCount();
		
		if (count == 1) {
			float curX = event.getX();
			float curY = event.getY();
			
			switch(action) {
				case MotionEvent.ACTION_MOVE:
					// The travel is taken as a fraction of the view size, so 54 px on a 1080 px
					// wide view gives 0.05.
					float dx = (curX - lastX) / v.getWidth();
					float dy = (curY - lastY) / v.getHeight();	
					zoomState.setScale(zoomState.getScale() - dx);
					zoomState.setTranslateX(zoomState.getTranslateX() - dy);
					zoomState.notifyObservers();
					lastX = curX;
					lastY = curY;
					break;
				case MotionEvent.ACTION_DOWN:
					lastX = curX;
					lastY = curY;
					break;
			}
		}
		
		if (count == 2) {
			float curX0 = event.getX(0);
            float curY0 = event.getY(0);
            float curX1 = event.getX(1);
            float curY1 = event.getY(1);
            
            float gap = distance(curX0, curX1, curY0, curY1);
			
            switch(action) {
                case MotionEvent.ACTION_MOVE:
                    // z is the relative change in gap: going from 200 to 250 gives z = 0.25, which
                    // multiplies fitScale by 5^0.25, about 1.5. It relies on lastGap having been
                    // set at pointer-down.
                    float z = (gap - lastGap) / lastGap;
                    Log.d("Gap", String.valueOf((float)Math.pow(20, z)));
                    zoomState.setFitScale(zoomState.getFitScale() * (float)Math.pow(5, z));
                    zoomState.notifyObservers();
                    lastGap = gap;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261:
                    lastGap = gap;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Moves the single-finger anchor to the remaining pointer, so the next
                    // one-finger move continues from there without a jump.
                    lastX = curX1;
                    lastY = curY1;
                    break;
                case 262:
                    lastX = curX0;
                    lastY = curY0;
                    break;
			}
		}
		

		return true;
	}
	
	/**
	 * Returns the spacial distance between two points.
	 */
	private float distance(float x0, float x1, float y0, float y1) {
		return (float) Math.pow(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2),
				0.5f);
	}
}
