/*
 * Handles a click on a row of the no-catalog upload list. It reads the row book's chapter id, has
 * the activity resolve the matching catalog and book, and packs them into VParams with upload type
 * 3 and a chapter id and name. The params then go to ForbiddenUploadUtil.startUpload.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;

import org.prilarex.utils.base.VParams;

class NoCatalogAnswerClickListener implements View.OnClickListener {

	final VZyUploadNoCataLogTaskActivity.DeleteBookItemHolder host;
	final VZyBook book;
	NoCatalogAnswerClickListener(VZyUploadNoCataLogTaskActivity.DeleteBookItemHolder host, VZyBook book){
		this.host = host;
		this.book = book;
	}
	@Override
	public void onClick(View v) {
		// The chapter id stays 0 unless the book has catalog info that carries a chapter id; that
		// 0 is what findCatalog and findBook receive in that case.
		long chapterId = 0L;
		if (book.hasCatalogInfo()) {
			if (book.getCatalogInfo().hasChapterId()) {
				chapterId = book.getCatalogInfo().getChapterId();
			}
		}
		VZyCatalog catalog = host.activity.findCatalog(chapterId, book);
		VZyBook addBook = host.activity.findBook(chapterId, book);
		
		// CHAPTER_ID_KEY repeats the same test as above, so it equals chapterId. The chapter name
		// falls back to "全部" when the catalog info or its chapter name is absent.
		VParams params = host.activity.buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, addBook)
				.set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, catalog)
				.set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 3)
				.set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, book.hasCatalogInfo() && book.getCatalogInfo().hasChapterId() 
						? book.getCatalogInfo().getChapterId() 
						: 0L)
				.set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY,
						book.hasCatalogInfo() ? ( 
								book.getCatalogInfo().hasChapterName() ? book.getCatalogInfo().getChapterName() : "全部" ) : "全部");
		ForbiddenUploadUtil.startUpload(host.activity, 1, params);
	}

}
