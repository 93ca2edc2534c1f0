/*
 * Applies a successful subscribe or unsubscribe request to the book screen, then refreshes push
 * tags and the subscribe button and notifies listeners.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class BookFavoriteTask extends WaitingTaskListener {
	final VZyBookInfoActivity activity;
	final int favoriteFlag;

	BookFavoriteTask(VZyBookInfoActivity activity, NavigableHost host, int favoriteFlag) {
		super(host);
		this.activity = activity;
		this.favoriteFlag = favoriteFlag;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		activity.subscribedState = favoriteFlag;
		// A flag of 0 removes the book from the subscribed map by its id; any other value shows a
		// toast and stores the book.
		if (activity.subscribedState == 0) {
			AppState.getSubscribedBooks().remove(Long.valueOf(activity.book.getId()));

		} else {
			activity.showImageToast(R.drawable.toast_dycg);
			AppState.getSubscribedBooks().put(activity.book.getId(), activity.book);
		}
		activity.updateJPushTags();
		activity.updateSubscribeButton();
		activity.notifyListener("9071", null);
	}

}
