/*
 * Applies keyword search results to VZyKeyWordSearchActivity: a load-more response appends to the
 * list, any other response replaces it, and both refresh the adapter and end the pull refresh.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;

import com.v.zy.mobile.listener.WaitingTaskListener;

import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SearchResultCallback extends WaitingTaskListener {

	final VZyKeyWordSearchActivity activity;

	SearchResultCallback(VZyKeyWordSearchActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		VZyBookList list = result.getModelArg(0, new VZyBookList());
		if (list != null) {
			if (activity.loadingMore) {
				if (list.getCount() > 0) {
					activity.bookList.addAll(list);
				} else {
					// A load-more that returns no books steps page back by one, for example from 3
					// to 2.
					activity.page -= 1;
				}
				activity.loadingMore = false;
			} else {
				activity.bookList.getValues().clear();
				activity.bookList.addAll(list);
				Handler handler1 = new Handler();
				handler1.postAtTime(new ScrollToTopRunnable(this), 200);
				activity.updateEmptyState();
			}
			// lastIndex keeps its old value when the response carries no second argument.
			if (result.hasArg(1)) {
				activity.lastIndex = result.getIntArg(1);
			}
			activity.bookAdapter.notifyDataSetChanged();
			activity.pullList.onRefreshComplete();
		}
	}

	@Override
	protected void taskFailed(int code, String msg, VReqResultContext result) {
		super.taskFailed(code, msg, result);
		// A failed load-more also steps page back by one; a failed fresh search leaves page as it
		// is.
		if (activity.loadingMore) {
			activity.page -= 1;
		}
		activity.pullList.onRefreshComplete();
	}
}
