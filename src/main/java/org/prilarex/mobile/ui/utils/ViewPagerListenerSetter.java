/*
 * Wraps viewPager.setOnPageChangeListener(listener) in a Runnable so the page-change listener can
 * be attached later, when the runnable is executed.
 */
package org.prilarex.mobile.ui.utils;

import org.prilarex.mobile.ui.listener.VOnViewPagerChangeListener;
import org.prilarex.mobile.ui.widget.VViewPager;

final class ViewPagerListenerSetter implements Runnable {
	final VViewPager viewPager;
	final VOnViewPagerChangeListener listener;

	ViewPagerListenerSetter(VViewPager viewPager, VOnViewPagerChangeListener listener) {
		this.viewPager = viewPager;
		this.listener = listener;
	}

	@Override
	public void run() {
		viewPager.setOnPageChangeListener(listener);
	}
}
