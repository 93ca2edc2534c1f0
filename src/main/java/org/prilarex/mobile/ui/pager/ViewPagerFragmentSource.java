/*
 * Supplies the fragment manager and the array of fragments for a view pager.
 */
package org.prilarex.mobile.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.prilarex.mobile.ui.widget.VViewPager;

public interface ViewPagerFragmentSource {
	public FragmentManager getSupportFragmentManager();
	public Fragment[] createPagerFragments(VViewPager pager);
}
