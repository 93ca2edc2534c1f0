/*
 * Receives a value's name together with its new value.
 */
package org.prilarex.mobile.ui.pager;

public interface ValueChangeListener {
	public void onValueChanged(String valueName, Object newValue);
}
