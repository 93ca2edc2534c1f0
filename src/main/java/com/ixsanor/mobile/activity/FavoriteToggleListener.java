/*
 * Handles a successful subscribe or unsubscribe request for the practice page's book. It stores
 * the requested state, mirrors it into the app-wide subscribed-books map keyed by book id,
 * refreshes the subscribe button and raises event 9071.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class FavoriteToggleListener extends WaitingTaskListener {
    final VZyPracticePageActivity activity;
    final int index;

    FavoriteToggleListener(VZyPracticePageActivity activityRef, NavigableHost host, int setIndex) {
        super(host);
        activity = activityRef;
        index = setIndex;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // index is the state fixed at construction: 0 removes the book from the map and any other
        // value adds it.
        activity.subscribedState = index;
        if (activity.subscribedState == 0) {
            // Subscription removed
            AppState.getSubscribedBooks().remove(activity.book.getId());
        } else {
            // Subscription added
            AppState.getSubscribedBooks().put(activity.book.getId(), activity.book);
        }
        activity.updateSubscribeButton();
        activity.notifyListener("9071", null);
    }
}
