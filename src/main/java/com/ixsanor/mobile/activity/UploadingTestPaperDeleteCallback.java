/*
 * Runs after the delete request succeeds. Each listed paper is removed from the activity's papers
 * and, by id, from AppState's pending test papers, with a "9036" notify for each paper. It then
 * calls toggleDeleteMode and notifies once more.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyPendingTestPaperList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import java.util.Iterator;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadingTestPaperDeleteCallback extends WaitingTaskListener {
  final VZyPendingTestPaperList paperList;
  
  final UploadingTestPaperDeleteListener parent;
  
  UploadingTestPaperDeleteCallback(UploadingTestPaperDeleteListener parent, NavigableHost host, VZyPendingTestPaperList paperList) {
    super(host);
    this.parent = parent;
    this.paperList = paperList;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    Iterator<VZyPendingTestPaper> iterator = this.paperList.iterator();
    while (true) {
      // The exit branch runs once the iterator is used up, even for an empty list, so
      // toggleDeleteMode and one final notify always happen.
      if (!iterator.hasNext()) {
        this.parent.activity.toggleDeleteMode();
        this.parent.activity.notifyListener("9036", null);
        return;
      } 
      VZyPendingTestPaper vZyPendingTestPaper = iterator.next();
      // These are the same instances the listener took from papers, so removal by object finds
      // them.
      this.parent.activity.papers.remove(vZyPendingTestPaper);
      AppState.getPendingTestPapers().remove(Long.valueOf(vZyPendingTestPaper.getId()));
      this.parent.activity.notifyListener("9036", null);
    } 
  }
}
