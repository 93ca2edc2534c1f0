// Replacement for the app's backend server (not part of this project): handlers of the answers screens
// (data in seed-answers.json: answer_actions {answer_id,flag 0 standard / 1 user answer,user_id,type 1 up / 2 down},
// error_corrections {book_id,user_id,info,answer_type?,source_type?,time}, and the catalogs of seed.json, a user's
// answer upload for a book chapter: {id,book_id,chapter_id,chapter_name,catalog '|'-joined page names in
// official_answer/,uploader,status 1 not submitted / 2 under review / 3 approved / 4 rejected,anonymity_flag,fail_state?}).
package com.v.zy.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

public final class VZyAnswerHandlers {

	static final String[] CATALOG_KEYS = { "id", "book_id", "chapter_id", "chapter_name", "catalog", "uploader", "status",
			"anonymity_flag", "fail_state" };

	private VZyAnswerHandlers() {
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** The votes on that answer (flag 0 standard answer, 1 user answer). */
	static List<VObjectModel> votes(VZyData data, VObjectModel action) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel row : data.where("answer_actions", "answer_id", action.getLong("answer_id"))) {
			if (row.getLong("flag") == VZyData.getLong(action, "flag", 0)) {
				result.add(row);
			}
		}
		return result;
	}

	/** Vote counts of an answer and the viewer's vote (0 none, 1 up, 2 down). */
	@VProtocolTag(101578)
	public static class AnswerVotes extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel action = context.getModelArg(0, new VObjectModel());
			long up = 0;
			long down = 0;
			int mine = 0;
			for (VObjectModel vote : votes(context.getData(), action)) {
				up += vote.getInt("type") == 1 ? 1 : 0;
				down += vote.getInt("type") == 2 ? 1 : 0;
				mine = vote.getLong("user_id") == VZyData.getLong(action, "user_id", -1) ? vote.getInt("type") : mine;
			}
			VObjectModel counts = new VObjectModel();
			counts.put("praise_count", up);
			counts.put("trample_count", down);
			context.succeed(new VArgsBuilder().add(counts).add(mine));
		}
	}

	/** Records the user's vote on an answer; a second vote replaces the first. */
	@VProtocolTag(101577)
	public static class AnswerVote extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel action = VZyData.pick(context.getModelArg(0, new VObjectModel()), "answer_id", "user_id", "flag", "type");
			context.require(data.find("users", VZyData.getLong(action, "user_id", 0)), "请先登录");
			for (VObjectModel vote : votes(data, action)) {
				if (vote.getLong("user_id") == action.getLong("user_id")) {
					data.table("answer_actions").remove(vote);
				}
			}
			action.put("time", now());
			data.table("answer_actions").add(action);
			context.succeed();
		}
	}

	static void keepErrorCorrection(VZyRespContext context, String... keys) {
		VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), keys);
		context.require(context.getData().find("users", VZyData.getLong(row, "user_id", 0)), "请先登录");
		if (VZyData.getString(row, "info", "").trim().isEmpty()) {
			context.failed("报错内容不能为空");
		}
		row.put("time", now());
		context.getData().table("error_corrections").add(row);
		context.succeed();
	}

	/** A user's report of an error in a book. */
	@VProtocolTag(101493)
	public static class BookErrorCorrection extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			keepErrorCorrection(context, "book_id", "user_id", "info");
		}
	}

	/** A user's report of an error in an answer (answer_type standard_answer / user_answer). */
	@VProtocolTag(101556)
	public static class AnswerErrorCorrection extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			keepErrorCorrection(context, "book_id", "user_id", "answer_type", "info", "source_type");
		}
	}

	/** The user's catalogs of that status, each as its book with catalog_info. */
	static VArrayModel uploads(VZyData data, long uid, int status) {
		VArrayModel books = new VArrayModel();
		for (VObjectModel catalog : data.where("catalogs", "uploader", uid)) {
			if (catalog.getInt("status") == status) {
				VObjectModel book = VZyUserHandlers.book(data, catalog.getLong("book_id"));
				book.put("catalog_info", VZyData.pick(catalog, CATALOG_KEYS));
				books.add(book);
			}
		}
		return books;
	}

	/** The user's answer uploads: under review, approved, rejected. */
	@VProtocolTag(101466)
	public static class UploadTasks extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long uid = context.getLongArg(0);
			context.succeed(new VArgsBuilder().add(uploads(context.getData(), uid, 2)).add(uploads(context.getData(), uid, 3))
					.add(uploads(context.getData(), uid, 4)));
		}
	}

	/** Edits the pages of a catalog (id -1: a new one): 1 appends the photos, 2 deletes a page, 3 puts the photos in
	 * at a page, 4 submits it for review (again, after a rejection). Photos are the files answer_file0..N. */
	@VProtocolTag(101579)
	public static class CatalogAnswers extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel sent = context.getModelArg(0, new VObjectModel());
			int type = context.getIntArg(1);
			int page = context.hasArg(2) ? context.getIntArg(2) : -1;
			long id = VZyData.getLong(sent, "id", -1);
			VObjectModel user = context.require(data.find("users", VZyData.getLong(sent, "uploader", 0)), "请先登录");
			if (VZyData.getLong(user, "upload_forbidden", 0) == 1) {
				context.failed("你已被禁止上传");
			}
			VObjectModel catalog = id < 0 ? null : context.require(data.find("catalogs", id), "答案不存在");
			String joined = catalog != null ? VZyData.getString(catalog, "catalog", "") : "";
			List<String> pages = new ArrayList<String>(joined.isEmpty() ? new ArrayList<String>() : Arrays.asList(joined.split("\\|")));
			List<File> photos = new ArrayList<File>();
			for (int i = 0; context.getUpload("answer_file" + i) != null; i++) {
				photos.add(context.getUpload("answer_file" + i));
			}
			if ((type == 1 || type == 3) && photos.isEmpty()) {
				context.failed("请先选择答案图片");
			}
			if (type == 4 && pages.isEmpty()) {
				context.failed("请先拍几张答案");
			}
			if (catalog == null) {
				catalog = VZyData.pick(sent, "book_id", "chapter_id", "chapter_name", "uploader", "anonymity_flag");
				context.require(data.find("books", VZyData.getLong(catalog, "book_id", 0)), "图书不存在");
				catalog.put("status", 1);
				catalog = data.insert("catalogs", catalog);
			}
			if (sent.has("anonymity_flag")) {
				catalog.put("anonymity_flag", sent.getInt("anonymity_flag"));
			}
			List<String> names = new ArrayList<String>();
			try {
				for (File file : photos) {
					for (String dir : new String[] { "official_answer", "official_answer_thumbnail", "answer" }) {
						Files.copy(file.toPath(), new File(new File(data.getFolder(), dir), file.getName()).toPath());
					}
					names.add(file.getName());
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (type == 1 || type == 3 && (page < 0 || page >= pages.size())) {
				pages.addAll(names);
			} else if (type == 3) {
				pages.addAll(page, names);
			} else if (type == 2 && page >= 0 && page < pages.size()) {
				pages.remove(page);
			} else if (type == 4) {
				catalog.put("status", 2);
			}
			catalog.put("catalog", String.join("|", pages));
			context.succeed(VZyData.pick(catalog, CATALOG_KEYS));
		}
	}

	/** Deletes these answer uploads of the user. */
	@VProtocolTag(101522)
	public static class DeleteCatalogs extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel catalogs = context.getModelArg(0, new VArrayModel());
			for (int i = 0; i < catalogs.getCount(); i++) {
				VObjectModel row = context.getData().find("catalogs", catalogs.getObjectModel(i).getLong("id"));
				if (row != null) {
					context.getData().table("catalogs").remove(row);
				}
			}
			context.succeed();
		}
	}

}
