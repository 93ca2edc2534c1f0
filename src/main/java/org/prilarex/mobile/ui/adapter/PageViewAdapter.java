/*
 * Serves pages from a fragment array that the source builds once for the given page view, together
 * with that source's support FragmentManager; both the count and the lookup read that array.
 */
package org.prilarex.mobile.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.prilarex.mobile.ui.widget.VPageView;

public class PageViewAdapter implements FragmentSource
{
	private FragmentManager fragmentManager;
	private Fragment[] fragments;
	
	public PageViewAdapter(org.prilarex.mobile.ui.pager.PageFragmentSource source, VPageView pageView)
	{
		this.fragmentManager = source.getSupportFragmentManager();
		this.fragments = source.createPageFragments(pageView);
	}

	@Override
	public Fragment getFragment(int pos)
	{
		// pos must lie in 0..getCount()-1, else the array access throws.
		return fragments[pos];
	}

	@Override
	public int getCount()
	{
		return fragments.length;
	}

	@Override
	public FragmentManager getFragmentManager()
	{
		return fragmentManager;
	}

}
