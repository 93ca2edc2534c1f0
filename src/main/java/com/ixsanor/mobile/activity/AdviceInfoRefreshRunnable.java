/*
 * Ends the refreshing state of the activity's advice list by calling onRefreshComplete on it.
 */
package com.ixsanor.mobile.activity;

class AdviceInfoRefreshRunnable implements Runnable {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoRefreshRunnable(VZyAdviceInfoActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.adviceList.onRefreshComplete();
  }
}
