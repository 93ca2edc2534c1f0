/*
 * Callback that receives a toggled boolean state and returns a boolean.
 */
package org.prilarex.mobile.ui.listener;

public interface StateChangeListener
{
	abstract public boolean onToggle(boolean state);

}
