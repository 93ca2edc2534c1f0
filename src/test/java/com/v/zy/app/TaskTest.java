/*
 * Tests of the task screen and the share menu: daily sign-in, a share task, sharing from the menu,
 * cancelling a share, and copying the invite code. openTasks registers a listener for notification
 * key "9001" before opening the task screen and waits until it fires, so taps come after the
 * screen's own score refresh. The score is read from txt_coin_num, and shares() reads the shares
 * the server has logged.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.ixsanor.mobile.activity.VZyJobSetActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZySweepActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;
import com.v.zy.server.VZyTestServer;
import com.v.zy.wxapi.WXEntryActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.prilarex.model.VObjectModel;

public class TaskTest extends AppTestBase {

	/** Opens the task screen and waits, as a user looks at it first, until its own refresh of the score is back
	 * (the app then sends "9001"): handled after a tap's answer, it would show the score from before the tap. */
	private static VZyJobSetActivity openTasks(VZyMainActivity main) throws Exception {
		// The flag is set by the "9001" listener; it is registered before the screen opens, so a
		// notification that arrives quickly is not missed.
		final AtomicBoolean refreshed = new AtomicBoolean();
		AppState.getApplication().getNotificationManager().addListener(refreshed, "9001", (key, value) -> refreshed.set(true));
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.energy_btn);
		VZyJobSetActivity tasks = AppRun.next(main, VZyJobSetActivity.class);
		AppRun.waitFor(refreshed::get);
		return tasks;
	}

	/** The shares the server has logged (nothing in the app shows them). */
	private static List<VObjectModel> shares() {
		return VZyTestServer.table("shares");
	}

	@Test
	public void signInAddsAPoint() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		final VZyJobSetActivity tasks = openTasks(main);
		AppRun.tap(tasks, R.id.btn_sign_in);
		AppRun.waitFor(() -> AnswerTest.text(tasks, R.id.txt_energy).equals("已签到"));
		// A starting score of 120 plus 1 for signing in.
		assertEquals("121", AnswerTest.text(tasks, R.id.txt_coin_num));
	}

	@Test
	public void signingInTwiceOnOneDayCountsOnce() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		final VZyJobSetActivity tasks = openTasks(main);
		AppRun.tap(tasks, R.id.btn_sign_in);
		AppRun.waitFor(() -> AnswerTest.text(tasks, R.id.txt_energy).equals("已签到"));

		// the next run of the app logs in by itself; the server says today's sign-in is done
		final VZyMainActivity main2 = AppRun.next(AppRun.launch(VZyJumpActivity.class), VZyMainActivity.class);
		AppRun.waitFor(() -> AnswerTest.text(main2, R.id.txt_nickname).length() > 0);
		// The new screen already shows signed in; a second tap must leave the score at 121, not
		// 122.
		final VZyJobSetActivity again = openTasks(main2);
		assertEquals("已签到", AnswerTest.text(again, R.id.txt_energy));
		AppRun.tap(again, R.id.btn_sign_in);
		AppRun.waitFor(() -> AnswerTest.text(again, R.id.txt_coin_num).equals("121"));
	}

	@Test
	public void wechatShareTaskGivesItsPoint() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		final VZyJobSetActivity tasks = openTasks(main);
		// Waits for the starting score so the later 121 shows the share's point.
		AppRun.waitFor(() -> AnswerTest.text(tasks, R.id.txt_coin_num).equals("120"));
		AppRun.tap(tasks, R.id.btn_share_wechat);
		// The share opens the share entry screen; on returning, the task shows as shared and the
		// score goes up by one.
		AppRun.next(tasks, WXEntryActivity.class);
		AppRun.back(tasks);
		AppRun.waitFor(() -> AnswerTest.text(tasks, R.id.txt_energy_1_wechat).equals("已分享"));
		AppRun.waitFor(() -> AnswerTest.text(tasks, R.id.txt_coin_num).equals("121"));
	}

	@Test
	public void shareAppToQQFromTheMenu() throws Exception {
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.lay_tell_friend);
		// The share sheet is added to the home layout; once a target is picked the sheet is gone,
		// and the server logs one share with type 3.
		AppRun.waitFor(() -> main.findViewById(R.id.lay_qq_friend) != null);
		AppRun.tap(main, R.id.lay_qq_friend);
		AppRun.waitFor(() -> main.findViewById(R.id.lay_qq_friend) == null);
		AppRun.waitFor(() -> shares().size() == 1);
		assertEquals(3, shares().get(0).getInt("share_type"));
	}

	@Test
	public void cancelledShareSharesNothing() throws Exception {
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.lay_tell_friend);
		// Cancel closes the sheet without logging any share.
		AppRun.waitFor(() -> main.findViewById(R.id.btn_cancel) != null);
		AppRun.tap(main, R.id.btn_cancel);
		AppRun.waitFor(() -> main.findViewById(R.id.lay_qq_friend) == null);
		assertTrue(shares().isEmpty());
	}

	@Test
	public void inviteCodeIsCopied() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		VZyJobSetActivity tasks = openTasks(main);
		AppRun.tap(tasks, R.id.btn_invite);
		VZySweepActivity sweep = AppRun.next(tasks, VZySweepActivity.class);
		// The invite screen shows the code, and the copy button puts it on the system clipboard.
		assertTrue(AppRun.texts(sweep).contains("XM8K2P4Q"));
		AppRun.tap(sweep, R.id.copy_invitation_code_bt);
		ClipboardManager clipboard = (ClipboardManager) sweep.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("XM8K2P4Q", clipboard.getText().toString());
	}
}
