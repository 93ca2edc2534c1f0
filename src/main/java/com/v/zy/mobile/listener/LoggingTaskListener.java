/*
 * Base request listener whose failures are only logged, to logcat under the tag error and to
 * standard output. It stays abstract, so subclasses must supply the remaining callbacks.
 */
package com.v.zy.mobile.listener;

import android.util.Log;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;

/**
 * 自定义AVReqTaskListener，
 * 在taskFailed方法打印错误代码和错误信息，
 * 将taskStarted方法实现为空
 **/
public abstract class LoggingTaskListener extends AVReqTaskListener{

	@Override
	protected void taskFailed(int resCode, String errMsg, VReqResultContext context) {
		Log.d("error", "错误号:" + resCode + "错误信息:" + errMsg);
		System.out.println("错误号:" + resCode + "错误信息:" + errMsg);
	}

	@Override
	public void taskStarted() {
		
	}
	

}
