/*
 * Handles the reply to the summer homework book search by opening the barcode search screen. It
 * passes whatever book list came back, with no count check, so an empty result still opens that
 * screen.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class BookSearchCallback extends WaitingTaskListener {
    final VZySearchSummerHWActivity activity;

    BookSearchCallback(VZySearchSummerHWActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        VZyBookList books = reqCntx.getModelArg(0, new VZyBookList());
        HashMap<String, Object> image = new HashMap<>();
        image.put("BOOK", new VZyBook());
        // The type value 1 travels with the list, and VZySearchBarCodeActivity decides what it
        // means.
        VParams params = this.activity.buildParams(VZySearchBarCodeActivity.bookListKey, books).set(VZySearchBarCodeActivity.typeKey, 1);
        this.activity.startActivity(this.activity.createIntentWithParams(VZySearchBarCodeActivity.class, params));
    }
}
