/*
 * Adds one page of advice items to the activity's adviceData, redraws the list and moves the
 * paging state forward. On the first page it may also set the notice text from the reply.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

import com.v.zy.model.VZyAdviceList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AdviceListCallback extends WaitingTaskListener {
  final VZyAdviceActivity activity;
  
  AdviceListCallback(VZyAdviceActivity activity, NavigableHost host) {
    super(host);
    this.activity = activity;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    VZyAdviceList vZyAdviceList = context.getModelArg(0, new VZyAdviceList());
    // The notice is shown only for page 0 and only when the reply carries a second argument; each
    // '|' becomes a line break, so "a|b" shows as two lines.
    if (this.activity.pageIndex == 0 && context.hasArg(1)) {
      String str = context.getStringArg(1);
      str.replace("|", "\n");
      System.out.println("content " + str);
      this.activity.noticeText.setText(str.replace("|", "\n"));
    } 
    // A page shorter than pageSize marks the end of the data; for example, 7 items with a pageSize
    // of 10 sets isEnd.
    if (vZyAdviceList.getCount() < this.activity.pageSize)
      this.activity.isEnd = true; 
    this.activity.adviceData.addAll(vZyAdviceList);
    ((BaseAdapter)this.activity.adviceList.getAdapter()).notifyDataSetChanged();
    // pageIndex advances only here, after a successful page.
    this.activity.pageIndex++;
  }
}
