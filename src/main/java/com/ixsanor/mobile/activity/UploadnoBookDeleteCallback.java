/*
 * Runs after the delete request succeeds. Each listed book is removed from applyBooks and, by id,
 * from AppState's approved apply books, with a "9050" notify for each book. When the loop ends, it
 * passes selectedPositions to the swipe list's touch listener, refreshes delete mode and notifies
 * again.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import java.util.Iterator;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadnoBookDeleteCallback extends WaitingTaskListener {
  final VZyApplyBookList bookList;
  
  final UploadnoBookDeleteListener parent;
  
  UploadnoBookDeleteCallback(UploadnoBookDeleteListener parent, NavigableHost host, VZyApplyBookList bookList) {
    super(host);
    this.parent = parent;
    this.bookList = bookList;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    Iterator<VZyApplyBook> iterator = this.bookList.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        // This runs after the loop and reads selectedPositions as they are when the reply arrives,
        // not as they were when the request was sent.
        this.parent.activity.swipeListView.getTouchListener().a(this.parent.activity.selectedPositions);
        this.parent.activity.refreshDeleteMode();
        this.parent.activity.notifyListener("9050", null);
        return;
      } 
      VZyApplyBook vZyApplyBook = iterator.next();
      this.parent.activity.applyBooks.remove(vZyApplyBook);
      AppState.getApprovedApplyBooks().remove(Long.valueOf(vZyApplyBook.getId()));
      this.parent.activity.notifyListener("9050", null);
    } 
  }
}
