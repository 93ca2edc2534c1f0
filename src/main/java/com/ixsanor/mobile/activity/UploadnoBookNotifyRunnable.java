/*
 * Redraws the no-book swipe list by notifying its adapter. UploadnoBookRefreshThread posts this to
 * handler33, so the redraw runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadnoBookNotifyRunnable implements Runnable {
  final UploadnoBookRefreshThread thread;
  
  UploadnoBookNotifyRunnable(UploadnoBookRefreshThread thread) {
    this.thread = thread;
  }
  
  public void run() {
    ((BaseAdapter)this.thread.activity.swipeListView.getAdapter()).notifyDataSetChanged();
  }
}
