/*
 * Handles a grid popup pick by mapping the position to the activity's grade index, setting the
 * grade label, and reloading the list only when the index changed.
 */
package com.ixsanor.mobile.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.popup.GridPopupWindow;

class SubjectPickListener implements GridPopupWindow.ItemSelectListener {
    final VZySearchKeywordCompositionActivity activity;

    SubjectPickListener(VZySearchKeywordCompositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, String value) {
        LogUtils.e("++++++++++++++++++++++++++++++++++++++++-------------------" + value);
        int index = 0;
        // The last item stands for all grades and maps to -1, and others map to pos + 1; with 7
        // items, pos 6 gives -1 and pos 2 gives 3.
        if (this.activity.gradeItems.size() - 1 == pos) {
            index = -1;
            this.activity.gradeText.setText("全部年级");
        } else {
            this.activity.gradeText.setText((CharSequence) this.activity.gradeItems.get(pos));
            index = pos + 1;
        }
        if (index != this.activity.gradeIndex) {
            this.activity.gradeIndex = index;
            this.activity.onPullDownToRefresh((PullToRefreshBase) null);
        }
    }
}
