/*
 * Gate for the upload screens: while the static uploadForbidden flag is true, startUpload opens
 * the forbid dialog instead of any page; otherwise type picks which page opens.
 */
package com.v.zy.mobile.util;

import com.ixsanor.mobile.activity.VZyAddBookAnswerWorkActivity;
import com.ixsanor.mobile.activity.VZySearchListActivity;
import com.ixsanor.mobile.activity.VZyUploadTaskActivity;
import com.mibetra.mobile.AVUMActivity;
import com.v.zy.mobile.dialog.VZyForbidDialog;

import org.prilarex.utils.base.VParams;

/**
 * 上传答案前检查用户是否被禁止上传
 */
public class ForbiddenUploadUtil {

	/** 登录结果中的禁止上传标志 */
	public static boolean uploadForbidden = false;

	/**
	 * 被禁止上传时显示提示，否则打开上传页面
	 * 
	 * @param type 0 选择书本，1 上传答案（params 为书本和目次），2 我的上传
	 */
	public static void startUpload(AVUMActivity activity, int type, VParams params) {
		if (uploadForbidden) {
			activity.openPage(new VZyForbidDialog(activity));
			return;
		}
		// A type other than 0, 1 or 2 opens nothing.
		switch (type) {
		case 0:
			// Type 0 opens the search list in book mode and ignores params.
			activity.startActivity(activity.createIntentWithParams(VZySearchListActivity.class,
					activity.buildParams(VZySearchListActivity.bookModeKey, true)));
			break;
		case 1:
			activity.startActivity(activity.createIntentWithParams(VZyAddBookAnswerWorkActivity.class, params));
			break;
		case 2:
			activity.launchActivity(VZyUploadTaskActivity.class);
			break;
		}
	}
}
