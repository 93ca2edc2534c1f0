/*
 * Replaces the activity's book list with the first page of a search tied to a given book, records
 * that book for paging, and refreshes the list and the count text.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class BookSearchTask extends WaitingTaskListener {
	final VZyCodeKeyWordSearchActivity activity;
	final VZyBook book;

	BookSearchTask(VZyCodeKeyWordSearchActivity activity, NavigableHost host, VZyBook book) {
		super(host);
		this.activity = activity;
		this.book = book;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e("----------------------------------" + result.getReqStr());

		activity.pagingBook = book;
		activity.bookList = null;
		activity.bookList = result.getModelArg(0, new VZyBookList());

		// lastIndex changes only when the result carries a second argument.
		if (result.hasArg(1))
			activity.lastIndex = result.getIntArg(1);

		// A result of fewer than 200 books, such as 150, sets allLoaded; a full 200 leaves the
		// flag as it was.
		if (activity.bookList.getCount() < 200)
			activity.allLoaded = true; 

		activity.refreshList();
		activity.updateCountText();
		LogUtils.e("---------------------------------" + activity.bookList.getCount());
	}

}
