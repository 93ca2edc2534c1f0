/*
 * Extends the page controller with per-view page width and offset lookups.
 */
package org.prilarex.mobile.ui.pager;

import android.view.View;

public interface PageMeasurer extends PageController {
	public int getPageWidth(View view);

	public int getPageOffset(View pages, int offset);
}
