/*
 * Dialog confirm handler that deletes every checked downloaded book: for each checked position it
 * removes the answer files under both path prefixes plus the book's cache-database record, then
 * drops the books from the list and resets the screen. It reads activity.checkedPositions as
 * indexes into activity.books, so those indexes must stay valid until the loop ends.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.DeleteDownloadStandarAswerUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

class DeleteSelectedBooksListener implements DialogInterface.OnClickListener {

	final VZyDownloadAnswersActivity activity;
	final String secondPathPrefix;
	final String firstPathPrefix;

	DeleteSelectedBooksListener(VZyDownloadAnswersActivity activity,
			String firstPathPrefix, String secondPathPrefix) {
		this.activity = activity;
		this.firstPathPrefix = firstPathPrefix;
		this.secondPathPrefix = secondPathPrefix;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Books are gathered here and removed after the loop, because removing inside the loop
		// would shift the indexes still to be read.
		VZyBookList temp = new VZyBookList();
		for (Integer index : activity.checkedPositions) {
			DeleteDownloadStandarAswerUtils.deleteStandardAnswerFile(firstPathPrefix
					+ activity.books.get(index).getId());
			LogUtils.e(secondPathPrefix
					+ activity.books.get(index).getId());
			DeleteDownloadStandarAswerUtils
					.deleteStandardAnswerFile(secondPathPrefix
							+ activity.books.get(index).getId());
			AppState.getCacheDb().deleteDownloadBook(activity.books.get(index).getId());
			temp.add(activity.books.get(index));
		}
		for (VZyBook book : temp) {
			activity.books.remove(book);
		}
		activity.updateSizeText();
		((BaseAdapter) activity.swipeListView
				.getAdapter()).notifyDataSetChanged();
		// Clearing the checked positions before leaving delete mode keeps old indexes from
		// pointing into the shrunk list.
		activity.checkedPositions.clear();
		activity.toggleDeleteMode();
		// Listeners are notified with code 9065 only after the list and size text are already
		// updated.
		activity.notifyListener("9065", null);
		activity.showMessage("删除成功!");
	}

}
