/*
 * Confirms removal on the homework screen. Each selected position becomes a concern record holding
 * the current user's id and that book's id, and the book goes into a parallel list. The concerns
 * are then submitted with a BookRemoveListener callback that is given those books.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyConcern;
import com.v.zy.model.VZyConcernList;

import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.model.IVModel;

class BookRemoveOwner implements DialogInterface.OnClickListener {

	final VZyMyHomeworkActivity activity;

	BookRemoveOwner(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		VZyConcernList concernList = new VZyConcernList();
		VZyBookList bookList = new VZyBookList();
		// An empty selection still submits empty lists; each position must index activity.books.
		for (int pos : activity.selectedPositions) {
			VZyConcern concern = new VZyConcern();
			concern.setUid(AppState.getCurrentUser().getId());
			concern.setBookId(activity.books.get(pos).getId());
			concernList.add(concern);
			bookList.add(activity.books.get(pos));
		}

		// The hosting activity must implement NavigableHost, or this cast throws
		// ClassCastException.
		BookRemoveListener callback = new BookRemoveListener(this,
				(NavigableHost) activity.getActivity(), bookList);
		AppState.getHttpClient().submitConcernList("h",
				concernList, callback);
	}
}
