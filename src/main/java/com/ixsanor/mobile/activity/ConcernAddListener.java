/*
 * Marks the practice page's book as followed once the add request succeeds. It sets the concern
 * time, caches the book, adds it to the global map and notifies event 9026. It then updates the
 * button, shows a toast and raises the displayed follower count.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.VTimeUtil;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class ConcernAddListener extends WaitingTaskListener {

	final VZyPracticePageActivity activity;

	ConcernAddListener(VZyPracticePageActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {

		activity.isConcerned = true;
		
		activity.book.setConcernTime(VTimeUtil.getTimeMillisText());
		AppState.getCacheDb().addConcernBook(activity.book);
		AppState.getBookMap().put(activity.book.getId(), activity.book);
		activity.notifyListener("9026", null);
		
		activity.updateConcernButton();
		activity.showConcernToast();
		// A missing count counts as zero, so the first follow shows 1. An existing count of 4
		// becomes 5.
		activity.book.setConcernNum(activity.book.hasConcernNum() ? (activity.book.getConcernNum() + 1) : 1);
		activity.concernCountText.setText(activity.book.getConcernNum() + "");
	}
}
