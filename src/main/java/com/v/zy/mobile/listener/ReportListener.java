/*
 * Reports how some work ended: either an error string or done.
 */
package com.v.zy.mobile.listener;

public interface ReportListener {

	void reportError(String err);

	void reportDone();

}
