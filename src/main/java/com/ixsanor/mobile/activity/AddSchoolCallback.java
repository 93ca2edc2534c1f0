/*
 * On a successful school submission it shows the user a confirmation message and closes the
 * add-school activity; this class adds no failure override.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddSchoolCallback extends WaitingTaskListener {
  final VZyAddSchoolActivity activity;
  
  AddSchoolCallback(VZyAddSchoolActivity activity, NavigableHost host) {
    super(host);
    this.activity = activity;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    this.activity.showMessage("已成功提交了你的学校，一天内会完成审核，请稍等！");
    this.activity.finish();
  }
}
