/*
 * Page fragment with dismiss, remove and hide callbacks and a back-key dismissal flag.
 */
package org.prilarex.mobile.ui;

public interface PageHost extends FragmentHost {

	public void onDismiss();
	
	public void onRemoved();

	public boolean isDismissOnTouch();
	
	public void onHidden();
	
}
