/*
 * Handles the reply to a barcode book lookup. When the request succeeds and the returned list
 * holds at least one book, it opens the barcode search result screen. That screen is given the
 * books and, as its tip, the scanned code this callback was built with.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyBookList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class AddBarcodeSearchCallback extends WaitingTaskListener {
    final VZyAddBookBarcodeActivity activity;
    final String code;

    AddBarcodeSearchCallback(VZyAddBookBarcodeActivity activity, NavigableHost host, String code) {
        super(host);
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        VZyBookList books = reqCntx.getModelArg(0, new VZyBookList());
        // With zero books no screen is started, so the user stays where the lookup began.
        if (books.getCount() > 0) {
            VParams params = this.activity.buildParams(VZyAddBookSearchBarCodeActivity.EXTRA_BOOKS, books).set(VZyAddBookSearchBarCodeActivity.EXTRA_TIP, this.code);
            this.activity.startActivity(this.activity.createIntentWithParams(VZyAddBookSearchBarCodeActivity.class, params));
        }
    }
}
