/*
 * Handles the barcode search reply. The first model argument is read as a book list, defaulting to
 * an empty one. When the list holds any books, the search-result activity opens with those books
 * and the scanned barcode as its tip. An empty result does nothing here.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.utils.base.VParams;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class UpdateBookBarcodeSearchTask extends WaitingTaskListener {
	final VZyUpdateBookBarcodeActivity activity;
	final String barCode;
	UpdateBookBarcodeSearchTask(VZyUpdateBookBarcodeActivity a, NavigableHost target, String b){
		super(target);
		activity = a;
		barCode = b;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyBookList bookList = context.getModelArg(0,new VZyBookList());
		
		// 有结果则显示结果
		if(bookList.getCount() > 0){
			// 跳转到搜索结果页
			VParams p = activity.buildParams(VZyAddBookSearchBarCodeActivity.EXTRA_BOOKS, bookList)
					.set(VZyAddBookSearchBarCodeActivity.EXTRA_TIP, barCode);
			activity.startActivity(activity.createIntentWithParams(VZyAddBookSearchBarCodeActivity.class,p ));
		}
	}

}
