/*
 * Handles a successful item-list request for the shop list screen. It logs the request string,
 * installs the returned items in the adapter, scrolls the grid back to the top and sets the title
 * from the current recommendation entry.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.BCItemAtbList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ShopListLoadCallback extends WaitingTaskListener {
    final VZyShopListActivity activity;

    ShopListLoadCallback(VZyShopListActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        LogUtils.e(reqCntx.getReqStr());
        this.activity.itemList = reqCntx.getModelArg(0, new BCItemAtbList());
        this.activity.itemAdapter.setItems(this.activity.itemList.getValues());
        // The button layout is hidden only for shop type 1, when there are at least two
        // recommendations and position is above zero and at or past the last entry. For example,
        // with 3 entries, position 2 hides it.
        if (this.activity.shopType == 1 && this.activity.recommendList != null && this.activity.recommendList.getCount() > 1 && this.activity.position > 0 && this.activity.position >= this.activity.recommendList.getCount() - 1) {
            this.activity.buttonLayout.setVisibility(View.GONE);
        }
        this.activity.gridView.setSelection(0);
        // The title falls back to an empty string when there is no recommendation list or the
        // current entry has no special name.
        this.activity.setTitleText(this.activity.recommendList != null && this.activity.recommendList.get(this.activity.position).hasSpecialName() ? this.activity.recommendList.get(this.activity.position).getSpecialName() : "");
    }
}
