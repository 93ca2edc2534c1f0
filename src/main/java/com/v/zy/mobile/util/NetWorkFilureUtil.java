/*
 * Shows the network-failure dialog on a host page and serves as its confirm listener: confirming
 * finishes the host activity when finishOnConfirm is set, and cancelling dismisses the dialog.
 */
package com.v.zy.mobile.util;

import android.app.Activity;

import com.v.zy.mobile.dialog.VZyNetworkFailureDialog;
import com.v.zy.mobile.listener.ConfirmListener;

import org.prilarex.mobile.ui.NavigableHost;

/**
 * 网络连接失败提示
 */
public class NetWorkFilureUtil implements ConfirmListener {

	private final NavigableHost host;
	private final boolean finishOnConfirm;
	private VZyNetworkFailureDialog dialog;

	private NetWorkFilureUtil(NavigableHost host, boolean finishOnConfirm) {
		this.host = host;
		this.finishOnConfirm = finishOnConfirm;
	}

	/**
	 * @param finishOnConfirm 确定后是否关闭页面（页面没有数据时）
	 */
	public static NetWorkFilureUtil create(NavigableHost host, boolean finishOnConfirm) {
		return new NetWorkFilureUtil(host, finishOnConfirm);
	}

	public void show() {
		dialog = new VZyNetworkFailureDialog(this, "提示", "网络连接失败", "请检查网络设置后重试", true);
		host.openPage(dialog);
	}

	@Override
	public void onConfirm() {
		// Finishes only when the host context is an Activity; otherwise confirm does nothing here.
		if (finishOnConfirm && host.getContext() instanceof Activity) {
			((Activity) host.getContext()).finish();
		}
	}

	@Override
	public void onCancel() {
		// show must have run first, since dialog is set only there.
		dialog.onDismiss();
	}
}
