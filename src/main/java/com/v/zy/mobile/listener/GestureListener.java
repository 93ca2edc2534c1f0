/*
 * Marker interface adding nothing to the StateChangeListener it extends.
 */
package com.v.zy.mobile.listener;

import org.prilarex.mobile.ui.listener.StateChangeListener;

public interface GestureListener extends StateChangeListener {

}
