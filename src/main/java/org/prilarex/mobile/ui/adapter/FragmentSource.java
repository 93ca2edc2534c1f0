/*
 * Interface giving positional access to fragments, their count and the fragment manager holding
 * them.
 */
package org.prilarex.mobile.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface FragmentSource
{
	abstract public Fragment getFragment(int pos);
	abstract public int getCount();
	abstract public FragmentManager getFragmentManager();
}
