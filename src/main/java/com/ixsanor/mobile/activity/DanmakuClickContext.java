/*
 * Result listener for a praise on a bullet comment. It carries the activity, the action, the
 * comment and the danmaku item, so that after success a DanmakuPraiseTask built from this object
 * can do the update on the UI thread.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyArticleSkillAction;
import com.v.zy.model.VZyArticleSkillComment;

import org.prilarex.comm.request.VReqResultContext;

class DanmakuClickContext extends LoggingTaskListener {
	final VZyCompositionInfoActivity activity;
	final VZyArticleSkillAction action;
	final VZyArticleSkillComment comment;
	final master.flame.danmaku.danmaku.model.c danmaku;

	DanmakuClickContext(VZyCompositionInfoActivity activity, VZyArticleSkillAction action, VZyArticleSkillComment comment, master.flame.danmaku.danmaku.model.c danmaku) {
		this.activity = activity;
		this.action = action;
		this.comment = comment;
		this.danmaku = danmaku;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e(result.getReqStr());
		activity.postToUi(new DanmakuPraiseTask(this));
	}
}
