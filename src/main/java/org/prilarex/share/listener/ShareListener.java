/*
 * Receives the outcome of a share: a result with its target code, an error message, or a cancel.
 */
package org.prilarex.share.listener;

public interface ShareListener {
	public void onShareResult(int code, Object result);

	public void onShareError(String message);

	public void onShareCancel();
}
