/*
 * Pager adapter over a fixed array of fragments that the source builds once, at construction. The
 * count and the items come straight from that array, and the adapter never rebuilds it.
 */
package org.prilarex.mobile.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.widget.VViewPager;

public class VViewPagerAdapter extends FragmentPagerAdapter {
	private Fragment[] fragments;
	
	public VViewPagerAdapter(ViewPagerFragmentSource source, VViewPager pager) {
		super(source.getSupportFragmentManager());
		this.fragments = source.createPagerFragments(pager);
	}
	
	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}
}
