/*
 * After advice is submitted successfully, it blocks further submits by clearing canSubmit and
 * posting AdviceEnableRunnable on handler3 to set the flag again 60 seconds later. It then thanks
 * the user and empties the input box.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class AdviceSubmitCallback2 extends WaitingTaskListener {
  final VZyAdviceActivity activity;
  
  AdviceSubmitCallback2(VZyAdviceActivity activity, NavigableHost host) {
    super(host);
    this.activity = activity;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    this.activity.canSubmit = false;
    this.activity.handler3.postDelayed(new AdviceEnableRunnable(this), 60000L);
    this.activity.showMessage("感谢您提交的宝贵意见,请耐心等待回复！");
    this.activity.adviceEdit.setText("");
  }
}
