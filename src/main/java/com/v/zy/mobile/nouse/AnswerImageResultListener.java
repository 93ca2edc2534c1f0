/*
 * Handles the outcome of a photo pick, capture or crop for the answer upload screen and updates
 * that screen's image list. A result stores the bitmap in the slot at the activity's selectedIndex
 * and then refreshes the grid adapter so the picture is drawn. A failure or cancel shows a message
 * and calls removeSelected on the activity.
 */
package com.v.zy.mobile.nouse;

import android.graphics.Bitmap;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.utils.PhotoUtils;

class AnswerImageResultListener implements PhotoUtils.PhotoCallback {
	final VZyUploadAnswerActivity answerActivity;

	AnswerImageResultListener(VZyUploadAnswerActivity answerActivity) {
		this.answerActivity = answerActivity;
	}

	@Override
	public void onResult(Bitmap bitmap) {
		answerActivity.images.get(answerActivity.selectedIndex)
				.setBitmap(bitmap);
		// When slot 1 receives a picture, the item at index 2 is removed, so the list must hold at
		// least three items at that point.
		if (answerActivity.selectedIndex == 1) {
			answerActivity.images.remove(2);
		}
		((ListItemAdapter) answerActivity.imageGrid.getAdapter())
				.notifyDataSetChanged();
	}
	
	@Override
	public void onFail(String message) {
		answerActivity.showMessage("操作失败: " + message);
		answerActivity.removeSelected();
	}
	
	@Override
	public void onCancel(int enterAction) {
		// Codes 1, 2 and 3 give the camera, gallery and crop cancel messages; any other code shows
		// nothing but still calls removeSelected.
		if (enterAction == 2) {
			answerActivity.showMessage("您取消了选择图片");
		} else if (enterAction == 1) {
			answerActivity.showMessage("您取消了拍照");
		} else if (enterAction == 3) {
			answerActivity.showMessage("您取消了裁剪");
		}
		answerActivity.removeSelected();
	}
}
