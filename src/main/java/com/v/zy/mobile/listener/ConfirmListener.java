/*
 * Two-outcome callback; the teaching-material remind dialog calls it after dismissing.
 */
package com.v.zy.mobile.listener;

public interface ConfirmListener {

	void onConfirm();

	void onCancel();

}
