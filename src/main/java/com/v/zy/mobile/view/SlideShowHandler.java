/*
 * On any message, moves the slideshow's pager to slideShow.nextIndex with a smooth scroll; the
 * message contents are ignored, so the sender must set nextIndex first.
 */
package com.v.zy.mobile.view;

import android.os.Handler;

/**
 * 处理正在展示的view
 */
class SlideShowHandler extends Handler{
	
	final com.v.zy.mobile.view.SlideShowView slideShow;
	
	SlideShowHandler(com.v.zy.mobile.view.SlideShowView slideShow)
	{
		this.slideShow = slideShow;
	}
	
	@Override
	public void handleMessage(android.os.Message msg)
	{
		super.handleMessage(msg);
		slideShow.viewPager.setCurrentItem(slideShow.nextIndex, true);// 切换当前显示的图片
	}
}
