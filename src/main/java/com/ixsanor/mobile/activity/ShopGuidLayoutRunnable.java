/*
 * Runnable that measures the visible window frame of the shop guide screen and subtracts its top
 * edge from the stored screen height.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Rect;

class ShopGuidLayoutRunnable implements Runnable {
    final VZyShopGuidActivity activity;

    ShopGuidLayoutRunnable(VZyShopGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Rect visibleRect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        // pageCount holds the top offset of the visible frame; for example a height of 1920 with
        // top 72 becomes 1848.
        this.activity.pageCount = visibleRect.top;
        this.activity.screenHeight = this.activity.screenHeight - this.activity.pageCount;
    }
}
