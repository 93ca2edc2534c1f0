/*
 * Redraws the upload-task book list by notifying its adapter. UploadingTaskRefreshThread posts
 * this to handler31, so the redraw runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadingTaskNotifyRunnable implements Runnable {
  final UploadingTaskRefreshThread thread;
  
  UploadingTaskNotifyRunnable(UploadingTaskRefreshThread thread) {
    this.thread = thread;
  }
  
  public void run() {
    ((BaseAdapter)this.thread.activity.bookListView.getAdapter()).notifyDataSetChanged();
  }
}
