/*
 * Swipe-list callbacks for the downloaded-answers screen. One opens the book info screen for a
 * row. The other two set the delete button label, the delete-mode flag and the confirm button from
 * the touch listener's g() result.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.v.zy.model.VZyBook;

import org.prilarex.utils.base.VParams;

class DownloadAnswersSwipeListener extends com.fortysevendeg.swipelistview.a {

	final VZyDownloadAnswersActivity activity;

	DownloadAnswersSwipeListener(VZyDownloadAnswersActivity activity) {
		this.activity = activity;

	}

	@Override
	public void a(int position) {
		VZyBook book = activity.books.get(position);
		VZyBook book2 = new VZyBook();
		book2.setId(book.getId());
		VParams params = activity.buildParams(
				VZyDowloadAnswerBookInfoActivity.BOOK_KEY, book);
		activity.startActivity(activity.createIntentWithParams(
				VZyDowloadAnswerBookInfoActivity.class, params));
	}

	@Override
	public void a(int position, boolean selected) {
		boolean isDeleting = activity.swipeListView.getTouchListener()
				.g();
		activity.deleteButton.setText(isDeleting ? "取消" : "删除");
		if (isDeleting) {
			activity.deleteMode = true;
			activity.confirmDeleteButton
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void b(int position, boolean selected) {
		// Boxing selects remove(Object), so on a list the entry equal to position is removed, not
		// the entry at that index.
		activity.checkedPositions.remove(Integer.valueOf(position));
		((BaseAdapter) activity.swipeListView
				.getAdapter()).notifyDataSetChanged();
		// Unlike the other callback, both outcomes are handled here: true shows the confirm button
		// and false hides it and leaves delete mode.
		boolean isDeleting = activity.swipeListView.getTouchListener()
				.g();
		activity.deleteButton.setText(isDeleting ? "取消" : "删除");
		if (isDeleting) {
			activity.deleteMode = true;
			activity.confirmDeleteButton
					.setVisibility(View.VISIBLE);
		} else {
			activity.deleteMode = false;
			activity.confirmDeleteButton.setVisibility(View.GONE);
		}
	}

}
