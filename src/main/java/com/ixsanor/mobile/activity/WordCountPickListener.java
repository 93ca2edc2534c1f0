/*
 * Handles a pick in the word-count grid popup by mapping the position to the activity's word-count
 * index, setting the label, and reloading only when the index changed.
 */
package com.ixsanor.mobile.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.popup.GridPopupWindow;

class WordCountPickListener implements GridPopupWindow.ItemSelectListener {
    final VZySearchKeywordCompositionActivity activity;

    WordCountPickListener(VZySearchKeywordCompositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, String value) {
        LogUtils.e("++++++++++++++++++++++++++++++++++++++++-------------------" + value);
        int index = 0;
        // The final item means all word counts and maps to -1, and others map to pos + 1; with 6
        // items, pos 5 gives -1 and pos 1 gives 2.
        if (this.activity.wordNumItems.size() - 1 == pos) {
            index = -1;
            this.activity.typeText.setText("全部字数");
        } else {
            this.activity.typeText.setText((CharSequence) this.activity.wordNumItems.get(pos));
            index = pos + 1;
        }
        if (index != this.activity.wordNumIndex) {
            this.activity.wordNumIndex = index;
            this.activity.onPullDownToRefresh((PullToRefreshBase) null);
        }
    }
}
