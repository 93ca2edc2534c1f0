/*
 * Tells the test-paper list's adapter that its data changed. UploadingTestPaperRefreshThread posts
 * this to handler32, so the redraw runs on that handler's thread.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class UploadingTestPaperNotifyRunnable implements Runnable {
  final UploadingTestPaperRefreshThread thread;
  
  UploadingTestPaperNotifyRunnable(UploadingTestPaperRefreshThread thread) {
    this.thread = thread;
  }
  
  public void run() {
    ((BaseAdapter)this.thread.activity.listView.getAdapter()).notifyDataSetChanged();
  }
}
