/*
 * Starts a fresh keyword search result: the first page replaces the activity's bookList, while the
 * append task adds to it.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class KeywordSearchTask extends WaitingTaskListener {
	final VZyCodeKeyWordSearchActivity activity;

	KeywordSearchTask(VZyCodeKeyWordSearchActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		activity.bookList = null;
		activity.bookList = result.getModelArg(0, new VZyBookList());
		
		if(result.hasArg(1))
			activity.lastIndex = result.getIntArg(1);
		
		// Fewer than 200 books on this first page, such as 0 hits, sets allLoaded at once.
		if(activity.bookList.getCount() < 200)
			activity.allLoaded = true;
		
		activity.refreshList();
		activity.updateCountText();
	}

}
