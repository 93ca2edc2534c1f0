/*
 * Shows a three-page swipeable guide before the shop list. It leaves for VZyShopListActivity when
 * the third page's image is tapped or on a long leftward fling on the last page, and passes
 * shopType and recommendList on. setupViews builds the gesture detector and the fling threshold,
 * inflates the pages and then attaches the pager adapter. dispatchTouchEvent sends each touch to
 * the detector before the pager sees it, and a handled fling is turned into a cancel.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.v.zy.mobile.util.ResUtil;
import com.v.zy.model.BCItemRecommendList;

import java.util.ArrayList;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(R.layout.activity_guid)
public class VZyShopGuidActivity extends AVUMActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public static final VParamKey<Integer> SHOP_TYPE_KEY = new VParamKey<Integer>(null);
	public static final VParamKey<BCItemRecommendList> RECOMMEND_LIST_KEY = new VParamKey<BCItemRecommendList>(null);

	@VViewTag(R.id.welcome_vp)
	ViewPager pager;
	
    private ArrayList<View> pages;

    private GestureDetector gestureDetector;
	private int minFlingDistance;

	private BCItemRecommendList recommendList;

	// 初始图片
	private Bitmap firstBitmap = null;

	// 第二个图片
	private Bitmap secondBitmap = null;

	// 当前页
	private int currentPage = 0;
	int pageCount = 20;

	private int screenWidth;
	int screenHeight;

	private int shopType = 0;

	@Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Stored in a primitive int, so SHOP_TYPE_KEY must be supplied.
        this.shopType = getParam(SHOP_TYPE_KEY);
        this.recommendList = getParam(RECOMMEND_LIST_KEY);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        setupViews();

    }

	public void setupViews() {
		gestureDetector = new GestureDetector(new FlingListener());
		
		screenWidth = ResUtil.getScreenSize(this)[0];
		screenHeight = ResUtil.getScreenSize(this)[1];
		DisplayMetrics dm = new DisplayMetrics();  
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // A fling must cover a third of the display width; on a 1080-pixel display that is 360
        // pixels.
        minFlingDistance = dm.widthPixels/3;

		// Queued on the pager, so the runnable runs later rather than during setupViews.
		pager.post(new ShopGuidLayoutRunnable(this));

        // Must run before the adapter is attached, because getCount reads pages.size().
        initPages();

	    GuidPagerAdapter pagerAdapter = new GuidPagerAdapter();
		pager.setAdapter(pagerAdapter);
		
		pager.setOnPageChangeListener(this);
	}
	
    protected void initPages() {
        pages = new ArrayList<View>();
        // A zero button id on the first two pages means only the welcome_fouth_page layout gets a
        // click listener, and that listener goes on the image view itself.
        pages.add(this.createPage(R.layout.welcome_first_page, R.id.iv_study_first, 0, R.drawable.zy01_tb));
        pages.add(this.createPage(R.layout.welcome_second_page, R.id.iv_study_second, 0, R.drawable.zy02_ww));
        pages.add(this.createPage(R.layout.welcome_fouth_page, R.id.iv_study_fouth, R.id.iv_study_fouth, R.drawable.zy03_zfb));
    }
    
    private View createPage(int layoutRes, int imageViewId, int buttonInImageId, int imageRes) {
        View page = LayoutInflater.from(this).inflate(layoutRes, null);

        ImageView imageView = (ImageView) page.findViewById(imageViewId);

        if (layoutRes == R.layout.welcome_fouth_page) {
            ImageView v = (ImageView) page.findViewById(buttonInImageId);
            v.setOnClickListener(this);
        }
        if (imageRes != 0) {
            // Each page that has an image reassigns firstBitmap, so after initPages it refers to
            // the third page's bitmap.
            firstBitmap = BitmapFactory.decodeResource(getResources(), imageRes);
            imageView.setImageBitmap(firstBitmap);
        }
        return page;
    }

    @Override
    protected void onDestroy() {
        // Recycles only the bitmaps these fields still refer to, and clears each field afterwards.
        if (firstBitmap != null && !firstBitmap.isRecycled()) {
            firstBitmap.recycle();
            firstBitmap = null;
        }

        if (secondBitmap != null && !secondBitmap.isRecycled()) {
        	secondBitmap.recycle();
        	secondBitmap = null;
        }

        if (pages != null) {
            for (int i = 0; i < pages.size(); ++i) {
                View page = pages.get(i);
            }
        }

        System.gc();
        super.onDestroy();
    }

	/**
	 * Reuses the views built in initPages: instantiateItem adds the stored view and returns it as
	 * its key, isViewFromObject compares by identity, and destroyItem removes it again.
	 */
	class GuidPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// FlingListener reads this value to allow navigation from the last page only.
		currentPage = arg0;

		if (arg0 < pages.size()) {

		}
	}

	private class FlingListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			
			// With three pages only index 2 passes this check.
			if (currentPage != pages.size() - 1) {
				return false;
			}

			// A long horizontal fling to the left on the last page opens the shop list
			if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
				// e1.getX() - e2.getX() is positive when the finger moves left. With a 360
				// threshold, 900 to 400 gives 500 and opens the list. 400 to 900 gives -500, which
				// passes this check but fails the next one. 500 to 300 gives 200 and fails here.
				if (e1.getX() - e2.getX() <= -minFlingDistance
						|| e1.getX() - e2.getX() >= minFlingDistance) {
					if (e1.getX() - e2.getX() < minFlingDistance) {
						return false;
					} else {
	                    final VParams params = buildParams(VZyShopListActivity.SHOP_TYPE_KEY, shopType).set(VZyShopListActivity.RECOMMEND_LIST_KEY, recommendList);
	                    startActivity(createIntentWithParams(VZyShopListActivity.class, params));
	                    finish();
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
			// Returning true tells dispatchTouchEvent that the fling was handled.
			return true;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector handles a fling, the event's action is rewritten to ACTION_CANCEL, so
		// the views below get a cancel instead of the final event.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
    public void onClick(View v) {
        // Only the third page's image has this listener, and it takes the same path as the fling.
        if (v.getId() == R.id.iv_study_fouth) {
            final VParams params = buildParams(VZyShopListActivity.SHOP_TYPE_KEY, shopType).set(VZyShopListActivity.RECOMMEND_LIST_KEY, recommendList);
            startActivity(createIntentWithParams(VZyShopListActivity.class, params));
            finish();
        }
    }

}
