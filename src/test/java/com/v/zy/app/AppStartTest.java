package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsanor.mobile.activity.VZyGuidActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilarex.mobile.ui.widget.VPageView;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void server() {
		AppRun.startServer();
	}

	static VZyMainActivity firstRun() throws Exception {
		VZyJumpActivity jump = AppRun.launch(VZyJumpActivity.class);
		VZyGuidActivity guide = AppRun.next(jump, VZyGuidActivity.class);
		((ViewPager) guide.findViewById(R.id.welcome_vp)).setCurrentItem(3);
		AppRun.view(guide, R.id.iv_study_fouth).performClick();
		VZyMainActivity main = AppRun.next(guide, VZyMainActivity.class);
		assertTrue(guide.isFinishing());
		return main;
	}

	static VZyMainActivity logIn(VZyMainActivity main, String account, String password) throws Exception {
		AppRun.view(main, R.id.btn_bottom_2).performClick();
		final VZyOtherLoginActivity login = AppRun.next(main, VZyOtherLoginActivity.class);
		((EditText) AppRun.view(login, R.id.edit_account)).setText(account);
		((EditText) AppRun.view(login, R.id.edit_password)).setText(password);
		AppRun.view(login, R.id.btn_login).performClick();
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		AppRun.back(main);
		return main;
	}

	@Test
	public void firstRunGoesThroughGuideToHome() throws Exception {
		VZyMainActivity main = firstRun();
		assertEquals(0, ((VPageView) AppRun.view(main, R.id.lay_main)).getCurrentItem());
		assertFalse(AppState.isLoggedIn());
	}

	@Test
	public void secondRunWithSavedUserLogsInByItself() throws Exception {
		logIn(firstRun(), "xiaoming", "123456");

		VZyJumpActivity jump = AppRun.launch(VZyJumpActivity.class);
		final VZyMainActivity main = AppRun.next(jump, VZyMainActivity.class);
		final TextView nickname = AppRun.view(main, R.id.txt_nickname);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return nickname.getText().length() > 0;
			}
		});
		assertEquals("小明", nickname.getText().toString());
		assertEquals("120", ((TextView) AppRun.view(main, R.id.txt_vigour)).getText().toString());
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppState.getSubscribedBooks().containsKey(1L);
			}
		});
	}

	@Test
	public void logoutClearsTheUser() throws Exception {
		final VZyMainActivity main = logIn(firstRun(), "xiaoming", "123456");
		assertTrue(AppState.isLoggedIn());

		AppRun.view(main, R.id.btn_logout).performClick();
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.btn_commit) != null;
			}
		});
		AppRun.view(main, R.id.btn_commit).performClick();
		assertFalse(AppState.isLoggedIn());
		assertFalse(AppState.getCacheDb().hasUser());
	}
}
