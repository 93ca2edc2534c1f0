/*
 * Runnable that hands one image path to the activity's downloader. An ImageLoadCallback then
 * caches the result and puts it, or the fallback bitmap on error, into the given image view.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.view.MyVScaleImageView;

class LoadImageTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final String imagePath;
	final MyVScaleImageView imageView;
	
    LoadImageTask(VZyAnswerInfoActivity activity, String imagePath, MyVScaleImageView imageView) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageView = imageView;
    }
    
	@Override
	public void run() {
		activity.imageDownloader.download(imagePath, new ImageLoadCallback(this));
	}
}
