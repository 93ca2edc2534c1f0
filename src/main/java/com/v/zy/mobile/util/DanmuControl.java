/*
 * Feeds article comments to a bullet-comment view and keeps an enabled flag in step with that
 * view. attach must run first: before it, and after destroy, the view calls are skipped, though
 * show and hide still set the flag. Comments added while disabled are dropped, not queued.
 */
package com.v.zy.mobile.util;

import android.content.Context;

import com.v.zy.model.VZyArticleSkillComment;

import java.util.List;

import master.flame.danmaku.a.l;
import master.flame.danmaku.danmaku.model.c;

/**
 * 弹幕控制：把评论作为弹幕加入弹幕视图
 */
public class DanmuControl {

	private l danmakuView;
	private boolean enabled;

	/**
	 * The context argument is not kept.
	 */
	public DanmuControl(Context context) {
	}

	/**
	 * 绑定弹幕视图
	 * 
	 * @param enabled 弹幕是否打开
	 */
	public void attach(l danmakuView, boolean enabled) {
		this.danmakuView = danmakuView;
		this.enabled = enabled;
		// Hiding at attach time keeps a disabled view from showing anything.
		if (!enabled) {
			danmakuView.hide();
		}
	}

	public void addComments(List<VZyArticleSkillComment> comments) {
		if (danmakuView == null || !enabled || comments == null) {
			return;
		}
		for (VZyArticleSkillComment comment : comments) {
			if (comment.hasContent()) {
				danmakuView.addDanmaku(new c(comment.getContent(), comment));
			}
		}
	}

	public void show() {
		enabled = true;
		if (danmakuView != null)
			danmakuView.show();
	}

	public void hide() {
		enabled = false;
		if (danmakuView != null)
			danmakuView.hide();
	}

	public void pause() {
		if (danmakuView != null)
			danmakuView.pause();
	}

	public void resume() {
		if (danmakuView != null)
			danmakuView.resume();
	}

	public void destroy() {
		if (danmakuView != null) {
			danmakuView.release();
			// Clearing the reference makes later calls skip the view until attach runs again.
			danmakuView = null;
		}
	}
}
