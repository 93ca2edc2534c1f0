// Stand-in for jfeinstein's SlidingMenu (not served by Maven Central): takes over the activity's content
// (attachToActivity) and keeps a menu panel behind it on the left. Opening slides the content to the
// right by the panel's width (the container's width less the behind offset) and shows the panel; a tap
// on the content while the menu is open closes it. The menu and the secondary menu share the left panel
// (as in LEFT mode); which of the two is visible is up to the caller.
//   a()             toggles between menu and content
//   c(), d(animate) show the content (close the menu)
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

	public static final int LEFT = 0;
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_NONE = 2;

	private static final long ANIMATION_TIME = 250;

	private final FrameLayout behind;
	private final View shadow;
	private final ContentFrame above;
	private View menu;
	private View secondaryMenu;
	private int behindOffset;
	private int shadowWidth;
	private float fadeDegree;
	private boolean menuShowing;
	private AnimatorSet running;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		addView(behind, new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		shadow = new View(context);
		shadow.setVisibility(View.GONE);
		addView(shadow, new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		above = new ContentFrame(context);
		addView(above, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		if (mode != LEFT) {
			throw new IllegalArgumentException("only SlidingMenu.LEFT is available");
		}
	}

	public void setTouchModeAbove(int touchMode) {
		// the content is never dragged open; TOUCHMODE_NONE is the only mode
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		shadow.getLayoutParams().width = shadowWidth;
		requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = Math.max(0f, Math.min(1f, degree));
	}

	// moves the activity's content view into this container and puts the container in its place
	public void attachToActivity(Activity activity, int slideStyle) {
		if (slideStyle != SLIDING_CONTENT) {
			throw new IllegalArgumentException("only SlidingMenu.SLIDING_CONTENT is available");
		}
		if (getParent() != null) {
			throw new IllegalStateException("this SlidingMenu is already attached");
		}
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
		if (content != null) {
			contentParent.removeView(content);
			above.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		if (menu != null) {
			behind.removeView(menu);
		}
		menu = inflateInto(layoutResId);
	}

	public void setSecondaryMenu(int layoutResId) {
		if (secondaryMenu != null) {
			behind.removeView(secondaryMenu);
		}
		secondaryMenu = inflateInto(layoutResId);
	}

	public View getMenu() {
		return menu;
	}

	public View getSecondaryMenu() {
		return secondaryMenu;
	}

	public void a() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu(true);
		}
	}

	public void c() {
		showContent(true);
	}

	public void d(boolean animate) {
		showContent(animate);
	}

	private View inflateInto(int layoutResId) {
		View view = LayoutInflater.from(getContext()).inflate(layoutResId, behind, false);
		behind.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	private int behindWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private void showMenu(boolean animate) {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		shadow.setVisibility(shadowWidth > 0 ? View.VISIBLE : View.GONE);
		moveContent(behindWidth(), animate);
	}

	private void showContent(boolean animate) {
		if (!menuShowing) {
			return;
		}
		menuShowing = false;
		moveContent(0, animate);
	}

	private void moveContent(float x, boolean animate) {
		if (running != null) {
			running.cancel();
			running = null;
		}
		float behindAlpha = menuShowing ? 1f : 1f - fadeDegree;
		if (!animate) {
			place(x, behindAlpha);
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(above, "translationX", x),
				ObjectAnimator.ofFloat(shadow, "translationX", x - shadowWidth),
				ObjectAnimator.ofFloat(behind, "alpha", behindAlpha));
		set.setDuration(ANIMATION_TIME);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (running == set) {
					running = null;
				}
				if (!menuShowing) {
					behind.setVisibility(View.GONE);
					shadow.setVisibility(View.GONE);
				}
			}
		});
		running = set;
		if (menuShowing) {
			behind.setAlpha(1f - fadeDegree);
		}
		set.start();
	}

	private void place(float x, float behindAlpha) {
		above.setTranslationX(x);
		shadow.setTranslationX(x - shadowWidth);
		behind.setAlpha(behindAlpha);
		if (!menuShowing) {
			behind.setVisibility(View.GONE);
			shadow.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		behind.getLayoutParams().width = Math.max(0, width - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing && running == null) {
			place(behindWidth(), 1f);
		}
	}

	// holds the activity's content; while the menu is open it takes the touches and a tap closes the menu
	private class ContentFrame extends FrameLayout {

		ContentFrame(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return menuShowing || super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (!menuShowing) {
				return super.onTouchEvent(ev);
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				showContent(true);
			}
			return true;
		}
	}
}
