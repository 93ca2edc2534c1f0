/*
 * On success it logs the request, replaces the activity's answerList with the reply's first model
 * argument, and redraws the grid. An empty list hides the grid and shows the no-answer image.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyUserAnswerList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UserAnswerUploadCallback extends WaitingTaskListener {
  final VZyUserAnswerUploadSActivity activity;
  
  UserAnswerUploadCallback(VZyUserAnswerUploadSActivity activity, NavigableHost host) {
    super(host);
    this.activity = activity;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    LogUtils.e(context.getReqStr());
    this.activity.answerList = context.getModelArg(0, new VZyUserAnswerList());
    ((BaseAdapter)this.activity.answerGrid.getAdapter()).notifyDataSetChanged();
    // Only the empty case changes visibility here; a non-empty reply leaves both views as they
    // were.
    if (this.activity.answerList.getCount() == 0) {
      this.activity.noAnswerImage.setVisibility(View.VISIBLE);
      this.activity.answerGrid.setVisibility(View.GONE);
    } 
  }
}
