/*
 * Supplies a title for each position and index, and is told when pages change.
 */
package com.v.zy.mobile.listener;

public interface PagerDataSource{
	public String getPageTitle(int position,int index);
	public void onPageChanged(int pageId);

}
