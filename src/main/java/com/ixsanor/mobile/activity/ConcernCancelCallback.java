package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * Undoes a follow once the cancel request succeeds. The book is removed from the shared map and
 * the cache, listeners are notified with "9026", and the button and follower count are refreshed.
 */
class ConcernCancelCallback extends WaitingTaskListener {
    final VZyBookInfoActivity activity;

    ConcernCancelCallback(VZyBookInfoActivity activity, NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        activity.concerned = false;
        AppState.getBookMap().remove(activity.book.getId());
        AppState.getCacheDb().removeConcernBook(activity.book.getId());
        activity.notifyListener("9026", null);
        activity.updateConcernButton();
        // The count never goes below zero: 5 becomes 4, while 0 or a missing count becomes 0.
        activity.book.setConcernNum(activity.book.hasConcernNum() && activity.book.getConcernNum() > 0 ? activity.book.getConcernNum() - 1 : 0);
        activity.likeNumText.setText("" + activity.book.getConcernNum());
    }
}
