/*
 * Single callback reporting which integer index was selected.
 */
package com.v.zy.mobile.listener;

public interface IndexListener {

	void onIndexSelected(int index);

}
