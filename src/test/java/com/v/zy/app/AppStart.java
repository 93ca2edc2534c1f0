package com.v.zy.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.v.zy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the replacement server in-process, then the app from the manifest's launcher, under
 * Robolectric; prints each screen it reaches (activity and visible texts). A first run walks through the guide.
 * Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + System.getProperty("vzy.server"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher activity is read from the manifest's launch intent, so the test names no
		// class.
		Activity screen = AppRun.launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class));
		print(screen);
		// At most three screens after the launcher are followed.
		for (int i = 0; i < 3; i++) {
			final Activity from = screen;
			Intent next;
			try {
				// peek leaves the intent queued for AppRun.next(). If no start comes within the 30
				// s, the test ends and passes.
				next = AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity());
			} catch (AssertionError e) {
				return;
			}
			screen = AppRun.next(from, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
			print(screen);
			// The guide is recognised by its pager; paging to the end and tapping leaves it.
			if (screen.findViewById(R.id.welcome_vp) != null) {
				((ViewPager) screen.findViewById(R.id.welcome_vp)).setCurrentItem(3);
				AppRun.tap(screen.findViewById(R.id.iv_study_fouth));
			}
		}
	}

	private static void print(Activity screen) {
		System.out.println("screen: " + screen.getClass().getName() + "\n" + AppRun.texts(screen));
	}
}
