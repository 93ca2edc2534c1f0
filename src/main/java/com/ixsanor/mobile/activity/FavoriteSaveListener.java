/*
 * Success callback for saving a book's subscription state. It stores flag as the activity's
 * subscribeState, then adds the book to or removes it from AppState's subscribed-book map.
 * Afterwards it re-registers push tags, refreshes the subscribe button and notifies listeners.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class FavoriteSaveListener extends WaitingTaskListener {

	final int flag;
	final VZyDowloadAnswerBookInfoActivity activity;

	FavoriteSaveListener(VZyDowloadAnswerBookInfoActivity activity,
			NavigableHost arg0, int flag) {
		super(arg0);
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// 服务端操作成功
		// 本地保存数据
		activity.subscribeState = flag;
		// A flag of 0 removes the book by its boxed Long id; any other value shows the success
		// toast and stores the book under its id.
		if (activity.subscribeState == 0) {
			AppState.getSubscribedBooks().remove(Long.valueOf(activity.book.getId()));
		} else {
			activity.showImageToast(R.drawable.toast_dycg);
			AppState.getSubscribedBooks().put(activity.book.getId(),
					activity.book);
		}
		activity.registerPushTags();
		activity.updateSubscribeButton();
		activity.notifyListener("9071", null);
	}

}
