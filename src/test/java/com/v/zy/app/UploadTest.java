/*
 * Tests of uploading answer photos for a book: picking gallery photos into the work grid,
 * submitting, the upload hub with its draft, in-review, approved and rejected lists, and deleting
 * drafts. gallery writes PNG files into a temporary Camera folder and registers the Gallery
 * provider under authority "media" to return their paths, so ImageActivity lists them; pick then
 * ticks photos by index and sends them to the grid. Results are checked on the server: the login
 * reply's model argument 9 holds the drafts, and tasks fetches the upload summary, whose lists are
 * read by argument index.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;

import com.ixsanor.mobile.activity.VZyAddBookAnswerWorkActivity;
import com.ixsanor.mobile.activity.VZyBookInfoActivity;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZySearchListActivity;
import com.ixsanor.mobile.activity.VZyUploadNoCataLogTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadedTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadingCataLogTaskActivity;
import com.ixsanor.mobile.activity.VZyUploadingTaskActivity;
import com.v.zy.R;
import com.v.zy.mobile.batchSelection.ImageActivity;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.server.VZyData;
import com.v.zy.server.VZyTestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.prilarex.comm.request.VReqResultContext;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UploadTest extends AppTestBase {

	@Test
	public void uploadAnswerPhotosForAChapter() throws Exception {
		// Two photos in the gallery; pick counts them from 1.
		gallery("page1.png", "page2.png");
		VZyAddBookAnswerWorkActivity work = openUpload(AnswerTest.openBook());
		GridView grid = AppRun.view(work, R.id.grid_upload);
		// Tapping the first grid cell opens the picker; taking photos 1 and 2 leaves 3 cells in
		// the grid.
		AppRun.tap(grid.getChildAt(0));
		pick(work, grid, 3, 1, 2);
		// Stores the page list of book 1's draft for the chapter starting "全部", to compare after
		// submitting.
		String pages = catalog(BookTest.login("xiaoming", "123456").getModelArg(9, new VZyBookList()), 1, "全部").getCatalog();
		// a page put in before the first one
		AppRun.tap(grid.getChildAt(0).findViewById(R.id.btn_delete));
		AppRun.tap(BookTest.waitView(work, R.id.btn_pre));
		pick(work, grid, 4, 1);
		AppRun.tap(work, R.id.submit_tv);
		BookTest.waitTexts(work, "请稍等，小互会尽快完成审核");
		// Everything after the first "|" field of the submitted list must equal the stored draft
		// list, so the new page comes first. Example: a draft of "a|b" gives a submitted "c|a|b".
		VZyCatalog sent = catalog(tasks(1).getModelArg(0, new VZyBookList()), 1, "全部");
		assertEquals(pages, sent.getCatalog().split("\\|", 2)[1]);
		// The uploader is recorded as user 1.
		assertEquals(1, sent.getUploader());
	}

	@Test
	public void uploadAnswersFromMyUploadsStartsWithFindingTheBook() throws Exception {
		VZyMainActivity main = BookTest.home("xiaoming", "123456");
		AppRun.tap(main, R.id.btn_add_catalog);
		VZyUploadTaskActivity uploads = AppRun.next(main, VZyUploadTaskActivity.class);
		AppRun.tap(uploads, R.id.btn_upload_answer);
		// the book is found by keyword: the keywords show as chips
		BookTest.waitTexts(AppRun.next(uploads, VZySearchListActivity.class), "英语");
	}

	@Test
	public void anUploadWithNoPhotoIsNotSent() throws Exception {
		VZyAddBookAnswerWorkActivity work = openUpload(AnswerTest.openBook());
		AppRun.tap(work, R.id.submit_tv);
		AccountTest.waitForToast("请先拍几张答案");
		// The login reply still lists the same 2 drafts as before.
		assertEquals(2, BookTest.login("xiaoming", "123456").getModelArg(9, new VZyBookList()).getCount());
	}

	@Test
	public void aBannedUserSeesTheBanAndNothingIsSent() throws Exception {
		// For this account the upload tab shows a full-screen ban layout with a commit button
		// instead of starting the work screen, and the account has no drafts.
		VZyBookInfoActivity book = BookTest.openBook(BookTest.home("xiaohong", "abc123"), "三年级语文下册 课本");
		BookTest.waitView(book, R.id.download_bt);
		AppRun.tap(book, R.id.btn_bottom_3);
		BookTest.waitView(book, R.id.btn_layout_full);
		assertTrue(AppRun.view(book, R.id.btn_commit).isShown());
		assertNull(shadowOf(book).getNextStartedActivity());
		assertEquals(0, BookTest.login("xiaohong", "abc123").getModelArg(9, new VZyBookList()).getCount());
	}

	@Test
	public void submitADraftAndResubmitARejectedUpload() throws Exception {
		VZyMainActivity main = BookTest.home("xiaoming", "123456");
		AppRun.tap(main, R.id.btn_add_catalog);
		final VZyUploadTaskActivity hub = AppRun.next(main, VZyUploadTaskActivity.class);
		// The counts load asynchronously; once the rejected count is in, the other three counts
		// are checked.
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AnswerTest.text(hub, R.id.txt_no_num).equals("共2册");
			}
		});
		assertEquals("共2册", AnswerTest.text(hub, R.id.txt_upload_num));
		assertEquals("共1册", AnswerTest.text(hub, R.id.txt_ing_num));
		assertEquals("共1册", AnswerTest.text(hub, R.id.txt_ed_num));

		AppRun.tap(hub, R.id.btn_upload);
		VZyUploadingTaskActivity drafts = AppRun.next(hub, VZyUploadingTaskActivity.class);
		// Submitting the English draft puts it under review; its "Unit 1" upload in the summary's
		// list 0 has status 2.
		AppRun.tap(AnswerTest.row(drafts, R.id.list_book, BookTest.ENGLISH).findViewById(R.id.upload_ll));
		BookTest.waitTexts(drafts, "请稍等，小互会尽快完成审核");
		assertEquals(2, catalog(tasks(1).getModelArg(0, new VZyBookList()), 2, "Unit 1").getStatus());

		AppRun.back(hub);
		AppRun.tap(hub, R.id.btn_no);
		final VZyUploadNoCataLogTaskActivity rejected = AppRun.next(hub, VZyUploadNoCataLogTaskActivity.class);
		// After resubmitting, the rejected list holds only the maths book and its count text.
		AppRun.tap(AnswerTest.row(rejected, R.id.list_book, BookTest.ENGLISH).findViewById(R.id.upload_ll));
		BookTest.waitTexts(rejected, "请稍等，小互会尽快完成审核");
		String shown = AppRun.texts(rejected);
		assertTrue(shown, !shown.contains(BookTest.ENGLISH) && shown.contains(BookTest.MATHS) && shown.contains("共找到1本书"));
		// Enter delete mode, tick the maths row, confirm, then accept the dialog.
		AppRun.tap(rejected, R.id.btn_delete);
		AppRun.tap(AnswerTest.row(rejected, R.id.list_book, BookTest.MATHS).findViewById(R.id.check_delete));
		AppRun.tap(rejected, R.id.btn_confirm_delete);
		AppRun.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppRun.texts(rejected).contains(BookTest.MATHS);
			}
		});
		// With the list empty the count text goes. The rejected list (argument 2) is empty, and
		// argument 0 now holds 3 uploads.
		assertFalse(AppRun.texts(rejected).contains("共找到"));
		VReqResultContext tasks = tasks(1);
		assertEquals(0, tasks.getModelArg(2, new VZyBookList()).getCount());
		assertEquals(3, tasks.getModelArg(0, new VZyBookList()).getCount());

		AppRun.back(hub);
		AppRun.tap(hub, R.id.btn_ing);
		// Each remaining hub button opens its list, which must show the expected book.
		BookTest.waitTexts(AppRun.next(hub, VZyUploadingCataLogTaskActivity.class), BookTest.ENGLISH);
		AppRun.back(hub);
		AppRun.tap(hub, R.id.btn_ed);
		BookTest.waitTexts(AppRun.next(hub, VZyUploadedTaskActivity.class), BookTest.MATHS);
	}

	@Test
	public void deleteAnUploadNotYetSubmitted() throws Exception {
		gallery("page1.png");
		VZyMainActivity main = BookTest.home("xiaoming", "123456");
		AppRun.tap(main, R.id.btn_add_catalog);
		VZyUploadTaskActivity hub = AppRun.next(main, VZyUploadTaskActivity.class);
		AppRun.tap(hub, R.id.btn_upload);
		final VZyUploadingTaskActivity drafts = AppRun.next(hub, VZyUploadingTaskActivity.class);
		AppRun.tap(drafts, R.id.btn_delete);
		// The English row is ticked, and then a page is added to the maths draft; going back
		// redraws the list, and the ticks must survive, with English checked and maths not.
		AppRun.tap(AnswerTest.row(drafts, R.id.list_book, BookTest.ENGLISH).findViewById(R.id.check_delete));
		// a page added to the other draft: the list is drawn again
		AppRun.tap(AnswerTest.row(drafts, R.id.list_book, BookTest.MATHS).findViewById(R.id.update_catalog_ll));
		VZyAddBookAnswerWorkActivity work = AppRun.next(drafts, VZyAddBookAnswerWorkActivity.class);
		GridView grid = AppRun.view(work, R.id.grid_upload);
		AppRun.tap(grid.getChildAt(1));
		pick(work, grid, 3, 1);
		AppRun.back(drafts);
		assertTrue(((CheckBox) AnswerTest.row(drafts, R.id.list_book, BookTest.ENGLISH).findViewById(R.id.check_delete)).isChecked());
		assertFalse(((CheckBox) AnswerTest.row(drafts, R.id.list_book, BookTest.MATHS).findViewById(R.id.check_delete)).isChecked());
		AppRun.tap(drafts, R.id.btn_confirm_delete);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The confirmation message counts the single ticked book.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1本"));
		AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !AppRun.texts(drafts).contains(BookTest.ENGLISH);
			}
		});
		assertTrue(AppRun.texts(drafts).contains("共找到1本书"));
		// Only one draft remains on the server.
		assertEquals(1, BookTest.login("xiaoming", "123456").getModelArg(9, new VZyBookList()).getCount());
	}

	static VZyAddBookAnswerWorkActivity openUpload(VZyBookInfoActivity book) throws Exception {
		AppRun.tap(book, R.id.btn_bottom_3);
		VZyAddBookAnswerWorkActivity work = AppRun.next(book, VZyAddBookAnswerWorkActivity.class);
		// Idling the main looper lays out the work grid before callers read its children.
		idle();
		return work;
	}

	/** The user picks these photos of the gallery (1 its first) and uploads them; the grid then shows that many items. */
	static void pick(VZyAddBookAnswerWorkActivity work, final GridView grid, final int items, int... photos) throws Exception {
		// The picker's grid is laid out by idle; each index given is a child whose tick box is
		// tapped. The wait needs both the picker closed and the work grid at the expected size.
		final ImageActivity images = AppRun.next(work, ImageActivity.class);
		GridView gallery = AppRun.view(images, R.id.gridView1);
		idle();
		for (int photo : photos) {
			AppRun.tap(gallery.getChildAt(photo).findViewById(R.id.check_little));
		}
		AppRun.tap(images, R.id.btn_upload);
		AppRun.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return images.isFinishing() && grid.getChildCount() == items;
			}
		});
		AppRun.back(work);
	}

	/** The upload of that book whose chapter name starts so. */
	static VZyCatalog catalog(VZyBookList books, long bookId, String chapter) {
		// Linear search over the list; if no upload matches, the AssertionError lists all books.
		for (VZyBook book : books) {
			if (book.getId() == bookId && book.getCatalogInfo().getChapterName().startsWith(chapter)) {
				return book.getCatalogInfo();
			}
		}
		throw new AssertionError("no upload " + chapter + " in " + books);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's gallery: these images in its Camera folder. */
	static void gallery(String... names) throws Exception {
		// A new temporary "dcim" folder with a Camera subfolder for each call; each file gets the
		// BLANK_PNG bytes and a cursor row holding its absolute path in the DATA column.
		File camera = Files.createTempDirectory("dcim").resolve("Camera").toFile();
		camera.mkdirs();
		final MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (String name : names) {
			File file = new File(camera, name);
			Files.write(file.toPath(), VZyData.BLANK_PNG);
			rows.addRow(new Object[] { file.getAbsolutePath() });
		}
		// The provider is registered for authority "media" before the rows are set; the static
		// field hands them to the instance Robolectric creates.
		Robolectric.setupContentProvider(Gallery.class, "media");
		Gallery.rows = rows;
	}

	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider instance; every query shares this one
		 * cursor.
		 */
		static MatrixCursor rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The same cursor is handed out on every query; rewinding it to -1 lets each caller
			// read from the first row with moveToNext.
			rows.moveToPosition(-1);
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// Every Uri is reported as PNG; the write methods below change nothing.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The user's answer uploads the server now lists: under review, approved, rejected. */
	static VReqResultContext tasks(long uid) throws Exception {
		// Asks the test server for user uid's upload summary; Reply collects the answer and
		// succeeded hands back its result context.
		VZyTestServer.Reply reply = new VZyTestServer.Reply();
		VZyTestServer.client().requestItemSummary("h", uid, reply);
		return reply.succeeded();
	}
}
