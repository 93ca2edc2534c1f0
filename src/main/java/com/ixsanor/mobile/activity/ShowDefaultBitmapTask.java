/*
 * Error path of an image load that shows the activity's loadingFrBitmap in the task's image view.
 */
package com.ixsanor.mobile.activity;

class ShowDefaultBitmapTask implements Runnable {

	final ImageLoadCallback parent;
	
    ShowDefaultBitmapTask(ImageLoadCallback parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.parent.imageView.setImageBitmap(parent.parent.activity.loadingFrBitmap);
	}
}
