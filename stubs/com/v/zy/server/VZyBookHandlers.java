// Replacement for the app's backend server (not part of this project): handlers of the book screens (data in
// seed-book.json: chapters {id,book_id,name,type 0 unit heading / 1 lesson,question_total_count,question_solve_count},
// standard_answers {id,book_id,chapter_id,answers '|'-joined names in standard_answer/,answer_thumbnail,audit_time,status},
// user_answers {id,book_id,chapter_id,uid,status 1 = approved,answer_list [{answer} in official_answer/],upload_time,…},
// questions {id,chapter_id,number,question,question_thumbnail,question_uploader,answers,answers_thumbnail,answer_uploader,…},
// pending_questions {answerer_id,chapter_id,number,kind question/answer,files}, score_records {user_id,…},
// complaints {id,book_id,user_id,message,time,…}, complaint_replies, complaint_praises, complaint_reports;
// concerns and subscriptions {uid,book_id,…} as in seed.json; a book's answer_status decides what its page shows).
package com.v.zy.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

public final class VZyBookHandlers {

	static final String[] CHAPTER_KEYS = { "id", "name", "type", "question_total_count", "question_solve_count" };
	static final String[] STANDARD_KEYS = { "id", "chapter_id", "answers", "answer_thumbnail", "audit_time", "status" };
	static final String[] USER_ANSWER_KEYS = { "id", "uid", "answer_list", "answer_num", "answer_photo", "upload_time",
			"user_head", "user_nickname", "anonymity_flag" };
	static final String[] QUESTION_KEYS = { "id", "chapter_id", "number", "question", "question_thumbnail",
			"question_uploader", "question_upload_time", "question_audit_time", "answers", "answers_thumbnail",
			"answer_uploader", "answer_upload_time", "answer_audit_time" };
	static final String[] COMPLAINT_KEYS = { "id", "book_id", "user_id", "user_name", "head_portrait", "message", "time" };
	static final String[] REPLY_KEYS = { "id", "book_complaints_id", "user_id", "user_name", "head_portrait", "message",
			"time" };

