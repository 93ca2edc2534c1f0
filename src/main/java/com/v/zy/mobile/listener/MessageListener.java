/*
 * Single callback delivering a message string to the implementer.
 */
package com.v.zy.mobile.listener;

public interface MessageListener {

	void onMessage(String message);

}
