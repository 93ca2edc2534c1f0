/*
 * Sets the activity's canRefresh flag back to true, so a further refresh can start once this runs.
 */
package com.ixsanor.mobile.activity;

class AdviceInfoResetRunnable implements Runnable {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoResetRunnable(VZyAdviceInfoActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.canRefresh = true;
  }
}
