/*
 * Drives the shop grid's fast-scroll overlay. When the scroll state changes, it shows or hides the
 * overlay and swaps between the fast-scroll button and the item counter. On each scroll, it
 * updates the counter with the last visible item number against the total item count. Both methods
 * read itemList and gridView from the activity.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.AbsListView;

import com.lidroid.xutils.util.LogUtils;

class ShopListScrollListener implements AbsListView.OnScrollListener {
    final VZyShopListActivity activity;

    ShopListScrollListener(VZyShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtils.e(this.activity.gridView.getLastVisiblePosition() + "-------------------------");
        // The last visible position is reduced by 1 for an even item count and by 2 for an odd
        // one, and the overlay is hidden below 9. For example, 20 items with last visible position
        // 10 gives 9, so the overlay shows.
        int lastPosition = this.activity.itemList.getCount() % 2 == 0 ? this.activity.gridView.getLastVisiblePosition() - 1 : this.activity.gridView.getLastVisiblePosition() - 2;
        if (lastPosition < 9) {
            this.activity.fastScrollContainer.setVisibility(View.GONE);
            return;
        }
        this.activity.fastScrollContainer.setVisibility(View.VISIBLE);
        // In AbsListView.OnScrollListener, 0 is idle, 1 is touch scrolling and 2 is fling. Idle
        // shows the button, and either scrolling state shows the counter instead.
        switch (scrollState) {
            case 0:
                this.activity.fastScrollButton.setVisibility(View.VISIBLE);
                this.activity.countContainer.setVisibility(View.GONE);
                return;
            case 1:
            case 2:
                this.activity.fastScrollButton.setVisibility(View.GONE);
                this.activity.countContainer.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        LogUtils.e("lastPosition--->" + this.activity.gridView.getLastVisiblePosition());
        // The counter changes only while the last visible position is before the final adapter
        // position, so it stops updating once the end is in view.
        if (this.activity.gridView.getLastVisiblePosition() < total - 1) {
            this.activity.denominatorText.setText("" + this.activity.itemList.getCount());
            // The numerator is the last visible position minus 1, except when the item count is
            // odd and that position is exactly the count plus 2. In that case 2 is subtracted.
            if (this.activity.itemList.getCount() % 2 == 0) {
                this.activity.numeratorText.setText(String.valueOf(this.activity.gridView.getLastVisiblePosition() - 1));
            } else if (this.activity.gridView.getLastVisiblePosition() - 2 == this.activity.itemList.getCount()) {
                this.activity.numeratorText.setText(String.valueOf(this.activity.gridView.getLastVisiblePosition() - 2));
            } else {
                this.activity.numeratorText.setText(String.valueOf(this.activity.gridView.getLastVisiblePosition() - 1));
            }
        }
    }
}
