/*
 * Applies the result of a praise action on a danmaku comment. When the action flag is 1, it
 * adjusts the comment's praise count and flag, refreshes the comment list, and floats a praise
 * image up from the danmaku's position. The image rises 400 pixels while fading over three
 * seconds, and PraiseAnimationListener removes it at the end.
 */
package com.ixsanor.mobile.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.v.zy.R;

class DanmakuPraiseTask implements Runnable {
	final DanmakuClickContext owner;

	DanmakuPraiseTask(DanmakuClickContext parent) {
		this.owner = parent;
	}

	@Override
	public void run() {
		if (owner.action.getFlag() == 1) {
			// Type 0 undoes a praise and the count is floored at zero; any other type adds one.
			if (owner.action.getType() == 0) {// 取消点赞
				owner.comment.setPraiseNum(owner.comment.getPraiseNum() - 1 >= 0 ? owner.comment.getPraiseNum() - 1 : 0);
			} else {// 点赞
				owner.comment.setPraiseNum(owner.comment.getPraiseNum() + 1);
			}
			owner.comment.setPraiseFlag(owner.action.getType());
			owner.activity.commentAdapter.notifyDataSetChanged();

			ImageView img = new ImageView(owner.activity);
			img.setImageResource(R.drawable.zan_r01);
			img.setScaleType(ImageView.ScaleType.CENTER);
			float x = owner.danmaku.a();
			float y = owner.danmaku.b();
			// The image's top margin is the layout's top margin minus 6 plus the danmaku's n()
			// offset; for example, a margin of 100 and an n() of 40 give 94 + 40 = 134.
			int top = ((FrameLayout.LayoutParams) owner.activity.myRelativeLayout.getLayoutParams()).topMargin - 6;
			Log.e("DFM", "onDanmakuClick text:" + owner.danmaku.b_3 + "----------:=" + x + "-----------------" + y + "----------------" + owner.danmaku.n() + "--------------" + top);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) owner.activity.getResources().getDimension(R.dimen.width_25px), (int) owner.activity.getResources().getDimension(R.dimen.width_25px));
			params.gravity = Gravity.LEFT;
			params.leftMargin = (int) x;
			params.topMargin = top + (int) owner.danmaku.n();
			owner.activity.frameLayout.addView(img, params);
			TranslateAnimation translateAnimation = new TranslateAnimation(0.1f, 0.1f, 0.1f, -400.0f);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(translateAnimation);
			set.addAnimation(alphaAnimation);
			set.setDuration(3000);
			img.startAnimation(set);
			set.setAnimationListener(new PraiseAnimationListener(this, img));
			// The danmaku's y flag is set before it is passed back to danmakuView.a with false.
			owner.danmaku.y = true;
			owner.activity.danmakuView.a(owner.danmaku, false);
		}
	}
}
