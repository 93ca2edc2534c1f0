package com.ixsanor.mobile.activity;

 /**
  * Sets the detail activity's `canRefresh` flag back to true when run.
  */
 class ReplyUnlockRunnable implements Runnable {
    private final VZyBookComplainDetailActivity activity;

    ReplyUnlockRunnable(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canRefresh = true;
    }
}
