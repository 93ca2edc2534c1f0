package com.ixsanor.mobile.activity;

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
        int lastPosition = this.activity.itemList.getCount() % 2 == 0 ? this.activity.gridView.getLastVisiblePosition() - 1 : this.activity.gridView.getLastVisiblePosition() - 2;
        if (lastPosition < 9) {
            this.activity.fastScrollContainer.setVisibility(8);
            return;
        }
        this.activity.fastScrollContainer.setVisibility(0);
        switch (scrollState) {
            case 0:
                this.activity.fastScrollButton.setVisibility(0);
                this.activity.countContainer.setVisibility(8);
                return;
            case 1:
            case 2:
                this.activity.fastScrollButton.setVisibility(8);
                this.activity.countContainer.setVisibility(0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        LogUtils.e("lastPosition--->" + this.activity.gridView.getLastVisiblePosition());
        if (this.activity.gridView.getLastVisiblePosition() < total - 1) {
            this.activity.denominatorText.setText("" + this.activity.itemList.getCount());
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
