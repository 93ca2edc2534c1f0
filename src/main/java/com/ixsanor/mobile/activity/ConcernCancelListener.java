/*
 * Undoes ConcernAddListener after a successful cancel request. It clears the followed flag,
 * removes the book from the global map and the cache, notifies event 9026, updates the button and
 * lowers the displayed count.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class ConcernCancelListener extends WaitingTaskListener {

	final VZyPracticePageActivity activity;

	ConcernCancelListener(VZyPracticePageActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext resultContext) {
		
		activity.isConcerned = false;
		
		AppState.getBookMap().remove(activity.book.getId());
		AppState.getCacheDb().removeConcernBook(activity.book.getId());
		activity.notifyListener("9026", null);
		
		activity.updateConcernButton();
		
		// The count never goes below zero: a missing or zero count becomes 0, and 5 becomes 4.
		activity.book.setConcernNum((activity.book.hasConcernNum() && activity.book.getConcernNum() > 0) ? activity.book.getConcernNum() - 1 : 0);
		activity.concernCountText.setText(activity.book.getConcernNum() + "");
	}
}
