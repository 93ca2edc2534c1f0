/*
 * Checks a no-catalog book and, when it passes, submits its catalog info through the HTTP client;
 * NoCatalogUploadCallback handles the reply.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;

class NoCatalogUploadClickListener implements View.OnClickListener {

	final VZyUploadNoCataLogTaskActivity.DeleteBookItemHolder host;
	final VZyBook book;
	NoCatalogUploadClickListener(VZyUploadNoCataLogTaskActivity.DeleteBookItemHolder host, VZyBook book){
		this.host = host;
		this.book = book;
	}
	@Override
	public void onClick(View v) {
		LogUtils.e("" + book);
		// The book must have catalog info whose catalog string is present and non-empty. Otherwise
		// the user is asked to upload at least one page of answers and no request is sent.
		if (!book.hasCatalogInfo() || !book.getCatalogInfo().hasCatalog()
				|| TextUtils.isEmpty(book.getCatalogInfo().getCatalog())) {
			host.activity.showMessage("请至少上传一页答案!");
			return;
		}

		AppState.getHttpClient().submitCatalogAnswers("h", 4,
				book.getCatalogInfo(), null, -1,
				new NoCatalogUploadCallback(this, host.activity));
	}

}
