/*
 * Upload success callback for the head image screen. It replaces AppState's current user with the
 * user model from the response, notifies listeners with code 9005, posts ClearUploadPreviewTask
 * and shows a success message.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyUser;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * 上传服务端的回调
 */
class ImageUploadListener extends WaitingTaskListener {

	final VZyImgHeadInfoActivity activity;

	ImageUploadListener(VZyImgHeadInfoActivity activity,
			NavigableHost navigableHost) {
		super(navigableHost);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		AppState.setCurrentUser(context.getModelArg(0, new VZyUser()));
		activity.notifyListener("9005", null);
		// The text view is cleared through postToUi, so the change happens on the UI thread.
		activity.postToUi(new ClearUploadPreviewTask(this));
		activity.showMessage("上传成功!");
	}

}
