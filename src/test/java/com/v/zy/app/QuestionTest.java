/*
 * Robolectric tests of a book chapter's question list. They cover which rows show a question or an
 * answer, the score record reached from the coin count, opening a question and its answer image,
 * and uploading a question photo or an answer. Each test logs in with BookTest.home, opens the
 * English book and taps the SECTION chapter through chapter, then drives the screens with AppRun
 * taps and catches each started screen with AppRun.next. A photo comes from pickPhoto, which
 * answers the gallery pick intent with a temporary PNG. Server effects are read back from
 * VZyTestServer tables such as pending_questions.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyQuestionActivity;
import com.ixsanor.mobile.activity.VZyQuestionListActivity;
import com.ixsanor.mobile.activity.VZyScoreRecordListActivity;
import com.ixsanor.mobile.activity.VZyShowImageActivity;
import com.ixsanor.mobile.activity.VZyUploadAnswerNewActivity;
import com.ixsanor.mobile.activity.VZyUploadQuestionActivity;
import com.v.zy.R;
import com.v.zy.server.VZyTestServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.prilarex.model.VObjectModel;
import org.robolectric.shadows.ShadowToast;

public class QuestionTest extends AppTestBase {

	/**
	 * Chapter row text tapped on the book page; the upload screens show it followed by "/" and the
	 * question number, which is how the asserts build their expected text.
	 */
	static final String SECTION = "Section A 1a-2d";

	@Test
	public void studyAChaptersQuestionsScoresAndAnAnswer() throws Exception {
		VZyQuestionListActivity list = chapter(BookTest.home("xiaoming", "123456"));
		ListView questions = AppRun.view(list, R.id.list_question);
		// Only questions 1 to 3 are laid out in this chapter's list, so no row for question 4 may
		// appear.
		assertFalse(EssayTest.rows(questions).contains("第4题"));
		// image gives 0 for a picture that was loaded rather than taken from a resource, so
		// question 1 has a picture, question 3 shows the no-question placeholder and question 2
		// shows the no-answer one.
		assertNotEquals(R.drawable.question_no_question, image(BookTest.row(questions, "第1题"), R.id.img_question));
		assertEquals(R.drawable.question_no_question, image(BookTest.row(questions, "第3题"), R.id.img_question));
		assertEquals(R.drawable.question_no_answer, image(BookTest.row(questions, "第2题"), R.id.img_answer));

		// The coin count opens the score record, which must show the total 120 and the sign-in and
		// upload entries.
		AppRun.tap(list, R.id.txt_coin);
		VZyScoreRecordListActivity scores = AppRun.next(list, VZyScoreRecordListActivity.class);
		String texts = AppRun.texts(scores);
		assertTrue(texts, texts.contains("120") && texts.contains("每日签到+1分") && texts.contains("上传题目+5分"));
		scores.finish();

		AppRun.back(list);
		// The tap goes to question 1's answer icon, not the whole row, and opens the question
		// screen with its answer section shown.
		AppRun.tap(BookTest.row(questions, "第1题").findViewById(R.id.img_answer));
		final VZyQuestionActivity question = AppRun.next(list, VZyQuestionActivity.class);
		assertTrue(AppRun.view(question, R.id.lay_answer).isShown());
		// Answers arrive asynchronously, so the test waits for the answerer's name before tapping
		// the first answer image.
		BookTest.waitTexts(question, "小红");
		AppRun.tap(question, R.id.img_answer1);
		VZyShowImageActivity answer = AppRun.next(question, VZyShowImageActivity.class);
		assertTrue(AppRun.texts(answer).contains("1题"));
	}

	@Test
	public void askAQuestionByPhotoAndSeeItInTheList() throws Exception {
		VZyBookInfoActivity book = BookTest.openBook(BookTest.home("xiaoming", "123456"), BookTest.ENGLISH);
		VZyQuestionListActivity list = chapter(book);
		// Question 3 has no question yet, so the question screen shows its empty layout holding
		// the upload button.
		AppRun.tap(BookTest.row((ListView) AppRun.view(list, R.id.list_question), "第3题"));
		VZyQuestionActivity question = AppRun.next(list, VZyQuestionActivity.class);
		assertTrue(AppRun.view(question, R.id.lay_no_question).isShown());
		AppRun.tap(question, R.id.btn_upload_question);
		VZyUploadQuestionActivity upload = AppRun.next(question, VZyUploadQuestionActivity.class);
		assertTrue(AppRun.texts(upload).contains(SECTION + "/第3题"));

		// The photo button opens the source dialog; choosing the album entry starts a pick intent,
		// which pickPhoto answers.
		AppRun.tap(upload, R.id.btn_photo1);
		choose(upload, "从相册选取");
		pickPhoto(upload);
		AppRun.tap(upload, R.id.btn_upload);
		// The upload is sent asynchronously and the screen closes on success, so the toast is
		// checked only after waitFinished returns.
		waitFinished(upload);
		assertEquals("题目已提交审核", ShadowToast.getTextOfLatestToast());

		// Closing both screens and opening the chapter again makes the list load anew, so question
		// 3's row now shows the uploaded picture.
		question.finish();
		list.finish();
		AppRun.back(book);
		ListView questions = AppRun.view(chapter(book), R.id.list_question);
		assertNotEquals(R.drawable.question_no_question, image(BookTest.row(questions, "第3题"), R.id.img_question));
	}

	@Test
	public void aQuestionWithNoPhotoIsNotSent() throws Exception {
		VZyQuestionListActivity list = chapter(BookTest.home("xiaoming", "123456"));
		// Tapping question 3's question icon goes straight to the upload screen, unlike a row tap,
		// which opens the question screen first.
		AppRun.tap(BookTest.row((ListView) AppRun.view(list, R.id.list_question), "第3题").findViewById(R.id.img_question));
		VZyUploadQuestionActivity upload = AppRun.next(list, VZyUploadQuestionActivity.class);
		// No photo has been picked, so the upload is refused on the device with a toast and the
		// server's pending table stays empty.
		AppRun.tap(upload, R.id.btn_upload);
		assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
		assertEquals(0, VZyTestServer.table("pending_questions").size());
	}

	@Test
	public void uploadAnAnswerToAQuestion() throws Exception {
		VZyUploadAnswerNewActivity upload = answerPage(BookTest.home("xiaoming", "123456"));
		AppRun.tap(upload, R.id.btn_upload);
		waitFinished(upload);
		assertEquals("你的答案已提交审核，请等待审核结果.", ShadowToast.getTextOfLatestToast());
		// The first pending entry must be an answer to chapter 3012, question 2, from answerer id
		// 1.
		VObjectModel sent = VZyTestServer.table("pending_questions").get(0);
		assertEquals("answer", sent.getString("kind"));
		assertEquals(3012, sent.getLong("chapter_id"));
		assertEquals(2, sent.getLong("number"));
		assertEquals(1, sent.getLong("answerer_id"));
	}

	@Test
	public void theServerRefusesAnUploadFromABannedUser() throws Exception {
		// The server refuses uploads from this account, so the test waits for the refusal toast
		// rather than for the screen to close.
		VZyUploadAnswerNewActivity upload = answerPage(BookTest.home("xiaohong", "abc123"));
		AppRun.tap(upload, R.id.btn_upload);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "你已被禁止上传".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// On refusal the screen stays open and nothing is queued.
		assertFalse(upload.isFinishing());
		assertEquals(0, VZyTestServer.table("pending_questions").size());
	}

	/** Question 2 of the chapter (it has a question, no answer yet): its answer page with a photo picked. */
	static VZyUploadAnswerNewActivity answerPage(com.ixsanor.mobile.activity.VZyMainActivity main) throws Exception {
		VZyQuestionListActivity list = chapter(main);
		AppRun.tap(BookTest.row((ListView) AppRun.view(list, R.id.list_question), "第2题").findViewById(R.id.img_answer));
		final VZyUploadAnswerNewActivity upload = AppRun.next(list, VZyUploadAnswerNewActivity.class);
		assertTrue(AppRun.texts(upload).contains(SECTION + "/第2题"));
		// The answer grid's first cell holds the image button that opens the source dialog.
		android.widget.GridView grid = AppRun.view(upload, R.id.list_item);
		AppRun.tap(grid.getChildAt(0).findViewById(R.id.btn_image));
		choose(upload, "从相册选取");
		pickPhoto(upload);
		// Draining the main looper lays out the cell for the picked photo before the grid's
		// children are counted.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, grid.getChildCount());
		return upload;
	}

	/**
	 * Overload that first opens the English book from the home screen.
	 */
	static VZyQuestionListActivity chapter(com.ixsanor.mobile.activity.VZyMainActivity main) throws Exception {
		return chapter(BookTest.openBook(main, BookTest.ENGLISH));
	}

	/** Taps the chapter on the book page. */
	static VZyQuestionListActivity chapter(VZyBookInfoActivity book) throws Exception {
		// The chapter list fills after the book page opens, so the test waits for the view and
		// then for the SECTION row.
		ListView chapters = (ListView) BookTest.waitView(book, R.id.list_chapter);
		AppRun.tap(BookTest.waitRow(chapters, SECTION));
		return AppRun.next(book, VZyQuestionListActivity.class);
	}

	/** Picks an entry of the photo source dialog. */
	static void choose(Activity activity, String entry) throws Exception {
		ListView functions = (ListView) BookTest.waitView(activity, R.id.list_function);
		AppRun.tap(BookTest.row(functions, entry));
	}

	/**
	 * Polls until the activity has called finish; an upload screen does this when the server
	 * accepts the upload.
	 */
	static void waitFinished(final Activity activity) throws Exception {
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** The resource an image view shows (0 for a loaded picture). */
	static int image(View row, int id) {
		// The shadow drawable records the resource id it was inflated from; a drawable built from
		// a loaded bitmap has none, which is why the result is 0.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The gallery the app opened gives back a photo. */
	static void pickPhoto(Activity activity) throws Exception {
		// Takes the intent the activity started for a result, checks that it is a pick, and
		// returns RESULT_OK with a file Uri on that same intent, so the activity's result handler
		// receives the photo.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
	}

	/** A photo as the camera or the gallery leaves it on the device. */
	static File photo() throws Exception {
		// Each call makes a new temporary file holding a blank 400x300 RGB image written as PNG by
		// ImageIO.
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
