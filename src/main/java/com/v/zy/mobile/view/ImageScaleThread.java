/*
 * Runs a short animation on its own thread, stepping a MyVScaleImageView's transform by calling
 * updateTransform repeatedly. When the steps finish it clears the view's animating field, which is
 * state shared with the view. All start, end and pivot values are fixed at construction.
 */
package com.v.zy.mobile.view;

class ImageScaleThread extends Thread{
	final float startX;
	final float endX;
	final float startY;
	final float endY;
	final float startScale;
	final float endScale;
	final float pivotX;
	final float pivotY;
	final float pivotZ;
	final MyVScaleImageView view;
	ImageScaleThread(MyVScaleImageView view,float startX,float endX,float startY,float endY,float startScale,float endScale,float pivotX,float pivotY,float pivotZ){
		this.view = view;
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
		this.startScale = startScale;
		this.endScale = endScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.pivotZ = pivotZ;
	}
	@Override
	public void run() {
		// animate in five steps of 50 ms each
		float dxt = (startX - endX)/5;
		float dyt = (startY-endY)/5;
		float dsx = (startScale - endScale)/5;
		for(int i=1;i<=5;i++){
			// At i = 5 the y value reaches endY and the scale reaches endScale; for example,
			// startScale 2 and endScale 1 give 1.8, 1.6, 1.4, 1.2, 1.0.
			view.updateTransform(endX+dxt*i, endX, pivotX, pivotY, pivotZ, startY, startScale, startY-dyt*i, startScale-dsx*i,false,false);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt only prints the trace and the loop continues, so interrupting the
				// thread does not stop the animation.
				e.printStackTrace();
			}
		}
		view.animating = false;
	}	
}
