/*
 * On a successful unfollow request, clears the book's followed state on the activity, in the book
 * map and in the cache database. It then notifies listeners with code "9026", refreshes the follow
 * button and lowers the shown follow count.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CancelConcernCallback extends WaitingTaskListener {
	final VZyDowloadAnswerBookInfoActivity activity;
	
	CancelConcernCallback(VZyDowloadAnswerBookInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.isConcerned = false;
		AppState.getBookMap().remove(Long.valueOf(activity.book.getId()));
		AppState.getCacheDb().removeConcernBook(activity.book.getId());
		activity.notifyListener("9026", null);
		activity.updateConcernButton();
		
		// The count is floored at zero, so a missing or already-zero value stays 0.
		activity.book.setConcernNum(activity.book.hasConcernNum() && activity.book.getConcernNum()>0 ? (activity.book.getConcernNum()-1):0);
		activity.likeNumText.setText(activity.book.getConcernNum()+"");
	}

}
