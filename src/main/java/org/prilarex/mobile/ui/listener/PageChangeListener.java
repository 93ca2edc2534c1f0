package org.prilarex.mobile.ui.listener;

public interface PageChangeListener
{
	abstract public void onPageChanged(int oldPage, int newPage);
}
