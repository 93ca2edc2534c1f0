/*
 * Push tag and alias callback that logs the returned message and tag set at error level, leaving
 * out the result code.
 */
package com.mibetra.mobile;

import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

final class TagResultLogger implements TagAliasCallback {
    @Override
    public void gotResult(int i, String s, Set<String> strings) {
        LogUtils.e("s:=" + s + "---------------" + "strings:=" + strings);
    }
}
