package com.ixsanor.mobile.activity;

class AdviceEnableRunnable implements Runnable {
  final AdviceSubmitCallback2 parent;
  
  AdviceEnableRunnable(AdviceSubmitCallback2 paramAdviceSubmitCallback2) {
    this.parent = paramAdviceSubmitCallback2;
  }
  
  public void run() {
    this.parent.activity.canSubmit = true;
  }
}
