/*
 * Sets the swipe list's left offset to the first value from ResUtil.getScreenSize, minus the
 * delete button's measured width, minus 20. For example, 1080 − 160 − 20 gives 900.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class UploadnoBookOffsetRunnable implements Runnable {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookOffsetRunnable(VZyUploadnoBookTaskActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    // Measuring with 0, 0 uses unspecified specs, so the button has a measured width even before
    // layout.
    this.activity.deleteButton.measure(0, 0);
    this.activity.swipeListView.setOffsetLeft((ResUtil.getScreenSize(this.activity))[0] - this.activity.deleteButton.getMeasuredWidth() - 20);
  }
}
