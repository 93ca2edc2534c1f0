package com.ixsanor.mobile.activity;

class AdviceInfoRefreshRunnable implements Runnable {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoRefreshRunnable(VZyAdviceInfoActivity paramVZyAdviceInfoActivity) {
    this.activity = paramVZyAdviceInfoActivity;
  }
  
  public void run() {
    this.activity.adviceList.onRefreshComplete();
  }
}
