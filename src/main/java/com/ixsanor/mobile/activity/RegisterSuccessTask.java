/*
 * Finishes registration after the server accepts it. It copies the server-assigned fields onto the
 * activity's pending user, makes that user current and caches it, and notifies listeners. It then
 * resets the book and test paper maps in AppState, stores a welcome message, records the upload
 * flag from the reply and closes the activity.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyNotifierMessage;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class RegisterSuccessTask extends WaitingTaskListener {
	final VZyCompleteUserActivity activity;

	RegisterSuccessTask(VZyCompleteUserActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e(result.getReqStr() + "------------------------------------------------------------------");
		VZyUser user = result.getModelArg(0, new VZyUser());

		activity.user.setId(user.getId());
		activity.user.setRegisterTime(user.getRegisterTime());
		activity.user.setProvince(user.getProvince());
		activity.user.setCity(user.getCity());
		// County and head portrait are copied only when the reply carries them, so the values
		// already on the local user stay otherwise.
		if (user.hasCounty())
			activity.user.setCounty(user.getCounty());
		activity.user.setSchool(user.getSchool());
		activity.user.setGrade(user.getGrade());
		activity.user.setScore(user.getScore());
		if (user.hasHeadPortrait())
			activity.user.setHeadPortrait(user.getHeadPortrait());
		activity.user.setStatus(1);

		AppState.setCurrentUser(activity.user);

		AppState.getCacheDb().saveUser(activity.user);
		// The 9021 notification carries 1 or 0, depending on codeValid.
		if (activity.codeValid)
			activity.notifyListener("9021", 1);
		else
			activity.notifyListener("9021", 0);
		activity.notifyListener("9007", null);
		activity.notifyListener("9001", null);
		// Fresh empty maps replace the book, apply and paper data, so no entries from before
		// registration remain.
		AppState.setBookMap(new HashMap<Long, VZyBook>());
		AppState.setRecommendBooks(new HashMap<Long, VZyBook>());
		AppState.setApplyBookMap(new HashMap<Long, VZyApplyBook>());
		AppState.setPendingTestPapers(new HashMap<Long, VZyPendingTestPaper>());
		AppState.setTestPaperMap(new HashMap<Long, VZyTestPaper>());

		VZyNotifierMessage message = new VZyNotifierMessage();
		message.setContent("欢迎加入" + AppState.prefs.getAppName()
				+ "成为示例应用大家族中的一员！\n"
				+ "本软件是书后参考答案查询软件，你可以通过扫描书后二维码，"
				+ "关键字查询等功能找到你需要答案的\"书\"或者\"练习册\"后的所有参考答案！"
				+ "(软件中的书非常多哦n(*≧▽≦*)n)");
		message.setUserId(user.getId());
		message.setTime(user.getRegisterTime());
		message.setType(0);
		message.setTitle("恭喜注册成功!");
		// The welcome message is saved only when a user database exists; otherwise it is not
		// stored.
		if (AppState.hasUserDb())
			AppState.getUserDb().saveMessage(message);

		activity.notifyListener("9005", null);
		// If the second result argument equals 1, uploadForbidden is turned on; any other value
		// turns it off.
		ForbiddenUploadUtil.uploadForbidden = result.getIntArg(1) == 1;
		
		activity.notifyListener("9005", null);

		activity.finish();
	}

}
