/*
 * Runs the app end to end under Robolectric: pushed messages into the message centre, the settings
 * switches and cache clearing, the about and update screens, and the prompt shown on leaving.
 * Tests share helpers. push delivers a notification whose JSON extras carry a message id and waits
 * until the app has stored it. openPushed taps that notification and follows the jump screen into
 * the message centre, and clickMessage finds a list row by its text. Tests that push must call
 * registerPushReceiver first; each call registers one more receiver on the application.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixsanor.mobile.activity.VZyAboutActivity;
import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyMessageActivity;
import com.ixsanor.mobile.activity.VZySystemSettingsActivity;
import com.ixsanor.mobile.activity.VZyTermOfServiceActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;
import com.v.zy.mobile.util.VZyPushReceiver;
import com.v.zy.mobile.view.SwitchButton;
import com.v.zy.server.VZyTestServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

	/**
	 * Robolectric registers the manifest's receivers with their actions only, so the push stand-in's broadcasts
	 * (which carry the app's package as category, as JPush's do) would match none: register the push receiver
	 * with its whole manifest filter, as the system does.
	 */
	static void registerPushReceiver() {
		// One filter holds both actions, so the same receiver handles delivery and the tap that
		// opens a notification.
		IntentFilter filter = new IntentFilter(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		filter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
		filter.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within the app itself.
		RuntimeEnvironment.getApplication().registerReceiver(new VZyPushReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
	}

	/** The push service hands over message messageId; waits until the app has stored it. */
	private static int push(long messageId) throws Exception {
		// The count is read before delivery so the wait below can tell when a new row has been
		// counted.
		final int unread = AppState.getUserDb().getUnreadCount();
		// For messageId 6001 the extras are {"MID":6001}. A positive return is the id of a shown
		// notification; with push switched off the result is 0.
		int id = JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "1", "图书已上架", "有新消息",
				"{\"MID\":" + messageId + "}");
		assertTrue(id > 0);
		// Waiting here means the receiver has finished storing before the caller opens the
		// notification.
		AppRun.waitFor(() -> AppState.getUserDb().getUnreadCount() > unread);
		return id;
	}

	/** Clicks the message centre's item showing that text. */
	static void clickMessage(final VZyMessageActivity messages, final String text) throws Exception {
		final ListView list = AppRun.view(messages, R.id.list_message);
		// The search is retried until it returns a view, because the list may still be filling.
		// Only rows currently laid out as children are searched, so a row scrolled out of view is
		// not found.
		View item = AppRun.waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (BookTest.contains(list.getChildAt(i), text)) {
					return list.getChildAt(i);
				}
			}
			// null means not found yet, so the wait goes on.
			return null;
		});
		AppRun.tap(item);
	}

	static VZyMessageActivity openPushed(VZyMainActivity main, int notification) throws Exception {
		// The tap must route through VZyJumpActivity before the message centre, and both hops are
		// required in that order.
		assertTrue(JPushInterface.openNotification(RuntimeEnvironment.getApplication(), notification));
		return AppRun.next(AppRun.next(main, VZyJumpActivity.class), VZyMessageActivity.class);
	}

	@Test
	public void pushedMessageOpensItsBook() throws Exception {
		registerPushReceiver();
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		// Message 6001 resolves to a book whose details screen opens, while 6002 in the next test
		// leads to a toast instead.
		VZyMessageActivity messages = openPushed(main, push(6001));
		assertTrue(AppRun.texts(messages).contains("《七年级英语上册 课时作业》已上架"));
		clickMessage(messages, "《七年级英语上册 课时作业》已上架");
		VZyBookInfoActivity book = AppRun.next(messages, VZyBookInfoActivity.class);
		assertTrue(AppRun.texts(book).contains("北京师范大学出版社"));
	}

	@Test
	public void messageForABookThatNoLongerExists() throws Exception {
		registerPushReceiver();
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		VZyMessageActivity messages = openPushed(main, push(6002));
		clickMessage(messages, "《八年级物理》已上架");
		// A book that cannot be found shows a toast and opens no details screen.
		AppRun.waitFor(() -> "该书已不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void noPushWhilePushIsOff() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.lay_system_settings);
		VZySystemSettingsActivity settings = AppRun.next(main, VZySystemSettingsActivity.class);
		SwitchButton notice = AppRun.view(settings, R.id.switch_notice);
		assertTrue(notice.isChecked());
		// Touching the switch's centre toggles it, and the checks before and after prove the state
		// changed.
		AnswerTest.touch(notice, notice.getWidth() / 2, notice.getHeight() / 2);
		assertFalse(notice.isChecked());
		// With notifications off, delivery shows nothing and returns 0.
		assertEquals(0, JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "1", "图书已上架", "有新消息",
				"{\"MID\":6001}"));
		AnswerTest.touch(notice, notice.getWidth() / 2, notice.getHeight() / 2);
		assertTrue(notice.isChecked());
		// This test registers no receiver, so it only checks that delivery works again and does
		// not wait for a stored message.
		assertTrue(JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "1", "欢迎", "欢迎", "{\"MID\":-1}") > 0);
	}

	@Test
	public void settingsNetworkModeAndClearingTheCache() throws Exception {
		final VZyMainActivity main = BookTest.home("xiaoming", "123456");
		VZyBookInfoActivity book = BookTest.openBook(main, BookTest.MATHS);
		BookTest.waitAnswers(book);
		AppRun.tap(book, R.id.download_bt);
		BookTest.waitTexts(book, "已经完成下载");
		AppRun.tap(BookTest.waitView(book, R.id.btn_commit));
		// Answer images for the downloaded book are expected under this directory of the external
		// pictures folder.
		File downloaded = new File(book.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "standard_answer/1");
		assertTrue(new File(downloaded, "sa_3101_1.png").exists());
		book.finish();

		AppRun.back(main);
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.lay_system_settings);
		final VZySystemSettingsActivity settings = AppRun.next(main, VZySystemSettingsActivity.class);
		final TextView size = AppRun.view(settings, R.id.txt_memory_size);
		AppRun.waitFor(() -> size.getText().length() > 0);
		// "0.00B" is what the size shows for an empty cache, so a downloaded book must give some
		// other value.
		assertNotEquals("0.00B", size.getText().toString());
		SwitchButton network = AppRun.view(settings, R.id.switch_network);
		// The network switch starts off. After it is turned on, it must stay on through the cache
		// clear and the reopened screen.
		assertFalse(network.isChecked());
		AnswerTest.touch(network, network.getWidth() / 2, network.getHeight() / 2);
		assertTrue(network.isChecked());

		AppRun.tap(settings, R.id.rlay_clear_memory);
		// The confirm button appears only after the clear request, so the tap waits for it.
		AppRun.waitFor(() -> settings.findViewById(R.id.btn_commit) != null);
		AppRun.tap(settings, R.id.btn_commit);
		// Clearing the cache removes the downloaded answer directory.
		AppRun.waitFor(() -> !downloaded.exists());

		settings.finish();
		AppRun.back(main);
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.lay_system_settings);
		VZySystemSettingsActivity again = AppRun.next(main, VZySystemSettingsActivity.class);
		// A freshly opened settings screen recomputes the size, which must now read as empty.
		AnswerTest.waitText(again, R.id.txt_memory_size, "0.00B");
		assertTrue(((SwitchButton) AppRun.view(again, R.id.switch_network)).isChecked());
	}

	@Test
	public void aboutOpensTheTermsOfService() throws Exception {
		VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.btn_about);
		VZyAboutActivity about = AppRun.next(main, VZyAboutActivity.class);
		assertTrue(AppRun.texts(about).contains("V2.1.0"));
		AppRun.tap(about, R.id.btn_service);
		assertTrue(AppRun.texts(AppRun.next(about, VZyTermOfServiceActivity.class)).contains("服务条款"));
	}

	@Test
	public void updateCheckFindsTheNewestVersion() throws Exception {
		final VZyMainActivity main = AppRun.logIn(AppRun.firstRun(), "xiaoming", "123456");
		AppRun.openMenu(main);
		AppRun.tap(main, R.id.btn_update);
		BookTest.waitTexts(main, "恭喜你，你当前已是最新版本");
	}

	@Test
	public void anOlderInstallIsOfferedTheNewVersionAtStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Setting the installed versionCode to 20 makes the start screen treat the server's 2.1.0
		// package as newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 20;
		File apk = new File(System.getProperty(VZyTestServer.DATA_PROPERTY), "app/vzy-2.1.0.apk");
		// The package is written into the test server's data directory, so the installer's content
		// can be compared with this text.
		Files.write(apk.toPath(), "new version".getBytes());
		final VZyJumpActivity jump = AppRun.launch(VZyJumpActivity.class);
		BookTest.waitTexts(jump, "发现新版本2.1.0");
		// the installer is handed a link that it may read, to the downloaded package
		AppRun.tap(jump, R.id.btn_update);
		// Waits until tapping update has started an activity, then takes the intent it was given.
		Intent install = AppRun.waitFor(() -> shadowOf(jump).getNextStartedActivity());
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = jump.getContentResolver().openInputStream(install.getData())) {
			assertEquals("new version", new String(in.readAllBytes()));
		}
	}

	@Test
	public void leavingTheAppOffersTheCompanionAppOnce() throws Exception {
		final VZyMainActivity main = AppRun.firstRun();
		AppRun.tap(main, R.id.btn_close);
		// The first back press is consumed (returns true) and shows the companion app offer
		// instead of leaving.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AppRun.tap(AppRun.<View>waitFor(() -> main.findViewById(R.id.btn_other)));
		AppRun.waitFor(() -> main.findViewById(R.id.btn_other) == null);
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		// Accepting the offer queues exactly one download, and it points at the companion package.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/app/VStudy.apk"));

		// A second back press is also consumed, but the offer is not shown again and the activity
		// does not finish.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AppRun.waitFor(() -> true);
		assertEquals(null, main.findViewById(R.id.btn_other));
		assertFalse(main.isFinishing());
	}
}
