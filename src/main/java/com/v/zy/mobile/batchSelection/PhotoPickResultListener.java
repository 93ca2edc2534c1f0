/*
 * Reacts to the outcome of a photo pick. On success it sends the zoomed image path to the HTTP
 * client as a catalog answer, along with the activity's request type, catalog and page number.
 * Failure and cancellation show a message and release the activity's photo helper.
 */
package com.v.zy.mobile.batchSelection;

import android.graphics.Bitmap;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;

import java.util.ArrayList;

import org.prilarex.mobile.ui.utils.PhotoUtils;

class PhotoPickResultListener implements PhotoUtils.PhotoCallback {

	final ImageActivity activity;

	PhotoPickResultListener(ImageActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onResult(Bitmap bitmap) {
		// The submit call takes a list, but only the single zoom path is put in it.
		ArrayList<String> photos = new ArrayList<String>();
		photos.add(activity.photoHelper.getZoomPath());

		LogUtils.e("onActivityResult----------------------------" + activity.catalog.toString());

		AppState.getHttpClient().submitCatalogAnswers("h", activity.requestType, activity.catalog,photos, activity.pageNumber, new CatalogRequestCallback(this, activity));
	}

	@Override
	public void onFail(String reason) {

		activity.showMessage("操作失败: " + reason);

		activity.releaseHelper();
	}


	@Override
	public void onCancel(int source) {
		// Source values 1, 2 and 3 each get their own cancellation message, and any other value
		// shows nothing. In every case the helper is still released below.
		if (source == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (source == 1) {
			activity.showMessage("您取消了拍照");
		} else if (source == 3) {
			activity.showMessage("您取消了裁剪");
		}

		activity.releaseHelper();
	}

}
