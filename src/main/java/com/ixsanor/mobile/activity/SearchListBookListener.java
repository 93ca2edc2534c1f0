/*
 * When the list search returns, opens the keyword search screen with the result books and an
 * extras map built from the book and keyword given to this listener.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class SearchListBookListener extends WaitingTaskListener {
    final VZySearchListActivity activity;
    final VZyBook book;
    final String keyword;

    SearchListBookListener(VZySearchListActivity activity, NavigableHost host, VZyBook book, String keyword) {
        super(host);
        this.activity = activity;
        this.book = book;
        this.keyword = keyword;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // The books are passed on even when the search found none.
        VZyBookList searchBooks = context.getModelArg(0, new VZyBookList());
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Besides the book and keyword, the map carries RODe set to normal and LOAD set to true,
        // and the book list goes under its own parameter key.
        params.put("BOOK", this.book);
        params.put("KEYWORD", this.keyword);
        params.put("RODe", "normal");
        params.put("LOAD", true);
        VParams vParams = this.activity.buildParams(VZyKeyWordSearchActivity.extrasParam, params)
                .set(VZyKeyWordSearchActivity.bookListParam, searchBooks);
        this.activity.startActivity(this.activity.createIntentWithParams(VZyKeyWordSearchActivity.class, vParams));
    }
}
