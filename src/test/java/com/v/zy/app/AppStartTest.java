/*
 * Robolectric tests of startup and logout: a first run reaches the main screen logged out, a saved
 * user is logged in again on a fresh launch, and logout clears both the session and the cached
 * user.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.prilarex.mobile.ui.widget.VPageView;

public class AppStartTest extends AppTestBase {

	@Test
	public void firstRunGoesThroughGuideToHome() throws Exception {
		VZyMainActivity main = AppRun.firstRun();
		// The main pager starts on item 0.
		assertEquals(0, ((VPageView) AppRun.view(main, R.id.lay_main)).getCurrentItem());
		assertFalse(AppState.isLoggedIn());
	}

	@Test
	public void secondRunWithSavedUserLogsInByItself() throws Exception {
		AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");

		// Relaunching through VZyJumpActivity must restore the saved user without typing, with
		// vigour 120 and book 1 among the subscribed books once they load.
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
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		assertTrue(AppState.isLoggedIn());

		AppRun.openMenu(main);
		AppRun.tap(main, R.id.btn_logout);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.btn_commit) != null;
			}
		});
		AppRun.tap(main, R.id.btn_commit);
		// Checked right after the confirm tap, without waiting, so logout has to clear its state
		// during the tap.
		assertFalse(AppState.isLoggedIn());
		assertFalse(AppState.getCacheDb().hasUser());
	}
}
