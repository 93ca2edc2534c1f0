/*
 * Runnable that, when run, returns the shop grid to its first item and hides the fast-scroll
 * button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShopListResetRunnable implements Runnable {
    final VZyShopListActivity activity;

    ShopListResetRunnable(VZyShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gridView.setSelection(0);
        this.activity.fastScrollButton.setVisibility(View.GONE);
    }
}
