/*
 * Runs on completion of a keyword book search. On success it reads the first model argument of the
 * result as a book list. It then opens the keyword-search screen, passing the book, the keyword
 * and that list.
 */
package com.v.zy.mobile.adapter;

import com.ixsanor.mobile.activity.VZyKeyWordSearchActivity;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class KeywordSearchCallback extends WaitingTaskListener {
	final KeywordRowsAdapter adapter;
	final VZyBook book;
	final String keyword;

	KeywordSearchCallback(KeywordRowsAdapter adapter, NavigableHost nh,
			VZyBook book, String keyword) {
		// The NavigableHost goes only to the WaitingTaskListener base; this class keeps the
		// adapter, book and keyword for use in taskSucceed.
		super(nh);
		this.adapter = adapter;
		this.book = book;
		this.keyword = keyword;
	}

	@Override
	protected void taskSucceed(final VReqResultContext r) {
		VZyBookList bList = r.getModelArg(0, new VZyBookList());
		
		HashMap<String, Object> extras = new HashMap<String, Object>();

		extras.put("BOOK", book);
		extras.put("KEYWORD", keyword);
		// The keys are exact string literals, including the mixed case of "RODe", so any screen
		// reading them must use identical spelling.
		extras.put("RODe", "normal");
		extras.put("LOAD", true);
		// The extras map goes under extrasParam, and the book list is set as a separate entry
		// under bookListParam on the same VParams.
		VParams _param = adapter.activity.buildParams(
				VZyKeyWordSearchActivity.extrasParam, extras).set(
				VZyKeyWordSearchActivity.bookListParam, bList);
		adapter.activity.startActivity(adapter.activity
				.createIntentWithParams(VZyKeyWordSearchActivity.class, _param));

	}

}
