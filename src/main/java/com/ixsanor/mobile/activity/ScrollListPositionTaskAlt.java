/*
 * Runnable that uses the answer screen's invokeMethod helper to call the given ListView's
 * trackMotionScroll by name, with both int arguments set to the negated offset.
 */
package com.ixsanor.mobile.activity;

import android.widget.ListView;

class ScrollListPositionTaskAlt implements Runnable {

	final VZyAnswerInfoActivity activity;
	final ListView listView;
	final int offset;
	
	ScrollListPositionTaskAlt(VZyAnswerInfoActivity activity, ListView listView, int offset) {
        this.activity = activity;
        this.listView = listView;
        this.offset = offset;
    }
    
	@Override
	public void run() {
		activity.invokeMethod(
				listView,
			    "trackMotionScroll",  //这里是方法名字的字符串
			    new Object[]{-offset, -offset},  //这里放置的是参数，参数是一个Object数组
			    new Class[]{int.class, int.class});  //这里放置的是参数类型，参数类型是对应的Class的数组
	}
}
