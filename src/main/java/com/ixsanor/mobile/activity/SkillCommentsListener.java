/*
 * This listener merges one page of skill comments into the composition activity's list, and rolls
 * the activity's page counter back when the page is empty or the request fails. Both outcomes end
 * the list's refresh.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillCommentList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SkillCommentsListener extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	
	SkillCommentsListener(VZyCompositionInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyArticleSkillCommentList result = context.getModelArg(0, new VZyArticleSkillCommentList());
		activity.refreshPraiseViews();
		if(result != null){
			if(result.getCount()>0){
				activity.commentList.addAll(result);
			}else{
				// An empty page rolls pageIndex back by one, for example from 3 to 2.
				activity.pageIndex--;
			}
			activity.refreshing = false;
			activity.delayedRefresh(result);
		}
		
		// This runs even when the model is null, so the list updates in every success case.
		activity.commentAdapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void taskFailed(int typeId, String errorMsg,
			VReqResultContext context) {
		super.taskFailed(typeId, errorMsg, context);
		// pageIndex is rolled back only while refreshing is still set; the success path clears
		// that flag only when a model was returned.
		if(activity.refreshing){
			activity.pageIndex--;
		}
		activity.listView.onRefreshComplete();
	}
}
