/*
 * Runs after catalog answers are submitted. It stores the returned catalog on the book and moves
 * the book from AppState's catalog map to its new-books map. It then notifies listeners on "9055"
 * and "9054" and opens an upload reminder dialog.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyUploadRemindDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UploadingTaskCatalogCallback extends WaitingTaskListener {
  final UploadingTaskCatalogClickListener parent;
  
  UploadingTaskCatalogCallback(UploadingTaskCatalogClickListener parent, NavigableHost host) {
    super(host);
    this.parent = parent;
  }
  
  protected void taskSucceed(VReqResultContext context) {
    VZyCatalog vZyCatalog = context.getModelArg(0, new VZyCatalog());
    this.parent.book.setCatalogInfo(vZyCatalog);
    // Both the removal and the insertion are keyed on the id of the returned catalog, so the book
    // ends up indexed by the id in the reply.
    AppState.getCatalogMap().remove(Long.valueOf(vZyCatalog.getId()));
    AppState.getNewBooks().put(Long.valueOf(vZyCatalog.getId()), this.parent.book);
    this.parent.adapter.activity.notifyListener("9055", null);
    this.parent.adapter.activity.notifyListener("9054", null);
    this.parent.adapter.activity.openPage(new VZyUploadRemindDialog(this.parent.adapter.activity, 50));
  }
}
