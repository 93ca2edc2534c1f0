/*
 * Success callback for a request made on a VZyMessageActivity: it puts the returned book into
 * params and starts VZyBookInfoActivity with them.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyMessage;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class BookInfoTask extends WaitingTaskListener {

	final VZyMessageActivity activity;
	final VZyMessage message;

	BookInfoTask(VZyMessageActivity activity, NavigableHost host,
			VZyMessage message) {
		super(host);
		this.activity = activity;
		this.message = message;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		// Reads the first result argument as a VZyBook; the book reaches the next screen only
		// under BOOK_KEY in the params.
		VZyBook book = result.getModelArg(0, new VZyBook());
		message.getBookId();
		VParams params = activity.buildParams(VZyBookInfoActivity.BOOK_KEY,
				book);
		activity.startActivity(activity.createIntentWithParams(
				VZyBookInfoActivity.class, params));
	}
}
