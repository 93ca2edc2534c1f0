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
		long chapterId = 0L;
		if (book.hasCatalogInfo()) {
			if (book.getCatalogInfo().hasChapterId()) {
				chapterId = book.getCatalogInfo().getChapterId();
			}
		}
		VZyCatalog catalog = VZyUploadNoCataLogTaskActivity.findCatalog(host.activity, chapterId, book);
		VZyBook addBook = VZyUploadNoCataLogTaskActivity.findBook(host.activity, chapterId, book);
		
		VParams params = host.activity.buildParams(VZyAddBookAnswerWorkActivity.KEY_BOOK, addBook)
				.set(VZyAddBookAnswerWorkActivity.KEY_CATALOG, catalog)
				.set(VZyAddBookAnswerWorkActivity.KEY_UPLOAD_TYPE, 3)
				.set(VZyAddBookAnswerWorkActivity.KEY_CHAPTER_ID, book.hasCatalogInfo() && book.getCatalogInfo().hasChapterId() 
						? book.getCatalogInfo().getChapterId() 
						: 0L)
				.set(VZyAddBookAnswerWorkActivity.KEY_CHAPTER_NAME,
						book.hasCatalogInfo() ? ( 
								book.getCatalogInfo().hasChapterName() ? book.getCatalogInfo().getChapterName() : "全部" ) : "全部");
		ForbiddenUploadUtil.startIfAllowed(host.activity, 1, params);
	}

}
