/*
 * Callback for a click on a child view, given its position.
 */
package org.prilarex.mobile.ui.pager;

import android.view.View;

public interface ChildViewListener {
	public void onChildClicked(int position, View childView);
}
