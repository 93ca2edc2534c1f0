/*
 * Activity in a parent/child chain that can finish and reach its application host.
 */
package org.prilarex.mobile.ui;

public interface ActivityHost extends NavigableHost {

	public void setParentHost(ActivityHost host);

	public ActivityHost getParentHost();

	public void setChildHost(ActivityHost host);

	public ActivityHost getTopHost();

	public void finish();
	
	public ApplicationHost getAppHost();
}
