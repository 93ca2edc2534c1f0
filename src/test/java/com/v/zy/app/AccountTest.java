/*
 * Robolectric tests of the account flows: password login, QQ and Weibo sign-in, registration
 * through the region and school picker with an invite code, profile edits and a new avatar. Each
 * test starts the app with AppRun, drives activities by tapping views, and checks texts, toasts,
 * shared preferences, the cache database and the server's own data. The QQ and Weibo identity
 * returned by a sign-in is set through the system properties vzy.signin.qq and vzy.signin.weibo,
 * written as identity, a colon, then nickname. endRun clears both properties after each test so
 * that no identity carries over into the next one.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsanor.mobile.activity.ClipHeaderActivity;
import com.ixsanor.mobile.activity.VZyCompleteUserActivity;
import com.ixsanor.mobile.activity.VZyImgHeadInfoActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.ixsanor.mobile.activity.VZyPersonalInfoActivity;
import com.ixsanor.mobile.activity.VZyRegisterActivity;
import com.ixsanor.mobile.activity.VZySelectLocalActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

	@Test
	public void logInWithAccountAndPassword() throws Exception {
		// Logs in with a password account from a fresh start, and then checks what the app
		// remembers about it.
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		assertEquals("小明", ((TextView) AppRun.view(main, R.id.txt_nickname)).getText().toString());
		assertEquals("xiaoming", main.getSharedPreferences("Account", 0).getString("account", ""));
		// Only the account name is kept in the Account preferences; the test fails if a password
		// key is there.
		assertFalse(main.getSharedPreferences("Account", 0).contains("password"));
		assertTrue(AppState.getCacheDb().hasUser());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		VZyOtherLoginActivity login = openLogin(AppRun.firstRun());
		typeLogin(login, "xiaoming", "654321");
		// The refusal comes from the server, so the toast is polled for, and the login page must
		// then still be open.
		waitForToast("帐号或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(AppState.isLoggedIn());
	}

	@Test
	public void emptyAccountIsNotSent() throws Exception {
		VZyOtherLoginActivity login = openLogin(AppRun.firstRun());
		typeLogin(login, "", "123456");
		// The toast is read at once without waiting, because an empty account is refused before
		// any request is sent.
		assertEquals("请输入登录信息", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void qqSignInOfAKnownIdentityLogsIn() throws Exception {
		// The part after the colon, 企鹅小明, is the nickname expected on the main screen once sign-in
		// completes.
		System.setProperty("vzy.signin.qq", "QQ7F3A1001:企鹅小明");
		VZyMainActivity main = AppRun.firstRun();
		final VZyOtherLoginActivity login = openLogin(main);
		AppRun.tap(login, R.id.btn_qq_login);
		// A known identity finishes the login page with no registration steps in between.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		AppRun.back(main);
		assertEquals("企鹅小明", ((TextView) AppRun.view(main, R.id.txt_nickname)).getText().toString());
	}

	@Test
	public void newQqIdentityRegistersWithRegionAndSchool() throws Exception {
		// This identity is unknown to the server, so the sign-in goes on to the region picker to
		// register.
		System.setProperty("vzy.signin.qq", "QQ9D2E2001:小企鹅");
		VZyMainActivity main = AppRun.firstRun();
		VZyOtherLoginActivity login = openLogin(main);
		AppRun.tap(login, R.id.btn_qq_login);
		VZySelectLocalActivity local = AppRun.next(login, VZySelectLocalActivity.class);
		SchoolTest.pickSchool(SchoolTest.pickStage(local, "广东省", "广州市", "天河区", "初中"), local, "天河中学", "初一");
		final VZyCompleteUserActivity complete = AppRun.next(local, VZyCompleteUserActivity.class);

		((EditText) AppRun.view(complete, R.id.edit_invite)).setText("ZZZZ9999");
		// A code the server does not accept shows invite_no_tv, and the finish button then offers
		// to register without an invite.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return complete.findViewById(R.id.invite_no_tv).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("没有邀请码  完成注册", ((TextView) AppRun.view(complete, R.id.btn_complete)).getText().toString());
		AppRun.tap(complete, R.id.btn_complete);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return complete.isFinishing();
			}
		});
		// Finishing registration closes the login page that started it as well.
		assertTrue(login.isFinishing());
		AppRun.back(main);
		assertEquals("小企鹅", ((TextView) AppRun.view(main, R.id.txt_nickname)).getText().toString());
		assertEquals("初一", ((TextView) AppRun.view(main, R.id.txt_grade)).getText().toString());
	}

	@Test
	public void frozenWeiboAccountIsRefused() throws Exception {
		System.setProperty("vzy.signin.weibo", "WB5520071002:微博冻结");
		VZyOtherLoginActivity login = openLogin(AppRun.firstRun());
		AppRun.tap(login, R.id.wb_login_ll);
		waitForToast("你的帐号检测异常，已被冻结!");
		assertFalse(login.isFinishing());
		assertFalse(AppState.isLoggedIn());
	}

	@Test
	public void weiboIdentityNamedLikeAPasswordAccountRegistersInsteadOfLoggingIntoIt() throws Exception {
		// The identity xiaoming is also a password account's name; the sign-in must open
		// registration and must not log into that account.
		System.setProperty("vzy.signin.weibo", "xiaoming:微博小明");
		VZyOtherLoginActivity login = openLogin(AppRun.firstRun());
		AppRun.tap(login, R.id.wb_login_ll);
		AppRun.next(login, VZySelectLocalActivity.class);
		assertFalse(AppState.isLoggedIn());
	}

	@Test
	public void registerWithInviteCode() throws Exception {
		VZyMainActivity main = AppRun.firstRun();
		VZyOtherLoginActivity login = openLogin(main);
		// Registers xiaoli, whose nickname field typeRegister fills with the password, and whose
		// nickname then shows as xiaoli.
		VZyRegisterActivity register = typeRegister(login, "xiaoli", "abc12345");
		VZySelectLocalActivity local = AppRun.next(register, VZySelectLocalActivity.class);
		SchoolTest.pickSchool(SchoolTest.pickStage(local, "北京市", "海淀区", null, "初中"), local, "北京一零一中学", "初二");
		final VZyCompleteUserActivity complete = AppRun.next(local, VZyCompleteUserActivity.class);
		((EditText) AppRun.view(complete, R.id.edit_invite)).setText("XM8K2P4Q");
		final TextView done = AppRun.view(complete, R.id.btn_complete);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// With a code the server accepts, the button reads plainly 完成注册 instead of the
				// no-invite wording.
				return done.getText().toString().equals("完成注册");
			}
		});
		AppRun.tap(done);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return complete.isFinishing();
			}
		});
		assertTrue(register.isFinishing());
		AppRun.back(main);
		assertEquals("xiaoli", ((TextView) AppRun.view(main, R.id.txt_nickname)).getText().toString());
		assertEquals("初二", ((TextView) AppRun.view(main, R.id.txt_grade)).getText().toString());
		AppRun.tap(main, R.id.btn_bottom_2);
		BookTest.waitTexts(main, "我添加的教材");
		// A new account follows no books, so the homework tab shows its empty message.
		assertTrue(AppRun.texts(main).contains("目前没有关注教材"));

		// Logging out and back in as xiaoli shows the server stored the new password; after that,
		// xiaoming's vigour must read 125.
		logOut(main);
		AppRun.logIn(main, "xiaoli", "abc12345");
		assertEquals("xiaoli", ((TextView) AppRun.view(main, R.id.txt_nickname)).getText().toString());
		logOut(main);
		AppRun.logIn(main, "xiaoming", "123456");
		assertEquals("125", ((TextView) AppRun.view(main, R.id.txt_vigour)).getText().toString());
	}

	@Test
	public void takenAccountNameIsRefused() throws Exception {
		VZyRegisterActivity register = typeRegister(openLogin(AppRun.firstRun()), "xiaoming", "abc12345");
		waitForToast("该帐号已被注册");
		// The register page stays open with its text visible, so the user can pick another name.
		assertEquals(View.VISIBLE, AppRun.view(register, R.id.txt_register).getVisibility());
	}

	@Test
	public void editNicknameSexAndRealName() throws Exception {
		// Each edit goes through a dialog and waits for the profile row to show the new value.
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		VZyPersonalInfoActivity info = openProfile(main);
		AppRun.tap(info, R.id.btn_nickname);
		((EditText) dialogView(R.id.edit_nickname, info, main)).setText("明明");
		AppRun.tap(dialogView(R.id.btn_commit, info, main));
		AnswerTest.waitText(info, R.id.txt_nickname, "明明");
		AppRun.tap(info, R.id.btn_sex);
		AppRun.tap(dialogView(R.id.btn_female, info, main));
		AnswerTest.waitText(info, R.id.txt_sex, "女");
		AppRun.tap(info, R.id.btn_realname);
		((EditText) dialogView(R.id.edit_nickname, info, main)).setText("王小明");
		AppRun.tap(dialogView(R.id.btn_commit, info, main));
		AnswerTest.waitText(info, R.id.txt_realname, "王小明");

		// A new launch through VZyJumpActivity builds a new main activity, so the values seen here
		// come from stored data, not from the old screen.
		VZyPersonalInfoActivity again = openProfile(AppRun.next(AppRun.launch(VZyJumpActivity.class), VZyMainActivity.class));
		assertEquals("明明", ((TextView) AppRun.view(again, R.id.txt_nickname)).getText().toString());
		assertEquals("女", ((TextView) AppRun.view(again, R.id.txt_sex)).getText().toString());
		assertEquals("王小明", ((TextView) AppRun.view(again, R.id.txt_realname)).getText().toString());
	}

	/** Photos are decoded the way a device does (native graphics). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void changeAvatarFromTheGallery() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		VZyPersonalInfoActivity info = openProfile(main);
		AppRun.tap(info, R.id.img_head_rl);
		VZyImgHeadInfoActivity head = AppRun.next(info, VZyImgHeadInfoActivity.class);
		AppRun.tap(head, R.id.img_head_rl);
		AppRun.tap(dialogView(R.id.album, head, main));

		// A 640 by 480 solid red PNG stands for the photo picked from the gallery.
		File photo = new File(head.getCacheDir(), "gallery.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap red = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			red.eraseColor(Color.RED);
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answering the gallery request with the photo's file URI makes the avatar page start the
		// crop activity.
		Intent gallery = shadowOf(head).getNextStartedActivityForResult().intent;
		shadowOf(head).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent clipIntent = shadowOf(head).getNextStartedActivityForResult().intent;
		// The crop activity is built from that intent alone, because Robolectric does not launch
		// started activities by itself.
		ClipHeaderActivity clip = Robolectric.buildActivity(ClipHeaderActivity.class, clipIntent).setup().get();
		// laid out before it is drawn, as on a phone; it draws its crop frame before the user taps crop
		shadowOf(Looper.getMainLooper()).idle();
		// The frame is drawn onto a throwaway bitmap of its own size, so it has drawn its crop
		// area before the tap on bt_ok.
		View frame = clip.findViewById(R.id.clipView);
		frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
		AppRun.tap(clip.findViewById(R.id.bt_ok));
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		// The crop result goes back to the avatar page the way the system would deliver it.
		shadowOf(head).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

		TextView upload = AppRun.view(head, R.id.right_tv);
		// Once a cropped photo is waiting, the title bar button reads 修改 and uploads it.
		assertEquals("修改", upload.getText().toString());
		AppRun.tap(upload);
		waitForToast("上传成功!");
		String portrait = AppState.getCurrentUser().getHeadPortrait();
		// The portrait name has to change from the default user_1.png for the upload to count.
		assertFalse(portrait.equals("user_1.png"));
		// The uploaded image is fetched from the server at headPhotoUrl plus its name.
		HttpURLConnection served = (HttpURLConnection) new URL(AppState.headPhotoUrl + portrait).openConnection();
		assertEquals(200, served.getResponseCode());
		Bitmap avatar = BitmapFactory.decodeStream(served.getInputStream());
		served.disconnect();
		// the photo, not an empty crop
		assertTrue(Color.red(avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)) > 200);
	}

	/**
	 * From a main screen with nobody logged in, the second bottom tab opens the login page.
	 */
	private static VZyOtherLoginActivity openLogin(VZyMainActivity main) throws Exception {
		AppRun.tap(main, R.id.btn_bottom_2);
		return AppRun.next(main, VZyOtherLoginActivity.class);
	}

	/**
	 * Only types and taps; callers wait for the outcome themselves.
	 */
	private static void typeLogin(VZyOtherLoginActivity login, String account, String password) {
		((EditText) AppRun.view(login, R.id.edit_account)).setText(account);
		((EditText) AppRun.view(login, R.id.edit_password)).setText(password);
		AppRun.tap(login, R.id.btn_login);
	}

	/**
	 * The nickname is filled with the password too. Tapping choose school sends the check: a taken
	 * name is refused by toast, and a free one goes on to the region picker.
	 */
	private static VZyRegisterActivity typeRegister(VZyOtherLoginActivity login, String account, String password) throws Exception {
		AppRun.tap(login, R.id.btn_register);
		VZyRegisterActivity register = AppRun.next(login, VZyRegisterActivity.class);
		((EditText) AppRun.view(register, R.id.edit_account)).setText(account);
		((EditText) AppRun.view(register, R.id.edit_password)).setText(password);
		((EditText) AppRun.view(register, R.id.edit_nickname)).setText(password);
		AppRun.tap(register, R.id.btn_choose_school);
		return register;
	}

	/**
	 * Waits until the main screen shows a nickname, so the user is loaded before the side menu is
	 * opened and the avatar tapped.
	 */
	private static VZyPersonalInfoActivity openProfile(final VZyMainActivity main) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) main.findViewById(R.id.txt_nickname)).getText().length() > 0;
			}
		});
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.img_head);
		return AppRun.next(main, VZyPersonalInfoActivity.class);
	}

	/**
	 * Waits for the confirm button to appear, taps it, then waits until it is gone, so the next
	 * login starts with no dialog left open.
	 */
	private static void logOut(final VZyMainActivity main) throws Exception {
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.btn_logout);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.btn_commit) != null;
			}
		});
		AppRun.tap(main, R.id.btn_commit);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.btn_commit) == null;
			}
		});
	}

	/** A view of the dialog open on one of these activities. */
	private static View dialogView(final int id, final Activity... activities) throws Exception {
		// Asks each activity in turn and returns null while none of them shows the view; isShown
		// leaves out copies that are in a layout but hidden.
		return AppRun.waitFor(new Callable<View>() {
			public View call() {
				for (Activity activity : activities) {
					if (activity.findViewById(id) != null && activity.findViewById(id).isShown()) {
						return activity.findViewById(id);
					}
				}
				return null;
			}
		});
	}

	/**
	 * Clears both sign-in identities so a later test does not sign in with one set here.
	 */
	@After
	public void endRun() {
		System.clearProperty("vzy.signin.qq");
		System.clearProperty("vzy.signin.weibo");
	}

	/**
	 * Only the latest toast is compared, so an older toast with this text stops counting once a
	 * newer one appears.
	 */
	static void waitForToast(final String text) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
