/*
 * Mirrors the followed-books swipe handling for the homework screen. A tap opens book info, and
 * open and close callbacks toggle select mode and the confirm button, and report the mode to
 * notifyListener as 1 or 0. Closing a row also drops its selection.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.fortysevendeg.swipelistview.a;
import com.v.zy.model.VZyBook;

import org.prilarex.utils.base.VParams;

class HomeworkSwipeListener extends a {

	final VZyMyHomeworkActivity activity;

	HomeworkSwipeListener(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	public void a(int position) {
		VZyBook tempBook = activity.books.get(position);
		VZyBook book = new VZyBook();
		book.setId(tempBook.getId());
		VParams params = activity.buildParams(VZyBookInfoActivity.BOOK_KEY,
				tempBook);
		activity.startActivity(activity.createIntentWithParams(
				VZyBookInfoActivity.class, params));
	}

	public void a(int position, boolean selected) {
		boolean isUnfold = activity.bookList.getTouchListener().g();
		activity.deleteBtn.setText((isUnfold ? "取消" : "删除"));
		if (isUnfold) {
			activity.selectMode = true;
			activity.confirmDeleteBtn.setVisibility(View.VISIBLE);
			activity.notifyListener("9069", "1");
		}
	}

	public void b(int position, boolean selected) {
		// Boxed so the position is removed by value rather than treated as an index.
		activity.selectedPositions.remove(Integer.valueOf(position));
		boolean isUnfold = activity.bookList.getTouchListener().g();
		activity.deleteBtn.setText((isUnfold ? "取消" : "删除"));
		// With no books left, the empty state takes over and the select flag, confirm button and
		// notification are left untouched.
		if(activity.books.size() == 0){
			activity.updateEmptyState();
		} else {
			if (isUnfold) {
				activity.selectMode = true;
				activity.confirmDeleteBtn.setVisibility(View.VISIBLE);
				activity.notifyListener("9069", "1");
			} else {
				activity.selectMode = false;
				activity.confirmDeleteBtn.setVisibility(View.GONE);
				activity.notifyListener("9069", "0");
			}
		}
	}
}
