/*
 * Handles swipe-list events on the followed-books screen. A tap opens book info for that entry,
 * and the row open and close callbacks read the touch listener's g() result to set the delete
 * button label, the edit flag and the confirm button. All state lives in the activity's fields.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.fortysevendeg.swipelistview.a;
import com.v.zy.model.VZyBook;

import org.prilarex.utils.base.VParams;

class AttendionSwipeListener extends a {

	final VZyMyAttendionBookActivity activity;

	AttendionSwipeListener(VZyMyAttendionBookActivity activity) {
		this.activity = activity;
	}

	public void a(int position) {
		// Position must index activity.books; the entry is handed to the info screen under its
		// book key.
		VZyBook tempBook = activity.books.get(position);
		VZyBook book = new VZyBook();
		book.setId(tempBook.getId());
		VParams params = activity.buildParams(VZyBookInfoActivity.BOOK_KEY,
				tempBook);
		activity.startActivity(activity.createIntentWithParams(
				VZyBookInfoActivity.class, params));
	}

	public void a(int position, boolean selected) {
		boolean isUnfold = activity.listBook.getTouchListener().g();
		activity.deleteBtn.setText((isUnfold ? "取消" : "删除"));
		if (isUnfold) {
			activity.editMode = true;
			activity.confirmDeleteBtn.setVisibility(View.VISIBLE);
		}
	}

	public void b(int position, boolean selected) {
		// Boxed so the position is removed by value, not used as an index.
		activity.selectedPositions.remove(Integer.valueOf(position));
		boolean isUnfold = activity.listBook.getTouchListener().g();
		activity.deleteBtn.setText((isUnfold ? "取消" : "删除"));
		if (isUnfold) {
			activity.editMode = true;
			activity.confirmDeleteBtn.setVisibility(View.VISIBLE);
		} else {
			activity.editMode = false;
			activity.confirmDeleteBtn.setVisibility(View.GONE);
		}
	}
}
