/*
 * Click handler for one page-number button that moves the pager to its page and refreshes the
 * counts.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class AnswerPageClickListener implements View.OnClickListener {
    final AnswerPageNumberAdapter adapter;
    final int position;
    AnswerPageClickListener(AnswerPageNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // selectedCount is 1-based and pager positions are 0-based, so position 2 sets
        // selectedCount 3; clicking the page already selected does nothing.
        if(adapter.activity.selectedCount != (position+1)) {
            adapter.activity.selectedCount = position+1;
            adapter.activity.viewPager.setCurrentItem(position);
            adapter.activity.refreshCounts();
        }
    }
}
