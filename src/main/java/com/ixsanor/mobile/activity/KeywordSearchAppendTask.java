/*
 * Appends the next page of keyword search results to the activity's existing bookList and
 * refreshes the list and the count text.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class KeywordSearchAppendTask extends WaitingTaskListener {
	final VZyCodeKeyWordSearchActivity activity;

	KeywordSearchAppendTask(VZyCodeKeyWordSearchActivity activity,
			NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		VZyBookList list = result.getModelArg(0, new VZyBookList());
		
		if(result.hasArg(1))
			activity.lastIndex = result.getIntArg(1);
		
		// A page shorter than 200 books marks the list complete. bookList must already be non-null
		// before addAll.
		if(list.getCount() < 200)
			activity.allLoaded = true;
		activity.bookList.addAll(list);
		activity.refreshList();
		activity.updateCountText();
	}

}
