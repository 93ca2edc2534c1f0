/*
 * Handles a click on an uploaded book. It resolves the catalog and book through the activity and
 * builds VParams with upload type 1 and the chapter id and name from the book's catalog info. The
 * params go to ForbiddenUploadUtil.startUpload.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;

import org.prilarex.utils.base.VParams;

class UploadedBookClickListener implements View.OnClickListener {

	final VZyUploadedBookTaskActivity.BookItem host;
	final VZyBook book;
	UploadedBookClickListener(VZyUploadedBookTaskActivity.BookItem host, VZyBook book){
		this.host = host;
		this.book = book;
	}
	
	@Override
	public void onClick(View v) {
		long chapterId = 0L;
		if (book.hasCatalogInfo()) {
			if (book.getCatalogInfo().hasChapterId()) {
				chapterId = book.getCatalogInfo().getChapterId();
			}
		}
		// Catalog and book are always looked up with chapter id 0, even though the chapterId
		// computed above is what is sent under CHAPTER_ID_KEY.
		VZyCatalog catalog = host.activity.findCatalog(
				0L, book);
		VZyBook addBook = host.activity.findBook(
				0L, book);
		LogUtils.e("catalog" + addBook);
		VParams params = host.activity
				.buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, addBook)
				.set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, catalog)
				.set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 1)
				.set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, chapterId)
				.set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY,
						book.hasCatalogInfo() ? (book.getCatalogInfo()
								.hasChapterName() ? book.getCatalogInfo()
								.getChapterName() : "全部") : "全部");
		ForbiddenUploadUtil.startUpload(host.activity,
				1, params);
	}

}
