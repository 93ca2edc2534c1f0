/*
 * Declares an activity host that owns a fragment, takes a parent page and parameters, and can
 * reload.
 */
package org.prilarex.mobile.ui;

import android.support.v4.app.Fragment;

import org.prilarex.utils.base.VParams;

public interface FragmentHost extends ActivityHost {

	public Fragment getFragment();
	
	public void attachParams(ActivityHost parentPage, VParams params);
	
	public void reload();
}
