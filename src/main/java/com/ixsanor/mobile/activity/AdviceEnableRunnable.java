/*
 * Allows advice to be submitted again by setting canSubmit; AdviceSubmitCallback2 posts it after a
 * 60000 ms delay.
 */
package com.ixsanor.mobile.activity;

class AdviceEnableRunnable implements Runnable {
  final AdviceSubmitCallback2 parent;
  
  AdviceEnableRunnable(AdviceSubmitCallback2 parent) {
    this.parent = parent;
  }
  
  public void run() {
    this.parent.activity.canSubmit = true;
  }
}
