/*
 * Puts a picked or captured bitmap into the selected answer photo slot and refreshes the grid.
 * Fail or cancel shows a message and removes the selected photo through the activity.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.utils.PhotoUtils;

class UploadAnswerImageCallback implements PhotoUtils.PhotoCallback {
	final VZyUploadAnswerNewActivity activity;
	UploadAnswerImageCallback(VZyUploadAnswerNewActivity a){
		activity = a;
	}
	
	@Override
	public void onResult(Bitmap bitmap) {
		activity.photoList.get(activity.selectedIndex).setBitmap(bitmap);
		// Filling slot 1 also removes the entry at index 2, so the list shrinks by one.
		// UploadAnswerSubmitTask appends addPhotoPlaceholder again when a mode-1 submit fails.
		if(activity.selectedIndex == 1)
			activity.photoList.remove(2);
		((ListItemAdapter) activity.answerGrid.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void onFail(String error) {
		activity.showMessage("操作失败: " + error);
		activity.removeSelectedPhoto();
	}

	@Override
	public void onCancel(int reason) {
		if (reason == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (reason == 1) {
			activity.showMessage("您取消了拍照");
		} else if (reason == 3) {
			activity.showMessage("您取消了裁剪");
		}
		activity.removeSelectedPhoto();
	}
}
