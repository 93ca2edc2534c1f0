/*
 * JPush tag and alias result callback that only writes the returned string and tag set to the
 * error log; the int code is not logged.
 */
package com.ixsanor.mobile.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

class TagAliasLogCallback2 implements TagAliasCallback {

	final VZyDowloadAnswerBookInfoActivity activity;


	TagAliasLogCallback2(VZyDowloadAnswerBookInfoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void gotResult(int arg0, String s, Set<String> strings) {
		LogUtils.e("s:=" + s + "---------------strings:=" + strings);
	}

}
