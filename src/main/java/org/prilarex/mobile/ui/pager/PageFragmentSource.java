/*
 * Supplies the fragment manager and the array of page fragments for a page view.
 */
package org.prilarex.mobile.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.prilarex.mobile.ui.widget.VPageView;

public interface PageFragmentSource {
	public FragmentManager getSupportFragmentManager();
	public Fragment[] createPageFragments(VPageView pageView);
}
