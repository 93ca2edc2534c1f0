/*
 * Receives the push SDK's tag and alias result for the book screen and logs only the message and
 * the tag set, not the response code.
 */
package com.ixsanor.mobile.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

class TagAliasLogCallback implements TagAliasCallback {

	final VZyBookInfoActivity activity;

	TagAliasLogCallback(VZyBookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int responseCode, String s, Set<String> strings) {
		LogUtils.e("s:=" + s+"---------------strings:="+strings);
	}

}
