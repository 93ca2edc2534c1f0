/*
 * Shows a four-page swipeable welcome guide and opens VZyMainActivity when the user taps the entry
 * image on the last page, or flings left by at least a third of the screen width while that page
 * is showing. onPostCreate calls initPager, which inflates the pages into the pages list that
 * GuidePagerAdapter serves by position. onPageSelected keeps currentPage up to date so
 * GuidFlingListener can tell when the last page is showing. dispatchTouchEvent passes every touch
 * to that listener's detector before normal dispatch.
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

import java.util.ArrayList;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.activity_guid)
public class VZyGuidActivity extends AVUMActivity 
		implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	@VViewTag(R.id.welcome_vp)
	ViewPager viewPager;

	private GestureDetector gestureDetector;
	
	private int screenWidth;
	
	int  screenHeight;
	/**
	 * 适配器把页面转换成视图
	 */
	class GuidePagerAdapter extends PagerAdapter{ 
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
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

	private ArrayList<View> pages;
	
	
	/**
	 * Holds the bitmap from the latest createPage call that decoded a drawable, and onDestroy
	 * recycles it.
	 */
	private Bitmap bitmap=null;
	
	private Bitmap secondBitmap=null;
	
	private int  swipeThreshold;			//向左滑动阀值
	
	private  int currentPage=0;   			//当前页的序号
	
	int flingDistance=20;
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		initPager();
	}
	
	/**
	 * 初始化Pager
	 */
	public void initPager(){
		gestureDetector = new GestureDetector(new GuidFlingListener());
		screenWidth = ResUtil.getScreenSize(this)[0];
		screenHeight = ResUtil.getScreenSize(this)[1];
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A third of the display width: a 1080 px wide screen gives 360 px, the horizontal travel
		// a leftward fling needs on the last page.
		swipeThreshold=dm.widthPixels/3;
		viewPager.post(new StatusBarOffsetTask(this));	
		// Pages must exist before the adapter is set, because getCount reads pages.size().
		buildPages();
		GuidePagerAdapter adapter = new GuidePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
	}
	
	/**
	 * 重点！ 此方法中。添加界面数据
	 */
	protected void buildPages() {
		pages=new ArrayList<View>();
		View page1=createPage(R.layout.welcome_first_page, R.id.iv_study_first,
				0,R.drawable.guid1);             //第一页
		View page2=createPage(R.layout.welcome_second_page, R.id.iv_study_second,
				0, R.drawable.guid2);              //第二页
		View page3=createPage(R.layout.welcome_third_page, R.id.iv_study_thrid,
				0, R.drawable.guid3);          //3页
		View page4=createPage(R.layout.welcome_fouth_page, R.id.iv_study_fouth,
				R.id.iv_study_fouth, R.drawable.guid4);         //第4页
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		pages.add(page4);
	}
	
	/**
	 * 加载一页引导页并设置图片，最后一页的入口图片设置点击监听
	 */
	private View createPage(int rid,int imageId,int imageId2,int id){
		LayoutInflater inflater=LayoutInflater.from(this);
		View page1=inflater.inflate(rid, null);
		ImageView iv=(ImageView)page1.findViewById(imageId);
		// Only the fourth layout gets its entry image looked up through imageId2 and wired to this
		// activity's onClick; the other pages pass 0 for imageId2.
		if (rid==R.layout.welcome_fouth_page){
			ImageView ivEntry=(ImageView)page1.findViewById(imageId2);
			ivEntry.setOnClickListener(this);	
		}
		// An id of 0 skips decoding and leaves the layout's own image in place.
		if (id!=0){
			bitmap = BitmapFactory.decodeResource(getResources(),id);
			iv.setImageBitmap(bitmap);
		}
		return page1;
		
	}
	

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
	}


	@Override
	public void onPageSelected(int page) {
		// GuidFlingListener reads this to allow the exit fling only on the last page, which is
		// index 3 with four pages.
		currentPage=page;
		if (page<pages.size()){
		}
		
	}

 
	@Override
	protected void onDestroy() {
		//内存优化，回收所有Bitmap
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
		if(secondBitmap!=null&&!secondBitmap.isRecycled()){
			secondBitmap.recycle();
			secondBitmap=null;
		}
		if(pages!=null){
			for(int i=0;i<pages.size();i++){
				View child=pages.get(i);
	    	}
		}
		System.gc();
		super.onDestroy();
	}

	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.iv_study_fouth){             //用这个判断，避免其他的Imageview都被点击
			launchActivity(VZyMainActivity.class);
			// Finishing means Back cannot return to the guide after the main activity opens.
			finish();
		}
		
	}
	
	
	private class GuidFlingListener extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result=false;
			// deltaX is start minus end, so it is positive when the finger moves left. With a 360
			// px threshold, a fling from x=900 to x=400 gives 500. If the vertical travel is under
			// 500, it passes the horizontal check and opens the main activity. A rightward fling
			// of the same length gives -500 and returns false.
			if(currentPage==pages.size()-1){	
				float  deltaX = e1.getX() - e2.getX();
				float deltaY=e1.getY() - e2.getY();
				if (Math.abs(deltaX)>Math.abs(deltaY)) {
					if(e1.getX() - e2.getX() <=-swipeThreshold 
							|| e1.getX() - e2.getX()>= swipeThreshold){
						if(e1.getX() - e2.getX()>= swipeThreshold){
							launchActivity(VZyMainActivity.class);
							finish();
							result = true;
						}	
					}
				}
			}
			return result;	
		}
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector reports a handled fling, the event becomes a cancel before normal
		// dispatch, so the pager and page views drop that gesture.
		if (gestureDetector.onTouchEvent(ev)){
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}

		return super.dispatchTouchEvent(ev);
	}
	

}
