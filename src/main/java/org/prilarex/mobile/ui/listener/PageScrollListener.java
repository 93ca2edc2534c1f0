/*
 * Callback that receives the previous and the new page index when the page changes.
 */
package org.prilarex.mobile.ui.listener;

public interface PageScrollListener
{
	abstract public void onPageChanged(int oldPage, int newPage);
}
