/*
 * Checks the server for a newer app version as soon as it is constructed and, when there is one,
 * takes the update through a prompt, a background download and the system installer. The
 * constructor sends the installed version code and name from AppState.prefs. taskSucceed keeps the
 * returned version in latest and opens the prompt with this object as its click handler, so
 * onClick only works after a successful check. onClick opens the progress dialog, keeps it in
 * updateDialog and starts a DownloadTask thread whose end arrives in reportError, which hands the
 * file's content URI to the installer. Results reach the listener on the UI thread.
 */
package com.v.zy.other;

import android.content.Intent;
import android.view.View;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyIsUpdateDialog;
import com.v.zy.mobile.dialog.VZyUpdateDialog;
import com.v.zy.mobile.listener.ReportListener;
import com.v.zy.mobile.listener.ResultListener;
import com.v.zy.model.VZyVersion;

import java.io.File;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVActivity;

/**
 * 检查版本更新，结果通过ResultListener返回：
 * 0 发现新版本（是否强制更新），1 不更新，2 已是最新版本，3 联网失败或取消强制更新，4 取消下载
 */
public class LoginTask extends AVReqTaskListener implements View.OnClickListener, ReportListener {

	private final AVActivity activity;
	private final ResultListener listener;
	private VZyVersion latest;
	private VZyUpdateDialog updateDialog;

	public LoginTask(AVActivity activity, ResultListener listener) {
		this.activity = activity;
		this.listener = listener;
		VZyVersion version = new VZyVersion();
		version.setVersionCode(AppState.prefs.getVersionCode());
		version.setVersionName(AppState.prefs.getVersion());
		// The request starts inside the constructor, so activity and listener must already be set
		// when it is sent.
		AppState.getHttpClient().checkVersionUpdate("h", version, this);
	}

	@Override
	public void taskStarted() {
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// A reply without an argument at index 0 means there is nothing newer, which is reported
		// as code 2.
		if (!context.hasArg(0)) {
			postResult(2, null);
			return;
		}
		latest = context.getModelArg(0, new VZyVersion());
		// Only a forceUpdate value of 1 marks the update as forced; any other value, such as 0,
		// lets the user decline it.
		final boolean force = latest.getForceUpdate() == 1;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Code 0 carries the force flag as its result and is reported before the prompt
				// opens.
				listener.onResult(0, force);
				activity.openPage(new VZyIsUpdateDialog(listener, latest.getVersionName(), LoginTask.this, force));
			}
		});
	}

	@Override
	protected void taskFailed(int errorCode, String errorDescription, VReqResultContext context) {
		// Every failure is reported as code 3, whatever its error code.
		postResult(3, null);
	}

	// 点击“更新”：下载安装包
	@Override
	public void onClick(View v) {
		updateDialog = new VZyUpdateDialog(listener, latest.getForceUpdate() == 1);
		activity.openPage(updateDialog);
		File apk = UpdateFileProvider.updateFile(activity);
		// The vzy folder under the cache directory may not exist yet, and the download writes
		// update.apk into it.
		apk.getParentFile().mkdirs();
		new Thread(new DownloadTask(latest.getUrl(), apk.getPath(), this)).start();
	}

	// 下载结束
	@Override
	public void reportError(final String filePath) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// If the user cancelled the progress dialog, the downloaded file stays on disk and
				// no installer is started.
				if (updateDialog.cancelled) {
					return;
				}
				updateDialog.closeDialog();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The installer gets the file through UpdateFileProvider's content URI instead of
				// a path, and the read flag lets it open that URI.
				intent.setDataAndType(UpdateFileProvider.UPDATE_URI, "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivityForResult(intent, 10000);
			}
		});
	}

	@Override
	public void reportDone() {
	}

	/**
	 * Posts the code and result to the UI thread, whichever thread calls this.
	 */
	private void postResult(final int code, final Object result) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				listener.onResult(code, result);
			}
		});
	}
}
