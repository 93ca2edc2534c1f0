/*
 * Declares the basics a host provides: its context, view lookup by id, content layout, UI-thread
 * execution and the navigable host.
 */
package org.prilarex.mobile.ui;

import android.content.Context;
import android.view.View;

public interface UiHost {
	public Context getContext();
	
	public View findView(int id);
		
	public void runOnUiThread2(Runnable runnable);
	
	public <T extends View> T findViewById(int id);
	
	public NavigableHost getActivityHost();
	
	public void setContentView(int layoutResId);
}
