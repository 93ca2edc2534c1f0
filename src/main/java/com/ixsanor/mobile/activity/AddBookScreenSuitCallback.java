package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZySuitBookSubList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddBookScreenSuitCallback extends WaitingTaskListener {
  final VZyAddBookScreenNewActivity activity;
  
  AddBookScreenSuitCallback(VZyAddBookScreenNewActivity paramVZyAddBookScreenNewActivity, NavigableHost paramNavigableHost) {
    super(paramNavigableHost);
    this.activity = paramVZyAddBookScreenNewActivity;
  }
  
  protected void taskSucceed(VReqResultContext paramVReqResultContext) {
    LogUtils.e(paramVReqResultContext.getReqStr());
    this.activity.subBooks = paramVReqResultContext.getModelArg(0, new VZySuitBookSubList());
  }
}
