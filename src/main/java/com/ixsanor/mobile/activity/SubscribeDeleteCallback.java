/*
 * Runs after the server accepts a subscription delete. It drops each deleted book from the app's
 * subscribed set and from the screen's list, then refreshes the list, the count and the
 * delete-mode controls.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

import com.mibetra.mobile.AppState;

class SubscribeDeleteCallback extends WaitingTaskListener {
	final SubscribeDeleteClickListener listener;
	final VZyBookList books;
	SubscribeDeleteCallback(SubscribeDeleteClickListener l, NavigableHost target,
			VZyBookList b) {
		super(target);
		listener = l;
		books = b;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// notifyListener("9071") fires once per removed book, not once per batch.
		for(VZyBook book : books){
			AppState.getSubscribedBooks().remove(book.getId());
			listener.activity.books.remove(book);
			listener.activity.notifyListener("9071", null);
		}
		((BaseAdapter)listener.activity.listBook.getAdapter()).notifyDataSetChanged();
		listener.activity.updateBookCount();
		// The selected positions index into books, which has just shrunk, so they are cleared
		// before being handed to the touch listener's a method.
		listener.activity.selectPositions.clear();
		listener.activity.toggleDeleteMode();
		listener.activity.listBook.getTouchListener().a(listener.activity.selectPositions);
		listener.activity.refreshDeleteState();
		listener.activity.notifyListener("9055", null);
		listener.activity.showMessage("删除成功!");
		
	}

}
