/*
 * Handles a photo pick, capture or crop for VZyAddBookCoverActivity and keeps coverPhotoButton and
 * photoHolder in step. A null bitmap clears both. A non-null result is not used directly: a copy
 * scaled to the button's size is built from the holder's files. Failure and cancel show a message
 * and set photoHolder to null.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import org.prilarex.mobile.ui.utils.PhotoUtils;

class CoverImageCallback implements PhotoUtils.PhotoCallback {

	final VZyAddBookCoverActivity activity;
	CoverImageCallback(VZyAddBookCoverActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(Bitmap bitmap) {
		if(bitmap == null){
			activity.coverPhotoButton.setImageBitmap(null);
			activity.photoHolder.setBitmap((Bitmap)null);
		}
		else{
			try {
				// Decodes from the holder's original file into its zoom path, sized to the
				// button's current width and height. If this throws, the trace is printed and the
				// button and holder keep their previous bitmap.
				Bitmap small = activity.batchSelectionHelper.decodeScaledBitmap(activity.photoHolder.getOriginalFile(), Uri.fromFile(new File(activity.photoHolder
						.getZoomPath())), activity.coverPhotoButton.getWidth(), activity.coverPhotoButton
						.getHeight());
				activity.photoHolder.setBitmap(small);
				activity.coverPhotoButton.setImageBitmap(small);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFail(String message) {
		activity.showMessage("操作失败: " + message);
		activity.photoHolder = null;
	}

	@Override
	public void onCancel(int cancelType) {
		// Code 2 is for picking, 1 for taking a photo and 3 for cropping; any other code shows no
		// message but still drops photoHolder.
		if (cancelType == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (cancelType == 1) {
			activity.showMessage("您取消了拍照");
		} else if (cancelType == 3) {
			activity.showMessage("您取消了裁剪");
		}
		activity.photoHolder = null;
	}

}
