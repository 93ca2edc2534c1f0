/*
 * Applies a keyword-list response to the search list activity and switches its layout between two
 * states. The keyword list is stored first. A pending flag from the second result argument then
 * decides between two views: the keyword entry area with the list filled in, or the no-keyword
 * layout.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.Utility;
import com.v.zy.model.VZyKeywordList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SearchListKeywordListener extends WaitingTaskListener {
    final VZySearchListActivity activity;

    SearchListKeywordListener(VZySearchListActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        this.activity.keywords = context.getModelArg(0, new VZyKeywordList());
        LogUtils.e(String.valueOf(this.activity.keywords) + "---------");
        // A missing second argument counts as pending, so a response with only the keyword list
        // still shows the entry layout.
        if (context.hasArg(1)) {
            this.activity.pending = context.getBooleanArg(1);
        } else {
            this.activity.pending = true;
        }
        LogUtils.e(String.valueOf(this.activity.pending) + "---------");
        if (this.activity.pending) {
            this.activity.setNoBookState(true);
            this.activity.enterLayout.setVisibility(View.VISIBLE);
            this.activity.adapter.setKeywordList(this.activity.keywords);
            // The height is recomputed after the adapter gets the new list, so the list sizes to
            // its new children.
            Utility.setListViewHeightByChildren(this.activity.keywordList);
            this.activity.noKeylistLayout.setVisibility(View.GONE);
            // The early return keeps the non-pending branch below from running.
            return;
        }
        this.activity.setNoBookState(false);
        this.activity.enterLayout.setVisibility(View.GONE);
        this.activity.noKeylistLayout.setVisibility(View.VISIBLE);
    }
}
