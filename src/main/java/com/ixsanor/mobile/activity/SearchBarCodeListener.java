/*
 * Handles the barcode search reply by storing the book list on the activity and then acting on the
 * activity's type. Type 1 refreshes the result list in place, and type 2 opens the code keyword
 * search screen with the books. Any other type only stores the list.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class SearchBarCodeListener extends WaitingTaskListener {
    final VZySearchBarCodeActivity activity;
    final String keyword;

    SearchBarCodeListener(VZySearchBarCodeActivity activity, NavigableHost host, String keyword) {
        super(host);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        this.activity.books = context.getModelArg(0, new VZyBookList());
        if (this.activity.type == 1) {
            ((BaseAdapter) this.activity.resultList.getAdapter()).notifyDataSetChanged();
            this.activity.refreshResultView();
        } else if (this.activity.type == 2) {
            // The new screen gets an empty book, the searched keyword and a TYPE of 1 under the
            // search parameter key, and the book list goes under its own key.
            HashMap<String, Object> params = new HashMap<String, Object>();
            VZyBook book = new VZyBook();
            params.put("BOOK", book);
            params.put("KEYWORD", this.keyword);
            params.put("TYPE", 1);
            VParams vParams = this.activity.buildParams(VZyCodeKeyWordSearchActivity.searchParamsKey, params)
                    .set(VZyCodeKeyWordSearchActivity.bookListKey, this.activity.books);
            this.activity.startActivity(this.activity.createIntentWithParams(VZyCodeKeyWordSearchActivity.class, vParams));
        }
    }
}
