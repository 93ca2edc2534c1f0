/*
 * Callback for the suit-book request. On success it logs the request string at error level and
 * replaces the activity's subBooks with the reply's first model argument, read as a
 * VZySuitBookSubList.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZySuitBookSubList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddBookScreenSuitCallback extends WaitingTaskListener {
  final VZyAddBookScreenNewActivity activity;
  
  AddBookScreenSuitCallback(VZyAddBookScreenNewActivity activity, NavigableHost host) {
    super(host);
    this.activity = activity;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    LogUtils.e(context.getReqStr());
    this.activity.subBooks = context.getModelArg(0, new VZySuitBookSubList());
  }
}