	private VZyBookHandlers() {
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static VObjectModel book(VZyRespContext context, long id) {
		return context.require(context.getData().find("books", id), "图书不存在");
	}

	/** The row of that table whose uid and book_id are these, or null. */
	static VObjectModel link(VZyData data, String table, long uid, long bookId) {
		for (VObjectModel row : data.where(table, "uid", uid)) {
			if (row.getLong("book_id") == bookId) {
				return row;
			}
		}
		return null;
	}

	static List<VObjectModel> page(List<VObjectModel> rows, int index, int size) {
		int from = Math.min(rows.size(), Math.max(index, 0) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** Approved user answers of a book (chapter_id -1: all chapters). */
	static List<VObjectModel> userAnswers(VZyData data, long bookId, long chapterId) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel row : data.where("user_answers", "book_id", bookId)) {
			if (VZyData.getLong(row, "status", 1) == 1 && (chapterId < 0 || row.getLong("chapter_id") == chapterId)) {
				result.add(row);
			}
		}
		return result;
	}

	/** Chapter list of a big-chapter book (unit headings and lessons in order). */
	@VProtocolTag(101426)
	public static class Catalog extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long id = context.getModelArg(0, new VObjectModel()).getLong("id");
			context.succeed(VZyData.array(context.getData().where("chapters", "book_id", book(context, id).getLong("id")),
					CHAPTER_KEYS));
		}
	}

	/** Book page: chapters, standard answers, chapters with user answers, user answers, the viewer's subscription,
	 * the book's answer status and the server time. */
	@VProtocolTag(101575)
	public static class BookPage extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long id = book(context, context.getLongArg(0)).getLong("id");
			List<VObjectModel> answers = userAnswers(data, id, -1);
			List<VObjectModel> userChapters = new ArrayList<VObjectModel>();
			for (VObjectModel chapter : data.where("chapters", "book_id", id)) {
				for (VObjectModel answer : answers) {
					if (answer.getLong("chapter_id") == chapter.getLong("id") && !userChapters.contains(chapter)) {
						userChapters.add(chapter);
					}
				}
			}
			VObjectModel subscription = link(data, "subscriptions", context.getLongArg(1), id);
			context.succeed(new VArgsBuilder().add(VZyData.array(data.where("chapters", "book_id", id), CHAPTER_KEYS))
					.add(VZyData.array(data.where("standard_answers", "book_id", id), "id", "chapter_id", "audit_time", "status"))
					.add(VZyData.array(userChapters, CHAPTER_KEYS)).add(VZyData.array(answers, USER_ANSWER_KEYS))
					.add(subscription != null ? VZyData.pick(subscription, "uid", "book_id", "time") : new VObjectModel())
					.add((int) VZyData.getLong(data.find("books", id), "answer_status", 0)).add(now()));
		}
	}

	/** One standard answer with its page names. */
	@VProtocolTag(101405)
	public static class StandardAnswer extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long id = context.getModelArg(0, new VObjectModel()).getLong("id");
			context.succeed(VZyData.pick(context.require(context.getData().find("standard_answers", id), "答案不存在"),
					STANDARD_KEYS));
		}
	}

	/** User answers of a chapter. */
	@VProtocolTag(101573)
	public static class ChapterUserAnswers extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(VZyData.array(userAnswers(context.getData(), context.getLongArg(0), context.getLongArg(1)),
					USER_ANSWER_KEYS));
		}
	}

	static void follow(VZyRespContext context, VObjectModel concern, boolean on) {
		VZyData data = context.getData();
		long uid = concern.getLong("uid");
		VObjectModel book = book(context, concern.getLong("book_id"));
		VObjectModel row = link(data, "concerns", uid, book.getLong("id"));
		if (on && row == null) {
			row = VZyData.pick(concern, "uid", "book_id");
			row.put("concern_time", now());
			data.table("concerns").add(row);
			book.put("concern_num", VZyData.getLong(book, "concern_num", 0) + 1);
		} else if (!on && row != null) {
			data.table("concerns").remove(row);
			book.put("concern_num", Math.max(0, VZyData.getLong(book, "concern_num", 0) - 1));
		}
	}

	/** Follow a book (a book already followed stays followed once). */
	@VProtocolTag(101398)
	public static class Follow extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			follow(context, context.getModelArg(0, new VObjectModel()), true);
			context.succeed();
		}
	}

	@VProtocolTag(101399)
	public static class Unfollow extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			follow(context, context.getModelArg(0, new VObjectModel()), false);
			context.succeed();
		}
	}

	@VProtocolTag(101544)
	public static class UnfollowList extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel concerns = context.getModelArg(0, new VArrayModel());
			for (int i = 0; i < concerns.getCount(); i++) {
				follow(context, concerns.getObjectModel(i), false);
			}
			context.succeed();
		}
	}

	static void subscribe(VZyRespContext context, VObjectModel subscribe, boolean on) {
		VZyData data = context.getData();
		long bookId = book(context, subscribe.getLong("book_id")).getLong("id");
		VObjectModel row = link(data, "subscriptions", subscribe.getLong("uid"), bookId);
		if (on && row == null) {
			row = VZyData.pick(subscribe, "uid", "book_id");
			row.put("time", now());
			data.table("subscriptions").add(row);
		} else if (!on && row != null) {
			data.table("subscriptions").remove(row);
		}
	}

	/** Subscribe (1) or unsubscribe (0) a book's answers. */
	@VProtocolTag(101572)
	public static class Subscribe extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			subscribe(context, context.getModelArg(0, new VObjectModel()), context.getIntArg(1) == 1);
			context.succeed();
		}
	}

	@VProtocolTag(101576)
	public static class UnsubscribeList extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel subscriptions = context.getModelArg(0, new VArrayModel());
			for (int i = 0; i < subscriptions.getCount(); i++) {
				subscribe(context, subscriptions.getObjectModel(i), false);
			}
			context.succeed();
		}
	}

	/** Complaints of a book, newest first, each with its praises, reply count and the viewer's praise/report. */
	@VProtocolTag(101537)
	public static class Complaints extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long uid = context.getLongArg(3);
			List<VObjectModel> rows = new ArrayList<VObjectModel>(data.where("complaints", "book_id", context.getLongArg(0)));
			Collections.reverse(rows);
			VArrayModel result = new VArrayModel();
			for (VObjectModel row : page(rows, context.getIntArg(1), context.getIntArg(2))) {
				VObjectModel complaint = VZyData.pick(row, COMPLAINT_KEYS);
				List<VObjectModel> praises = data.where("complaint_praises", "book_complaints_id", row.getLong("id"));
				boolean praised = false;
				boolean reported = false;
				for (VObjectModel praise : praises) {
					praised |= praise.getLong("user_id") == uid;
				}
				for (VObjectModel report : data.where("complaint_reports", "book_complaints_id", row.getLong("id"))) {
					reported |= report.getLong("user_id") == uid;
				}
				complaint.put("praiseList", VZyData.array(praises, "id", "user_id", "user_name", "book_complaints_id", "type"));
				complaint.put("praise_count", (long) praises.size());
				complaint.put("reply_count", (long) data.where("complaint_replies", "book_complaints_id", row.getLong("id")).size());
				complaint.put("is_praise", praised);
				complaint.put("report", reported);
				result.add(complaint);
			}
			context.succeed(new VArgsBuilder().add(result));
		}
	}

	@VProtocolTag(101538)
	public static class PostComplaint extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), COMPLAINT_KEYS);
			if (VZyData.getString(row, "message", "").trim().isEmpty()) {
				context.failed("点评内容不能为空");
			}
			book(context, row.getLong("book_id"));
			row.put("time", now());
			context.getData().insert("complaints", row);
			VObjectModel result = VZyData.pick(row, COMPLAINT_KEYS);
			result.put("praiseList", new VArrayModel());
			result.put("reply_count", 0L);
			context.succeed(result);
		}
	}

	/** Praise a complaint once per user. */
	@VProtocolTag(101539)
	public static class PraiseComplaint extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel praise = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "book_complaints_id",
					"type");
			context.require(data.find("complaints", praise.getLong("book_complaints_id")), "点评不存在");
			for (VObjectModel row : data.where("complaint_praises", "book_complaints_id", praise.getLong("book_complaints_id"))) {
				if (row.getLong("user_id") == praise.getLong("user_id")) {
					context.succeed();
					return;
				}
			}
			VObjectModel user = data.find("users", praise.getLong("user_id"));
			praise.put("user_name", user != null ? user.getString("nickname") : "");
			praise.put("time", now());
			data.insert("complaint_praises", praise);
			context.succeed();
		}
	}

	@VProtocolTag(101540)
	public static class ReplyComplaint extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), REPLY_KEYS);
			if (VZyData.getString(row, "message", "").trim().isEmpty()) {
				context.failed("回复内容不能为空");
			}
			context.require(context.getData().find("complaints", row.getLong("book_complaints_id")), "点评不存在");
			row.put("time", now());
			context.succeed(VZyData.pick(context.getData().insert("complaint_replies", row), REPLY_KEYS));
		}
	}

	@VProtocolTag(101541)
	public static class ComplaintReplies extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			List<VObjectModel> rows = context.getData().where("complaint_replies", "book_complaints_id", context.getLongArg(0));
			context.succeed(VZyData.array(page(rows, context.getIntArg(1), context.getIntArg(2)), REPLY_KEYS));
		}
	}

	@VProtocolTag(101542)
	public static class ReportComplaint extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel report = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "book_complaints_id",
					"type");
			context.require(context.getData().find("complaints", report.getLong("book_complaints_id")), "点评不存在");
			report.put("time", now());
			context.getData().insert("complaint_reports", report);
			context.succeed();
		}
	}

	/** Questions of a chapter by number (the question and answer fields as far as they are there), then the question
	 * photos users sent for it (shown until they are reviewed; answers sent wait for the review). */
	@VProtocolTag(101323)
	public static class ChapterQuestions extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long id = context.getModelArg(0, new VObjectModel()).getLong("id");
			VZyData data = context.getData();
			context.require(data.find("chapters", id), "章节不存在");
			VArrayModel sent = new VArrayModel();
			for (VObjectModel row : data.where("pending_questions", "chapter_id", id)) {
				if (row.getString("kind").equals("question")) {
					VObjectModel item = VZyData.pick(row, "number");
					VArrayModel files = row.getArrayModel("files");
					List<String> names = new ArrayList<String>();
					for (int i = 0; i < files.getCount(); i++) {
						names.add(files.getString(i));
					}
					item.put("question", String.join("|", names));
					item.put("question_thumbnail", names.get(0));
					item.put("question_uploader", row.getLong("answerer_id"));
					item.put("question_upload_time", row.getString("time"));
					sent.add(item);
				}
			}
			context.succeed(new VArgsBuilder().add(VZyData.array(data.where("questions", "chapter_id", id), QUESTION_KEYS))
					.add(sent));
		}
	}

	static VObjectModel question(VZyRespContext context) {
		return context.require(context.getData().find("questions", context.getModelArg(0, new VObjectModel()).getLong("id")),
				"题目不存在");
	}

	/** A question with its question images. */
	@VProtocolTag(101352)
	public static class Question extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel question = question(context);
			context.require(VZyData.getString(question, "question", null), "题目还没有上传");
			context.succeed(VZyData.pick(question, "id", "chapter_id", "number", "question", "question_thumbnail",
					"question_uploader", "question_upload_time"));
		}
	}

	/** The answer images of a question for that user. */
	@VProtocolTag(101328)
	public static class QuestionAnswer extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel question = question(context);
			context.require(context.getData().find("users", context.getModelArg(1, new VObjectModel()).getLong("id")), "用户不存在");
			context.require(VZyData.getString(question, "answers", null), "答案还没有上传");
			context.succeed(VZyData.pick(question, "id", "chapter_id", "number", "answers", "answers_thumbnail",
					"answer_uploader", "answer_upload_time"));
		}
	}

	/** A question by chapter and number ({chapter_id, number} only when nobody has sent it yet). */
	@VProtocolTag(101379)
	public static class QuestionByNumber extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel asked = VZyData.pick(context.getModelArg(0, new VObjectModel()), "chapter_id", "number");
			for (VObjectModel row : context.getData().where("questions", "chapter_id", asked.getLong("chapter_id"))) {
				if (row.getLong("number") == asked.getLong("number")) {
					context.succeed(VZyData.pick(row, QUESTION_KEYS));
					return;
				}
			}
			context.succeed(asked);
		}
	}

	@VProtocolTag(101325)
	public static class ScoreRecords extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel user = VZyUserHandlers.user(context, 0);
			List<VObjectModel> rows = new ArrayList<VObjectModel>(context.getData().where("score_records", "user_id",
					user.getLong("id")));
			Collections.reverse(rows);
			context.succeed(VZyData.array(rows, "id", "user_id", "operation", "reason", "score_change", "time"));
		}
	}

	/** Uploaded photos are served from these folders (picture and thumbnail) until they are reviewed. */
	static void pending(VZyRespContext context, String kind, String folder, String thumbnailFolder) throws IOException {
		VZyData data = context.getData();
		VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "answerer_id", "chapter_id", "number");
		VObjectModel user = context.require(data.find("users", VZyData.getLong(row, "answerer_id", 0)), "请先登录");
		if (VZyData.getLong(user, "upload_forbidden", 0) == 1) {
			context.failed("你已被禁止上传");
		}
		context.require(data.find("chapters", VZyData.getLong(row, "chapter_id", 0)), "章节不存在");
		VArrayModel files = new VArrayModel();
		for (String name : new String[] { "qf1", "qf2" }) {
			File file = context.getUpload(name);
			if (file != null && file.length() > 0) {
				for (String dir : new String[] { folder, thumbnailFolder }) {
					Files.copy(file.toPath(), new File(new File(data.getFolder(), dir), file.getName()).toPath());
				}
				files.add(file.getName());
			}
		}
		if (files.getCount() == 0) {
			context.failed("请先拍照");
		}
		row.put("kind", kind);
		row.put("files", files);
		row.put("time", now());
		row.put("status", 0);
		data.insert("pending_questions", row);
	}

	/** A photo of a question, kept for review. */
	@VProtocolTag(101324)
	public static class PendingQuestion extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			try {
				pending(context, "question", "question", "question_thumbnail");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			context.succeed();
		}
	}

	/** A photo of a question's answer, kept for review. */
	@VProtocolTag(101344)
	public static class PendingAnswer extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			try {
				pending(context, "answer", "answer", "answer_thumbnail");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			context.succeed();
		}
	}
}
