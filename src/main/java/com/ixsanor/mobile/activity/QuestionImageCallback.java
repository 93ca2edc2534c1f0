/*
 * Passes a photo result into the first or second question photo of VZyUploadQuestionActivity,
 * chosen by selectingFirst. Failure or cancel shows a message and calls releaseSelectedPhoto.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import org.prilarex.mobile.ui.utils.PhotoUtils;

class QuestionImageCallback implements PhotoUtils.PhotoCallback {

	final VZyUploadQuestionActivity activity;
	QuestionImageCallback(VZyUploadQuestionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(Bitmap bitmap) {
		// The bitmap is used unchanged, even if null, for both the photo holder and the activity's
		// setter.
		if(activity.selectingFirst){
			activity.photo1.setBitmap(bitmap);
			activity.setPhoto1Bitmap(bitmap);
		}
		else{
			activity.photo2.setBitmap(bitmap);
			activity.setPhoto2Bitmap(bitmap);
		}
	}

	@Override
	public void onFail(String message) {
		activity.showMessage("操作失败: " + message);
		activity.releaseSelectedPhoto();
	}

	@Override
	public void onCancel(int cancelType) {
		// Codes 2, 1 and 3 match picking, taking a photo and cropping; other codes show nothing
		// but still release the selection.
		if (cancelType == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (cancelType == 1) {
			activity.showMessage("您取消了拍照");
		} else if (cancelType == 3) {
			activity.showMessage("您取消了裁剪");
		}
		activity.releaseSelectedPhoto();
	}

}
