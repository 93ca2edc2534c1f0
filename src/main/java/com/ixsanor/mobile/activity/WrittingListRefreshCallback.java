package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyArticleSkillList;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class WrittingListRefreshCallback extends WaitingTaskListener {
  final VZyWrittingListActivity activity;
  
  final int mode;
  
  WrittingListRefreshCallback(VZyWrittingListActivity paramVZyWrittingListActivity, NavigableHost paramNavigableHost, int paramInt) {
    super(paramNavigableHost);
    this.activity = paramVZyWrittingListActivity;
    this.mode = paramInt;
  }
  
  protected void taskFailed(int paramInt, String paramString, VReqResultContext paramVReqResultContext) {
    super.taskFailed(paramInt, paramString, paramVReqResultContext);
    if (this.mode == 0 && this.activity.loadingMore)
      this.activity.pageIndex--; 
    this.activity.listView.onRefreshComplete();
  }
  
  protected void taskSucceed(VReqResultContext paramVReqResultContext) {
    VZyArticleSkillList vZyArticleSkillList = paramVReqResultContext.getModelArg(0, new VZyArticleSkillList());
    if (vZyArticleSkillList != null) {
      if (this.mode == 0) {
        if (this.activity.loadingMore) {
          if (vZyArticleSkillList.getCount() > 0) {
            this.activity.articleList.addAll(vZyArticleSkillList);
          } else {
            this.activity.pageIndex--;
          } 
          this.activity.loadingMore = false;
        } else {
          this.activity.articleList.getValues().clear();
          this.activity.articleList.addAll(vZyArticleSkillList);
        } 
      } else if (this.mode == 1) {
        this.activity.articleList.getValues().clear();
        this.activity.articleList.addAll(vZyArticleSkillList);
        this.activity.listView.getRefreshableView().scrollTo(0, 0);
      } 
    } 
    this.activity.adapter.notifyDataSetChanged();
    this.activity.listView.onRefreshComplete();
    if (this.mode == 1)
      this.activity.listView.getRefreshableView().smoothScrollToPosition(0, 0); 
  }
}
