package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.VTimeUtil;

/**
 * Marks the current book as followed once the follow request succeeds. It caches the book with a
 * follow time and puts it in the shared book map, notifies listeners with code "9026", then
 * refreshes the button, shows a toast and bumps the displayed follower count.
 */
class ConcernAddCallback extends WaitingTaskListener {
    final VZyBookInfoActivity activity;

    ConcernAddCallback(VZyBookInfoActivity activity, NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        activity.concerned = true;
        activity.book.setConcernTime(VTimeUtil.getTimeMillisText());
        AppState.getCacheDb().addConcernBook(activity.book);
        AppState.getBookMap().put(activity.book.getId(), activity.book);
        activity.notifyListener("9026", null);
        activity.updateConcernButton();
        activity.showImageToast(R.drawable.concern_ok_toas_ic);
        // A missing count is treated as starting from zero, so 4 becomes 5 and no count becomes 1.
        activity.book.setConcernNum(activity.book.hasConcernNum() ? activity.book.getConcernNum() + 1 : 1);
        activity.likeNumText.setText("" + activity.book.getConcernNum());

    }
}
