/*
 * Steps a VScaleImageView toward a target scale in five frames 50 ms apart on its own thread, then
 * clears animating so touches are handled again. startScale holds the target and endScale the
 * scale at the start, as setTransform passes them.
 */
package org.prilarex.mobile.ui.widget;

class ScaleAnimator extends Thread {
	final VScaleImageView owner;
	final float startScale, endScale;
	final float startX, endX;
	final float startY, endY;
	final float pivotX, pivotY;
	final float startTop;
	
	ScaleAnimator(VScaleImageView view, final float startScale, final float endScale,
			final float startX, final float endX, final float startY, final float endY, final float pivotX, final float pivotY, final float startTop) {
		super();

		this.owner = view;

		this.startScale = startScale;
		this.endScale = endScale;
		
		this.startX = startX;
		this.endX = endX;
		
		this.startY = startY;
		this.endY = endY;
		
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		
		this.startTop = startTop;
	}
	
	@Override
	public void run() {
		float interScale = (startScale - endScale) / 5;
		float interX = (startX - endX) / 5;
		float interY = (startY - endY) / 5;
		// Every frame is computed from the starting state, so 1 to 3 gives 1.4, 1.8, 2.2, 2.6,
		// 3.0. Passing now=false selects postInvalidate, which can be called off the UI thread.
		for (int step = 1; step <= 5; step++) {
			owner.setTransform(endScale + step * interScale, endScale, pivotX,
					pivotY, startTop, startX, startY, startX - step * interX,
					startY - step * interY, false, false);
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		owner.animating = false;
	}
}
