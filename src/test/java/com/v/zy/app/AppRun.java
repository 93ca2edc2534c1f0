package com.v.zy.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsanor.mobile.activity.VZyGuidActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.v.zy.R;
import com.v.zy.server.VZyTestServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the app the way a user does: starts activities that the app starts, waits for the server's answers. */
public final class AppRun {

	private AppRun() {
	}

	public static void startServer() {
		VZyTestServer.start();
		VZyTestServer.reset();
	}

	/** Lets the main looper and the request threads run until the condition holds (30 s at most). */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		// Each round runs 100 ms of queued main-looper work, then sleeps 20 ms of real time so
		// that request threads can answer. There are at most 30000 ms of real time, so about 250
		// rounds.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			T value = condition.call();
			// Null and Boolean.FALSE mean "not yet". Any other value ends the wait and is
			// returned, so a Callable<Boolean> succeeds only on TRUE.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		// AppStart catches this AssertionError to stop when no further screen is started.
		throw new AssertionError("timed out");
	}

	/**
	 * Keyed by activity so that back() and next() can drive the lifecycle of an activity already
	 * built. Entries stay for the whole test.
	 */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	public static <A extends Activity> A launch(Class<A> type) {
		ActivityController<A> controller = Robolectric.buildActivity(type).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** The user comes back to an activity that another one covered. */
	public static void back(Activity to) {
		// Throws NullPointerException for an activity that neither launch() nor next() built.
		controllers.get(to).restart().resume();
	}

	/** Waits until the activity starts another of the app's activities, and starts it the way the system would
	 * (intents for other apps, such as the gallery's, are passed over). */
	public static <A extends Activity> A next(final Activity from, Class<A> type) throws Exception {
		Intent intent = waitFor(new Callable<Intent>() {
			public Intent call() {
				Intent next = shadowOf(from).getNextStartedActivity();
				// Intents with no component (implicit ones, such as a gallery pick) are taken off
				// the queue and dropped. Only the app's own explicit starts end the wait.
				while (next != null && next.getComponent() == null) {
					next = shadowOf(from).getNextStartedActivity();
				}
				return next;
			}
		});
		// That intent is already taken off the queue, so a wrong screen fails here rather than on
		// a later call.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		// The covered activity is left stopped, so that back() can later restart and resume it.
		controllers.get(from).pause().stop();
		ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** The texts the user sees on the activity's window: shown, and given room on the screen. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts the user sees in a view (a list row, a dialog). */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	/** The user taps a view once the screen has settled: only one that is shown and has a size can be tapped. */
	public static boolean tap(View view) {
		// Pending layout and posted work run first, so the size checks below see the laid-out
		// view.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("not shown", view.isShown());
		assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
		// False when the view has no click listener; tapRow() falls back on the list's item click
		// then.
		return view.performClick();
	}

	public static boolean tap(Activity activity, int id) {
		return tap(view(activity, id));
	}

	/** The user taps a row that the list has laid out: the row's own click, else the list's item click. */
	public static void tapRow(AdapterView<?> list, View row) {
		// The row must be a direct child of the list. A view inside a row fails here.
		assertSame(list, row.getParent());
		if (!tap(row)) {
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}

	/** The user scrolls the list (or grid) to the row at that position: the row once it is laid out, else null. */
	public static View scrollTo(AbsListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the position is not among the laid-out children. For example, with first
		// visible 5, position 7 is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The laid-out rows of the list, its header and footer rows left out. */
	public static int rows(ListView list) {
		int count = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = list.getFirstVisiblePosition() + i;
			// With 1 header, 10 items and 1 footer, getCount() is 12 and only positions 1 to 10
			// are counted.
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				count++;
			}
		}
		return count;
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden view skips its whole subtree. A view not yet laid out is kept even at zero
		// size; a laid-out one with no width or height is skipped.
		if (view.getVisibility() != View.VISIBLE || view.isLaidOut() && (view.getWidth() == 0 || view.getHeight() == 0)) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	public static <V extends View> V view(Activity activity, int id) {
		V view = activity.findViewById(id);
		assertNotNull(view);
		return view;
	}

	/** The user opens the home screen's side menu (logged in): the settings icon of the tab shown. */
	public static void openMenu(VZyMainActivity main) {
		// Taps only when the logout button is not already shown, so a call with the menu open
		// changes nothing.
		if (!view(main, R.id.btn_logout).isShown()) {
			tap(main, R.id.image_setting);
		}
	}

	/** A first run of the app: launcher, the guide paged through, the home screen. */
	public static VZyMainActivity firstRun() throws Exception {
		VZyJumpActivity jump = launch(VZyJumpActivity.class);
		VZyGuidActivity guide = next(jump, VZyGuidActivity.class);
		((ViewPager) guide.findViewById(R.id.welcome_vp)).setCurrentItem(3);
		tap(guide, R.id.iv_study_fouth);
		VZyMainActivity main = next(guide, VZyMainActivity.class);
		// The guide finishes itself once it starts the home screen.
		assertTrue(guide.isFinishing());
		return main;
	}

	/** Logs in from the home screen's "my homework" tab, as a user who is not logged in does. */
	public static VZyMainActivity logIn(VZyMainActivity main, String account, String password) throws Exception {
		tap(main, R.id.btn_bottom_2);
		final VZyOtherLoginActivity login = next(main, VZyOtherLoginActivity.class);
		((EditText) view(login, R.id.edit_account)).setText(account);
		((EditText) view(login, R.id.edit_password)).setText(password);
		tap(login, R.id.btn_login);
		// The login screen finishing marks the server's answer. back(main) then resumes the home
		// screen that it covered.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		back(main);
		return main;
	}
}
