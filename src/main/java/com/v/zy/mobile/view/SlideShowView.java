/*
 * Image carousel. A ViewPager built in code fills the frame, and its adapter makes one stretched
 * ImageView per URL, loaded through the shared ImageLoader. A single-thread timer steps the show
 * every INTERVAL seconds. setImageUrls replaces the list, rebuilds the pages and restarts the
 * timer, and detaching the view stops the timer.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自动轮播的图片展示
 */
public class SlideShowView extends FrameLayout {

	public interface PagerItemClickListener {
		public void onPagerItemClick(View view, int position);
	}

	// 轮播间隔（秒）
	private static final int INTERVAL = 4;

	/**
	 * These fields have no modifier, so the rest of the package can read them. nextIndex is
	 * written on the timer thread.
	 */
	ViewPager viewPager;
	int nextIndex = 0;
	PagerItemClickListener clickListener;

	private final List<String> imageUrls = new ArrayList<String>();
	private final SlideShowHandler handler = new SlideShowHandler(this);
	private ScheduledExecutorService executor;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewPager.setAdapter(new SlideItem());
	}

	public void setPagerItemClickListener(PagerItemClickListener listener) {
		clickListener = listener;
	}

	/**
	 * 设置轮播图片并开始轮播
	 */
	public void setImageUrls(List<String> urls) {
		// The caller's list is copied, so later changes to it have no effect until the next call.
		imageUrls.clear();
		imageUrls.addAll(urls);
		viewPager.getAdapter().notifyDataSetChanged();
		startPlay();
	}

	private void startPlay() {
		// Any earlier timer is shut down first, so repeated calls never leave two timers running.
		stopPlay();
		// With zero or one image there is nothing to rotate, so no timer is created.
		if (imageUrls.size() < 2) {
			return;
		}
		executor = Executors.newSingleThreadScheduledExecutor();
		executor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// Runs on the executor's thread. With 3 images and page 2 showing, nextIndex
				// becomes (2+1)%3 = 0; a message is then sent to handler.
				nextIndex = (viewPager.getCurrentItem() + 1) % imageUrls.size();
				handler.obtainMessage().sendToTarget();
			}
		}, INTERVAL, INTERVAL, TimeUnit.SECONDS);
	}

	private void stopPlay() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer thread so it does not keep firing after the view leaves the window.
		stopPlay();
		super.onDetachedFromWindow();
	}

	class SlideItem extends PagerAdapter {
		/**
		 * Lets holders of the adapter reach the enclosing show.
		 */
		final SlideShowView slideShow = SlideShowView.this;

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager discard and rebuild every page on
			// notifyDataSetChanged, which setImageUrls needs to show the new list.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The click listener is given this adapter and the page's position.
			imageView.setOnClickListener(new SlideItemClickListener(this, position));
			ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
