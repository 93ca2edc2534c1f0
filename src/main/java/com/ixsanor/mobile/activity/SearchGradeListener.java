/*
 * When the grade search returns, opens the keyword search screen with the result books and then
 * finishes this activity, so the activity leaves the back stack.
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

class SearchGradeListener extends WaitingTaskListener {
    final VZySearchGradeActivity activity;
    final VZyBook book;

    SearchGradeListener(VZySearchGradeActivity activity, NavigableHost host, VZyBook book) {
        super(host);
        this.activity = activity;
        this.book = book;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyBookList searchBooks = context.getModelArg(0, new VZyBookList());
        HashMap<String, Object> params = new HashMap<String, Object>();
        // With no results, only a fresh empty book is passed and the selected subject and grade
        // indexes are left out; otherwise both indexes go along with the book given to this
        // listener.
        if (searchBooks.getCount() == 0) {
            params.put("BOOK", new VZyBook());
        } else {
            params.put("SUBJECT", this.activity.selectedSubjectIndex);
            params.put("GRADE", this.activity.selectedGradeIndex);
            params.put("BOOK", this.book);
        }
        VParams vParams = this.activity.buildParams(VZyKeyWordSearchActivity.extrasParam, params)
                .set(VZyKeyWordSearchActivity.bookListParam, searchBooks);
        this.activity.startActivity(this.activity.createIntentWithParams(VZyKeyWordSearchActivity.class, vParams));
        // This runs after startActivity, so the new screen is launched before this one closes.
        this.activity.finish();
    }
}
