/*
 * Handles a pick in the genre grid popup by mapping the chosen position to a genre index, updating
 * the genre label, and reloading the list only when the index changed.
 */
package com.ixsanor.mobile.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.popup.GridPopupWindow;

class GenrePickListener implements GridPopupWindow.ItemSelectListener {
    final VZySearchKeywordCompositionActivity activity;

    GenrePickListener(VZySearchKeywordCompositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, String value) {
        LogUtils.e("++++++++++++++++++++++++++++++++++++++++-------------------" + value);
        int index = 0;
        // The last grid item means all genres and maps to -1, and any other position maps to pos +
        // 1; with 5 items, pos 4 gives -1 and pos 0 gives 1.
        if (this.activity.genreItems.size() - 1 == pos) {
            index = -1;
            this.activity.subjectText.setText("全部体裁");
        } else {
            this.activity.subjectText.setText((CharSequence) this.activity.genreItems.get(pos));
            index = pos + 1;
        }
        // Picking the choice that is already current leaves the list as it is and starts no
        // reload.
        if (index != this.activity.genreIndex) {
            this.activity.genreIndex = index;
            this.activity.onPullDownToRefresh((PullToRefreshBase) null);
        }
    }
}
