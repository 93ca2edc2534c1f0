/*
 * Robolectric tests that take a logged-in user through asking for a workbook the server lacks,
 * following those requests through review, approval and refusal, and opening a pushed test paper.
 * The private helpers chain in screen order: requestForm reaches a series' request form from a
 * scanned code, fillIn picks version, grade and subject, photos supplies the cover and CIP
 * pictures through pickPhoto, and send scans the book's barcode and submits. Screens started for a
 * result are never launched by Robolectric, so the helpers read each recorded start from the
 * shadow activity and hand the result back themselves. Each test checks the counts and rows shown
 * in the request screens.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.CaptureActivity;
import com.ixsanor.mobile.activity.VZyAddBookBarcodeActivity;
import com.ixsanor.mobile.activity.VZyAddBookCIPActivity;
import com.ixsanor.mobile.activity.VZyAddBookCoverActivity;
import com.ixsanor.mobile.activity.VZyAddBookScreenNew2Activity;
import com.ixsanor.mobile.activity.VZyAddBookScreenNewActivity;
import com.ixsanor.mobile.activity.VZyAddBookSearchBarCodeActivity;
import com.ixsanor.mobile.activity.VZyKeyWordSearchActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyMessageActivity;
import com.ixsanor.mobile.activity.VZyScanBarcodeSeriesActivity;
import com.ixsanor.mobile.activity.VZyScanSeriesActivity;
import com.ixsanor.mobile.activity.VZySearchKeywordActivity;
import com.ixsanor.mobile.activity.VZyShowExampleImageActivity;
import com.ixsanor.mobile.activity.VZyShowTestPaperActivity;
import com.ixsanor.mobile.activity.VZyUploadBookTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadHelpBookTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadedBookTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadingBookTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadnoBookTaskActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.R;
import com.v.zy.server.VZyData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookRequestTest extends AppTestBase {

	/** The photo the user picks from the gallery after tapping the photo button, as the gallery would return it
	 * (the request is taken off both of Robolectric's lists of started activities). */
	private static void pickPhoto(Activity activity, int button) throws Exception {
		// The photo button first shows a chooser, so the album entry is waited for before it is
		// tapped.
		AppRun.tap(AppRun.view(activity, button));
		AppRun.tap(AppRun.<View>waitFor(() -> activity.findViewById(R.id.album)));
		ShadowActivity shadow = shadowOf(activity);
		// The same start sits in both of the shadow's queues, so it is popped from each; left in
		// the plain queue, it would be the first started activity any later lookup on this
		// activity finds.
		ShadowActivity.IntentForResult pick = AppRun.waitFor(() -> shadow.getNextStartedActivityForResult());
		shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A real temporary file holding the blank PNG bytes, so the app can open the returned file
		// URI as it would a gallery image.
		File photo = File.createTempFile("photo", ".png");
		Files.write(photo.toPath(), VZyData.BLANK_PNG);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** From the home screen to the request form of the series the scanned code belongs to (黄冈小状元). */
	private static VZyAddBookScreenNewActivity requestForm(VZyMainActivity main) throws Exception {
		// Keyword search, then the add-book entry of the results, then the series scan screen.
		AppRun.tap(main, R.id.btn_search_key_word_rl);
		VZySearchKeywordActivity keywords = AppRun.next(main, VZySearchKeywordActivity.class);
		((EditText) AppRun.view(keywords, R.id.edit_key_word)).setText("黄冈");
		AppRun.tap(keywords, R.id.btn_search);
		VZyKeyWordSearchActivity search = AppRun.next(keywords, VZyKeyWordSearchActivity.class);
		AppRun.tap(search, R.id.lay_add_book);
		VZyScanSeriesActivity scanSeries = AppRun.next(search, VZyScanSeriesActivity.class);
		AppRun.tap(scanSeries, R.id.scan_series_btn);
		FindingTest.scan(scanSeries, "9787107200003");
		VZyScanBarcodeSeriesActivity series = AppRun.next(scanSeries, VZyScanBarcodeSeriesActivity.class);
		PullToRefreshListView list = AppRun.view(series, R.id.pull_list);
		// The series list fills after the server answers, so rows are waited for before one is
		// tapped.
		AppRun.waitFor(() -> AppRun.rows(list.getRefreshableView()) > 0);
		FindingTest.tap(list.getRefreshableView(), 1);
		return AppRun.next(series, VZyAddBookScreenNewActivity.class);
	}

	/** Year 2015, publisher 人教版, then grade and subject on the next screen; returns the barcode screen. */
	private static VZyAddBookBarcodeActivity fillIn(VZyAddBookScreenNewActivity form, boolean cover) throws Exception {
		// Version cell 3 is chosen, then the grade list that btn_version opens only appears later,
		// hence the wait before its first row is tapped.
		FindingTest.choose(AppRun.<GridView>view(form, R.id.gv_version), 3);
		AppRun.tap(form, R.id.btn_version);
		FindingTest.tap(AppRun.<ListView>waitFor(() -> form.findViewById(R.id.list_grade)), 0);
		assertEquals("人教版", AppRun.<TextView>view(form, R.id.btn_version).getText().toString());
		AppRun.tap(form, R.id.btn_book);
		VZyAddBookScreenNew2Activity form2 = AppRun.next(form, VZyAddBookScreenNew2Activity.class);
		FindingTest.choose(AppRun.<GridView>view(form2, R.id.gv_subjects), 0);
		// 一年级 to 六年级 have their 语文 books in the series already
		assertFalse(FindingTest.choose(AppRun.<GridView>view(form2, R.id.gv_grids), 0).isClickable());
		// Cell 6 is the first grade past the six the comment above says are taken.
		FindingTest.choose(AppRun.<GridView>view(form2, R.id.gv_grids), 6);
		AppRun.tap(AppRun.view(form2, R.id.btn_book));
		VZyAddBookCoverActivity coverScreen = AppRun.next(form2, VZyAddBookCoverActivity.class);
		// Without a cover photo the upload tap must not leave the cover screen; null tells the
		// caller there is no barcode screen, and requestWithoutCoverPhotoIsStopped reads only the
		// toast.
		if (!cover) {
			AppRun.tap(coverScreen, R.id.btn_upload_1);
			return null;
		}
		return photos(coverScreen);
	}

	/** The cover and the CIP page photographed; returns the barcode screen. */
	private static VZyAddBookBarcodeActivity photos(VZyAddBookCoverActivity coverScreen) throws Exception {
		pickPhoto(coverScreen, R.id.btn_cover_photo);
		AppRun.tap(coverScreen, R.id.btn_upload_1);
		VZyAddBookCIPActivity cip = AppRun.next(coverScreen, VZyAddBookCIPActivity.class);
		// The example image is opened and closed before the photo is taken, so this screen must
		// come back to the CIP step.
		AppRun.tap(cip, R.id.image_example);
		AppRun.next(cip, VZyShowExampleImageActivity.class);
		AppRun.back(cip);
		// The CIP screen reuses the btn_cover_photo id for its own photo button.
		pickPhoto(cip, R.id.btn_cover_photo);
		AppRun.tap(cip, R.id.btn_upload_1);
		return AppRun.next(cip, VZyAddBookBarcodeActivity.class);
	}

	/** The user scans the book's barcode on the barcode screen. */
	private static void scanBarcode(VZyAddBookBarcodeActivity barcode, String code) throws Exception {
		AppRun.tap(barcode, R.id.btn_scan);
		ShadowActivity shadow = shadowOf(barcode);
		// As in pickPhoto, the scanner start is popped from both shadow queues.
		ShadowActivity.IntentForResult scan = AppRun.waitFor(() -> shadow.getNextStartedActivityForResult());
		shadow.getNextStartedActivity();
		// The scanner is built from the recorded intent, and the code is typed into its text box
		// instead of read from a camera.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		((EditText) AppRun.view(capture, R.id.edit_QR_Code)).setText(code);
		AppRun.tap(capture, R.id.btn_search);
		// The scanner must finish on search; its result code and intent are then delivered to the
		// barcode screen as its activity result.
		assertTrue(capture.isFinishing());
		shadow.receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	/** Uploads the photos, scans the code and sends the request; waits for the screen to say it is done. */
	private static void send(VZyAddBookBarcodeActivity barcode, String code) throws Exception {
		scanBarcode(barcode, code);
		AppRun.tap(barcode, R.id.btn_upload_1);
		// The commit button exists only after the upload tap.
		AppRun.tap(AppRun.<View>waitFor(() -> barcode.findViewById(R.id.btn_commit)));
		// Sending is done when text_1 reads "完成上传".
		AppRun.waitFor(() -> AppRun.<TextView>view(barcode, R.id.text_1).getText().toString().equals("完成上传"));
	}

	/** The "my homework" tab's add-book button: the screen of the user's requests. */
	private static VZyUploadBookTaskActivity myRequests(VZyMainActivity main) throws Exception {
		// The add-book button exists only once the second bottom tab is shown.
		AppRun.tap(main, R.id.btn_bottom_2);
		AppRun.tap(AppRun.<View>waitFor(() -> main.findViewById(R.id.btn_add_book)));
		return AppRun.next(main, VZyUploadBookTaskActivity.class);
	}

	/** What the screen draws (the pictures by the file they were decoded from). */
	private static String drawn(Activity activity) {
		// Robolectric's shadow canvas records a text description of the drawing, and this is what
		// drawn returns instead of pixels.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		activity.getWindow().getDecorView().draw(canvas);
		return shadowOf(canvas).getDescription();
	}

	private static VZyMainActivity xiaoming() throws Exception {
		// A fresh install, the home screen, then login as xiaoming.
		return AppRun.logIn(FindingTest.home(AppRun.firstRun()), "xiaoming", "123456");
	}

	/** Back on the home screen, the user's requests in review: the newest first, with its code, cover and CIP photo. */
	private static VZyUploadBookTaskActivity assertInReview(VZyMainActivity main, String code, int count) throws Exception {
		// Back on the main screen, so myRequests taps the tab there.
		AppRun.back(main);
		VZyUploadBookTaskActivity tasks = myRequests(main);
		// The count reads "共N册"; the seed has one request in review, so one new request gives
		// "共2册".
		assertEquals("共" + count + "册", AnswerTest.text(tasks, R.id.txt_uploading_num));
		AppRun.tap(tasks, R.id.btn_uploading);
		VZyUploadingBookTaskActivity reviewing = AppRun.next(tasks, VZyUploadingBookTaskActivity.class);
		ListView list = AppRun.view(reviewing, R.id.list_book_1);
		// The first child is the newest request, and the list fills after the server answers.
		View row = AppRun.waitFor(() -> list.getChildAt(0));
		assertEquals(code, ((TextView) row.findViewById(R.id.code_tv)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.coverphoto_iv).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.cip_iv).getVisibility());
		// Returns to the requests screen so the caller can read its other counts.
		AppRun.back(tasks);
		return tasks;
	}

	@Test
	public void askForAMissingWorkbook() throws Exception {
		VZyMainActivity main = xiaoming();
		send(fillIn(requestForm(main), true), "9787107209990");
		// Count 2 is the seeded request in review plus this one.
		assertInReview(main, "9787107209990", 2);
	}

	@Test
	public void trackMyRequestsAndDeleteARefusedOne() throws Exception {
		VZyMainActivity main = xiaoming();
		VZyUploadBookTaskActivity tasks = myRequests(main);
		// The seed holds exactly one request in each of the four states: in review, approved,
		// refused and answered.
		assertEquals("共1册", AnswerTest.text(tasks, R.id.txt_uploading_num));
		assertEquals("共1册", AnswerTest.text(tasks, R.id.txt_uploaded_num));
		assertEquals("共1册", AnswerTest.text(tasks, R.id.txt_uploaded_num_no));
		assertEquals("共1册", AnswerTest.text(tasks, R.id.txt_uploaded_num_help));

		AppRun.tap(tasks, R.id.btn_uploading);
		VZyUploadingBookTaskActivity reviewing = AppRun.next(tasks, VZyUploadingBookTaskActivity.class);
		assertTrue(AppRun.texts(reviewing).contains("9787107200101"));
		AppRun.back(tasks);
		AppRun.tap(tasks, R.id.btn_uploaded);
		VZyUploadedBookTaskActivity approved = AppRun.next(tasks, VZyUploadedBookTaskActivity.class);
		assertTrue(AppRun.texts(approved).contains("黄冈小状元 一年级语文上册"));
		AppRun.back(tasks);
		AppRun.tap(tasks, R.id.btn_uploaded_help);
		VZyUploadHelpBookTaskActivity answered = AppRun.next(tasks, VZyUploadHelpBookTaskActivity.class);
		assertTrue(AppRun.texts(answered).contains("黄冈小状元 一年级数学上册"));
		AppRun.back(tasks);
		AppRun.tap(tasks, R.id.btn_upload_no);
		VZyUploadnoBookTaskActivity refused = AppRun.next(tasks, VZyUploadnoBookTaskActivity.class);
		assertTrue(AppRun.texts(refused).contains("封面不清晰"));

		// Delete mode, tick the first refused row, confirm, then accept the dialog; the reason
		// "封面不清晰" leaving the screen shows the delete took effect.
		AppRun.tap(refused, R.id.btn_delete);
		ListView list = AppRun.view(refused, R.id.list_book);
		AppRun.tap(AppRun.<View>waitFor(() -> list.getChildAt(0)).findViewById(R.id.check_delete));
		AppRun.tap(refused, R.id.btn_confirm_delete);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		AppRun.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
		AppRun.waitFor(() -> !AppRun.texts(refused).contains("封面不清晰"));

		// A newly opened requests screen must show the refused count at zero.
		AppRun.back(main);
		assertEquals("共0册", AnswerTest.text(myRequests(main), R.id.txt_uploaded_num_no));
	}

	@Test
	public void askAgainForARefusedBook() throws Exception {
		VZyMainActivity main = xiaoming();
		VZyUploadBookTaskActivity tasks = myRequests(main);
		AppRun.tap(tasks, R.id.btn_upload_no);
		VZyUploadnoBookTaskActivity refused = AppRun.next(tasks, VZyUploadnoBookTaskActivity.class);
		ListView list = AppRun.view(refused, R.id.list_book);
		// Resubmitting a refused request goes straight to the cover screen and skips the series
		// and grade form.
		AppRun.tap(AppRun.<View>waitFor(() -> list.getChildAt(0)).findViewById(R.id.update_ll));
		send(photos(AppRun.next(refused, VZyAddBookCoverActivity.class)), "9787303200310");
		// The refused request moves to review: in review becomes 2 (seeded one plus this) and
		// refused drops to 0.
		assertEquals("共0册", AnswerTest.text(assertInReview(main, "9787303200310", 2), R.id.txt_uploaded_num_no));
	}

	@Test
	public void requestWithoutCoverPhotoIsStopped() throws Exception {
		// fillIn with no cover taps upload on an empty cover screen.
		fillIn(requestForm(xiaoming()), false);
		assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void barcodeOfAnExistingBookShowsTheBook() throws Exception {
		VZyAddBookBarcodeActivity barcode = fillIn(requestForm(xiaoming()), true);
		// 9787107200002 is already a known book, so scanning it opens that book's search result
		// instead of continuing the request.
		scanBarcode(barcode, "9787107200002");
		VZyAddBookSearchBarCodeActivity found = AppRun.next(barcode, VZyAddBookSearchBarCodeActivity.class);
		BookTest.waitTexts(found, "黄冈小状元 一年级语文下册");
	}

	@Test
	public void pushedTestPaperOpensItsPages() throws Exception {
		// The push receiver is registered before login, so the delivered notification reaches the
		// app.
		MessageTest.registerPushReceiver();
		VZyMainActivity main = xiaoming();
		// The returned notification id is what openPushed opens; the extras carry MID 2701.
		int notification = JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "1", "试卷审核通过",
				"有新消息", "{\"MID\":2701}");
		// Test paper 2601 must be loaded before the message is opened, or the paper screen would
		// have no pages.
		AppRun.waitFor(() -> AppState.getTestPaperMap().containsKey(2601L));
		VZyMessageActivity messages = MessageTest.openPushed(main, notification);
		MessageTest.clickMessage(messages, "队友，你提交的试卷审核通过！");
		VZyShowTestPaperActivity paper = AppRun.next(messages, VZyShowTestPaperActivity.class);
		// The counter starts at "1/3"; after setCurrentItem(1) it must read "2/3", and each page's
		// picture file must appear in what is drawn.
		assertEquals("1/3", AnswerTest.text(paper, R.id.txt_num));
		AppRun.waitFor(() -> drawn(paper).contains("paper_2601_1.png"));
		AppRun.<ViewPager>view(paper, R.id.pager).setCurrentItem(1);
		assertEquals("2/3", AnswerTest.text(paper, R.id.txt_num));
		AppRun.waitFor(() -> drawn(paper).contains("paper_2601_2.png"));
	}
}
