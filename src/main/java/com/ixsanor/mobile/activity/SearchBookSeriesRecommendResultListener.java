/*
 * When the recommended series search returns, opens the keyword search screen for the chosen
 * series. It passes the result books together with the book and series that were given when the
 * listener was built.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZySort;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class SearchBookSeriesRecommendResultListener extends WaitingTaskListener {
    final VZySearchBookSeriesRecommendActivity activity;
    final VZyBook book;
    final VZySort sort;

    SearchBookSeriesRecommendResultListener(VZySearchBookSeriesRecommendActivity activity, NavigableHost host, VZyBook book, VZySort sort) {
        super(host);
        this.activity = activity;
        this.book = book;
        this.sort = sort;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // The returned list is passed on even when it holds no books.
        VZyBookList searchBooks = context.getModelArg(0, new VZyBookList());
        // The extras map carries the book and the series name as TITLE, and the book list and the
        // series id, cast to int, go under their own keys.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("BOOK", this.book);
        params.put("TITLE", this.sort.getName());
        VParams vParams = this.activity.buildParams(VZyKeyWordSearchActivity.extrasParam, params)
                .set(VZyKeyWordSearchActivity.bookListParam, searchBooks)
                .set(VZyKeyWordSearchActivity.bookIndexParam, (int) this.sort.getId());
        this.activity.startActivity(this.activity.createIntentWithParams(VZyKeyWordSearchActivity.class, vParams));
    }
}
