/*
 * On success, turns four book lists from the reply into maps keyed by id and stores them in
 * AppState. It then opens the upload-book screen.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UserBooksLoadListener extends WaitingTaskListener {

	UserBooksLoadListener(VZyMyHomeworkActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	final VZyMyHomeworkActivity activity;

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		reqResultContext.getReqStr();
		// Arg 0 becomes the pending apply books; a later entry with the same id replaces an
		// earlier one.
		HashMap<Long, VZyApplyBook> tempMap = new HashMap<Long, VZyApplyBook>();
		VZyApplyBookList tempApplyBookList = reqResultContext.getModelArg(0, new VZyApplyBookList());
		for (VZyApplyBook book : tempApplyBookList) {
			tempMap.put(book.getId(), book);
		}
		AppState.setPendingApplyBooks(tempMap);
		HashMap<Long, VZyBook> tempHotBooksMap = new HashMap<Long, VZyBook>();
		// Arg 1 becomes the favourite books.
		VZyBookList tempHotBookList = reqResultContext.getModelArg(1, new VZyBookList());
		for (VZyBook book : tempHotBookList) {
			tempHotBooksMap.put(book.getId(), book);
		}
		AppState.setFavoriteBooks(tempHotBooksMap);
		HashMap<Long, VZyApplyBook> tempMap2 = new HashMap<Long, VZyApplyBook>();
		// Arg 2 becomes the approved apply books.
		VZyApplyBookList tempApplyBookList2 = reqResultContext.getModelArg(2, new VZyApplyBookList());
		for (VZyApplyBook book : tempApplyBookList2) {
			tempMap2.put(book.getId(), book);
		}
		AppState.setApprovedApplyBooks(tempMap2);
		HashMap<Long, VZyBook> tempHotBooksMap2 = new HashMap<Long, VZyBook>();
		// Arg 3 becomes the archived books.
		VZyBookList tempHotBookList2 = reqResultContext.getModelArg(3, new VZyBookList());
		for (VZyBook book : tempHotBookList2) {
			tempHotBooksMap2.put(book.getId(), book);
		}
		AppState.setArchivedBooks(tempHotBooksMap2);
		// The launch comes last, so the next screen starts after all four maps are stored.
		activity.launchActivity(VZyUploadBookTaskActivity.class);
	}

}
