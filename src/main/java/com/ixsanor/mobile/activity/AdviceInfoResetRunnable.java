package com.ixsanor.mobile.activity;

class AdviceInfoResetRunnable implements Runnable {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoResetRunnable(VZyAdviceInfoActivity paramVZyAdviceInfoActivity) {
    this.activity = paramVZyAdviceInfoActivity;
  }
  
  public void run() {
    this.activity.canRefresh = true;
  }
}
