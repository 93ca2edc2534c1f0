package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadingTaskNotifyRunnable implements Runnable {
  final UploadingTaskRefreshThread thread;
  
  UploadingTaskNotifyRunnable(UploadingTaskRefreshThread paramUploadingTaskRefreshThread) {
    this.thread = paramUploadingTaskRefreshThread;
  }
  
  public void run() {
    ((BaseAdapter)this.thread.activity.bookListView.getAdapter()).notifyDataSetChanged();
  }
}
