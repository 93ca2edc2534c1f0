package com.ixsanor.mobile.activity;

class ShopListResetRunnable implements Runnable {
    final VZyShopListActivity activity;

    ShopListResetRunnable(VZyShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.gridView.setSelection(0);
        this.activity.fastScrollButton.setVisibility(8);
    }
}
