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
		VZyCatalog catalog = VZyUploadedBookTaskActivity.findCatalog(
				host.activity, 0L, book);
		VZyBook addBook = VZyUploadedBookTaskActivity.findBook(host.activity,
				0L, book);
		LogUtils.e("catalog" + addBook);
		VParams params = host.activity
				.buildParams(VZyAddBookAnswerWorkActivity.KEY_BOOK, addBook)
				.set(VZyAddBookAnswerWorkActivity.KEY_CATALOG, catalog)
				.set(VZyAddBookAnswerWorkActivity.KEY_UPLOAD_TYPE, 1)
				.set(VZyAddBookAnswerWorkActivity.KEY_CHAPTER_ID, chapterId)
				.set(VZyAddBookAnswerWorkActivity.KEY_CHAPTER_NAME,
						book.hasCatalogInfo() ? (book.getCatalogInfo()
								.hasChapterName() ? book.getCatalogInfo()
								.getChapterName() : "全部") : "全部");
		ForbiddenUploadUtil.startIfAllowed(host.activity,
				1, params);
	}

}
