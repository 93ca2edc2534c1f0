/*
 * Click handler for one user-answer page-number button that moves the pager to its page and
 * refreshes the views.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class UserAnswerPageClickListener implements View.OnClickListener {
    final UserAnswerPageNumberAdapter adapter;
    final int position;
    UserAnswerPageClickListener(UserAnswerPageNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // selectedCount is 1-based and position 0-based, so position 4 sets selectedCount 5;
        // clicking the selected page does nothing.
        if(adapter.activity.selectedCount != (position+1)) {
            adapter.activity.selectedCount = position+1;
            adapter.activity.viewPager.setCurrentItem(position);
            adapter.activity.refreshViews();
        }
    }
}
