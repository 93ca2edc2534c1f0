/*
 * Merges a page of article skills into the activity's articleList. In mode 0 it appends while
 * loadingMore is set and replaces the list otherwise. Mode 1 always replaces the list and then
 * scrolls to the top. Both failure and success end the pull-to-refresh.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyArticleSkillList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class WrittingListLoadMoreCallback extends WaitingTaskListener {
  final VZyWrittingListActivity activity;
  
  final int mode;
  
  WrittingListLoadMoreCallback(VZyWrittingListActivity activity, NavigableHost host, int mode) {
    super(host);
    this.activity = activity;
    this.mode = mode;
  }
  
  protected void taskFailed(int typeId, String errorMsg, VReqResultContext context) {
    super.taskFailed(typeId, errorMsg, context);
    // A failed mode-0 load-more lowers pageIndex by one, for example from 3 to 2.
    if (this.mode == 0 && this.activity.loadingMore)
      this.activity.pageIndex--; 
    this.activity.listView.onRefreshComplete();
  }
  
  protected void taskSucceed(VReqResultContext context) {
    VZyArticleSkillList vZyArticleSkillList = context.getModelArg(0, new VZyArticleSkillList());
    if (vZyArticleSkillList != null) {
      if (this.mode == 0) {
        if (this.activity.loadingMore) {
          if (vZyArticleSkillList.getCount() > 0) {
            this.activity.articleList.addAll(vZyArticleSkillList);
          } else {
            // An empty load-more page also lowers pageIndex by one, for example from 3 to 2.
            this.activity.pageIndex--;
          } 
          // loadingMore is cleared only on this path; a failed load leaves it set.
          this.activity.loadingMore = false;
        } else {
          // Clearing getValues() first makes the new page replace the list instead of extending
          // it.
          this.activity.articleList.getValues().clear();
          this.activity.articleList.addAll(vZyArticleSkillList);
        } 
      } else if (this.mode == 1) {
        this.activity.articleList.getValues().clear();
        this.activity.articleList.addAll(vZyArticleSkillList);
      } 
    } 
    this.activity.adapter.notifyDataSetChanged();
    this.activity.listView.onRefreshComplete();
    // Mode 1 scrolls smoothly to position 0 after the adapter has been notified.
    if (this.mode == 1)
      this.activity.listView.getRefreshableView().smoothScrollToPosition(0, 0); 
  }
}
