/*
 * Receives the outcome of a photo operation for the personal-info screen. A non-null bitmap
 * becomes the head image. Failure or cancellation shows a message and sets the activity's
 * photoHelper to null.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import org.prilarex.mobile.ui.utils.PhotoUtils;

class AvatarPickCallback implements PhotoUtils.PhotoCallback {

	AvatarPickCallback(VZyPersonalInfoActivity activity) {
		this.activity = activity;
	}

	final VZyPersonalInfoActivity activity;

	@Override
	public void onResult(Bitmap bm) {
		if (bm != null) {
			// Errors from setting the bitmap are only printed, so onResult does not throw back
			// into PhotoUtils.
			try {
				activity.headImage.setImageBitmap(bm);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onFail(String msg) {
		activity.showMessage("操作失败: " + msg);
		activity.photoHelper = null;
	}

	// opid: 1 = take photo, 2 = pick image, 3 = crop
	@Override
	public void onCancel(int opid) {
		// An opid other than 1, 2 or 3 shows no message but still clears photoHelper.
		if (opid == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (opid == 1) {
			activity.showMessage("您取消了拍照");
		} else if (opid == 3) {
			activity.showMessage("您取消了裁剪");
		}
		activity.photoHelper = null;
	}

}
