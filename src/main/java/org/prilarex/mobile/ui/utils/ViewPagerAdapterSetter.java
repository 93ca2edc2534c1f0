/*
 * Wraps viewPager.setAdapter(adapter) in a Runnable so the adapter can be attached later, when the
 * runnable is executed.
 */
package org.prilarex.mobile.ui.utils;

import org.prilarex.mobile.ui.adapter.VViewPagerAdapter;
import org.prilarex.mobile.ui.widget.VViewPager;

final class ViewPagerAdapterSetter implements Runnable {
	final VViewPager viewPager;
	final VViewPagerAdapter adapter;

	ViewPagerAdapterSetter(VViewPager viewPager, VViewPagerAdapter adapter) {
		this.viewPager = viewPager;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		viewPager.setAdapter(adapter);
	}
}
