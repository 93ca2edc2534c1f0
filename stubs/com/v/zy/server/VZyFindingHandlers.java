// Replacement for the app's backend server (not part of this project): handlers of the finding screens
// (data in seed-finding.json: books of the series, volumes of the primary grades, sorts {id,name,version,offset_num,
// concern_num,cover_photo,recommend} = series (their books carry sort_id), keywords {keyword,type 0 general / 1 textbook};
// apply_books = requests for a missing book {apply_user_id,...,status 0 in review / 1 approved / 2 refused / 3 answered,
// book_id once approved}; a book's "year" (else the year it was uploaded) is the edition year the request screens offer;
// test_papers = test papers users uploaded {id,name,academic_year,month,grade,subject,type,uploader,upload_time,
// audit_time?,school_id,status 0 in review / 1 approved / 2 refused,pages '|'-joined page names in test_paper/}).
package com.v.zy.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyBook;
import com.v.zy.model.VZySort;

public final class VZyFindingHandlers {

	static final String[] SORT_KEYS = { "id", "name", "version", "book_num", "offset_num", "concern_num", "cover_photo" };

	private VZyFindingHandlers() {
	}

	/** The rows of that page (size rows a page, the first page numbered first). */
	static <T> List<T> page(List<T> rows, int page, int first, int size) {
		int from = Math.max(0, (page - first) * size);
		return size <= 0 || from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** A filter value the client set (ids below 1 mean "all"). */
	private static boolean differs(VObjectModel filter, VObjectModel book, String key) {
		return filter.has(key) && filter.getLong(key) > 0 && VZyData.getLong(book, key, 0) != filter.getLong(key);
	}

	/** The series as a VZySort, with the number of its books. */
	static VObjectModel sort(VZyData data, VObjectModel row) {
		VObjectModel sort = VZyData.pick(row, SORT_KEYS);
		sort.put("book_num", data.where("books", "sort_id", row.getLong("id")).size());
		return sort;
	}

	static VArrayModel sorts(VZyData data, List<VObjectModel> rows) {
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : rows) {
			result.add(sort(data, row));
		}
		return result;
	}

	/** Books whose name holds the keyword and that match the other filters (sort, subject, grade, version, volume). */
	@VProtocolTag(101580)
	public static class SearchBooks extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel filter = context.getModelArg(0, new VObjectModel());
			String name = VZyData.getString(filter, VZyBook.S_NAME, "").trim();
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel book : data.table("books")) {
				if (VZyData.getString(book, "name", "").contains(name) && !differs(filter, book, "sort_id")
						&& !differs(filter, book, "subject_id") && !differs(filter, book, "grade_id")
						&& !differs(filter, book, "book_version_id") && !differs(filter, book, "volumes_id")) {
					found.add(book);
				}
			}
			int page = (int) VZyData.getLong(filter, VZyBook.S_PAGE, 0);
			int size = (int) VZyData.getLong(filter, VZyBook.S_NUM_PER_PAGE, 20);
			List<VObjectModel> rows = page(found, page, 0, size);
			context.succeed(new VArgsBuilder().add(VZyData.array(rows, VZyUserHandlers.BOOK_KEYS))
					.add(Math.min(found.size(), page * size + rows.size())));
		}
	}

	/** Books of that barcode. */
	@VProtocolTag(101436)
	public static class BooksByBarcode extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			String code = VZyData.getString(context.getModelArg(0, new VObjectModel()), VZyBook.S_BAR_CODE, "");
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel book : context.getData().table("books")) {
				if (!code.isEmpty() && code.equals(VZyData.getString(book, "bar_code", ""))) {
					found.add(book);
				}
			}
			context.succeed(new VArgsBuilder().add(VZyData.array(found, VZyUserHandlers.BOOK_KEYS)).add(found.size()));
		}
	}

	private static void keywords(VZyRespContext context, int type) {
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : context.getData().where("keywords", "type", type)) {
			result.add(VZyData.pick(row, "keyword"));
		}
		context.succeed(new VArgsBuilder().add(result));
	}

	/** General search keywords. */
	@VProtocolTag(101428)
	public static class Keywords extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			keywords(context, 0);
		}
	}

	/** Textbook search keywords. */
	@VProtocolTag(101562)
	public static class TextbookKeywords extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			keywords(context, 1);
		}
	}

	/** Recommended books: the most followed first. */
	@VProtocolTag(101451)
	public static class RecommendedBooks extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			List<VObjectModel> books = new ArrayList<VObjectModel>(context.getData().table("books"));
			books.sort((a, b) -> Long.compare(VZyData.getLong(b, "concern_num", 0), VZyData.getLong(a, "concern_num", 0)));
			context.succeed(new VArgsBuilder().add(VZyData.array(page(books, context.getIntArg(1), 0, context.getIntArg(2)),
					VZyUserHandlers.BOOK_KEYS)));
		}
	}

	/** Recommended series (pages start at 1). */
	@VProtocolTag(101571)
	public static class RecommendedSorts extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel row : context.getData().table("sorts")) {
				if (VZyUserHandlers.flag(row, "recommend")) {
					found.add(row);
				}
			}
			context.succeed(new VArgsBuilder().add(sorts(context.getData(), page(found, context.getIntArg(0), 1,
					context.getIntArg(1)))));
		}
	}

	/** Series whose name holds the text (pages start at 1). */
	@VProtocolTag(101549)
	public static class SortsByName extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			String name = VZyData.getString(context.getModelArg(0, new VObjectModel()), VZySort.S_NAME, "").trim();
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel row : context.getData().table("sorts")) {
				if (!name.isEmpty() && row.getString("name").contains(name)) {
					found.add(row);
				}
			}
			context.succeed(new VArgsBuilder().add(sorts(context.getData(), page(found, context.getIntArg(1), 1,
					context.getIntArg(2)))));
		}
	}

	/** Series with books of that publisher code (the ISBN digits after 9787; pages start at 1). */
	@VProtocolTag(101553)
	public static class SortsByCode extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			String code = "9787" + context.getStringArg(0);
			List<VObjectModel> found = new ArrayList<VObjectModel>();
			for (VObjectModel row : data.table("sorts")) {
				for (VObjectModel book : data.where("books", "sort_id", row.getLong("id"))) {
					if (VZyData.getString(book, "bar_code", "").startsWith(code) && !found.contains(row)) {
						found.add(row);
					}
				}
			}
			context.succeed(new VArgsBuilder().add(sorts(data, page(found, context.getIntArg(1), 1, context.getIntArg(2)))));
		}
	}

	static final String[] APPLY_KEYS = { "id", "apply_user_id", "sort_id", "version", "book_version_id", "grade_id",
			"subject_id", "bar_code", "price_type", "cover_photo", "cip", "apply_time", "fail_state" };

	/** The series' books as VZySuitBookSubs: edition year, publisher, grade, subject. */
	@VProtocolTag(101548)
	public static class SortMembers extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel result = new VArrayModel();
			for (VObjectModel book : context.getData().where("books", "sort_id", context.getModelArg(0, new VZyBook()).getSortId())) {
				VObjectModel member = VZyData.pick(book, "book_version_id", "grade_id", "subject_id");
				member.put("version", VZyData.getString(book, "year", VZyData.getString(book, "upload_time", "").substring(0, 4)));
				result.add(member);
			}
			context.succeed(new VArgsBuilder().add(result));
		}
	}

	/** Keeps the request's cover and CIP photos that came with it (served with the book photos). */
	private static void photos(VZyRespContext context, VObjectModel row) {
		try {
			for (String[] part : new String[][] { { "cover_photo", "cover_photo" }, { "cip_photo", "cip" } }) {
				File file = context.getUpload(part[0]);
				if (file != null && file.length() > 0) {
					Files.copy(file.toPath(), new File(new File(context.getData().getFolder(), "book_photo_path"),
							file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					row.put(part[1], file.getName());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The applying user, who may upload. */
	private static void applicant(VZyRespContext context, VObjectModel apply) {
		VObjectModel user = context.require(context.getData().find("users", VZyData.getLong(apply, "apply_user_id", 0)), "请先登录");
		if (VZyData.getLong(user, "upload_forbidden", 0) == 1) {
			context.failed("你已被禁止上传");
		}
	}

	/** A new request for a missing book, in review. */
	@VProtocolTag(101557)
	public static class ApplyBook extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel row = VZyData.pick(context.getModelArg(0, new VObjectModel()), "apply_user_id", "sort_id", "version",
					"book_version_id", "grade_id", "subject_id", "bar_code", "price_type");
			applicant(context, row);
			photos(context, row);
			row.put("apply_time", VZyBookHandlers.now());
			row.put("status", 0);
			context.succeed(new VArgsBuilder().add(VZyData.pick(context.getData().insert("apply_books", row), APPLY_KEYS)));
		}
	}

	/** The user's request sent again with its new details and photos: back in review. */
	@VProtocolTag(101517)
	public static class ReapplyBook extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel apply = context.getModelArg(0, new VObjectModel());
			applicant(context, apply);
			VObjectModel row = context.require(context.getData().find("apply_books", VZyData.getLong(apply, "id", 0)), "申请不存在");
			if (VZyData.getLong(row, "apply_user_id", 0) != apply.getLong("apply_user_id")) {
				context.failed("申请不存在");
			}
			for (String key : new String[] { "sort_id", "book_version_id", "grade_id", "subject_id", "price_type" }) {
				if (apply.has(key)) {
					row.put(key, apply.getLong(key));
				}
			}
			for (String key : new String[] { "version", "bar_code" }) {
				if (apply.has(key)) {
					row.put(key, apply.getString(key));
				}
			}
			photos(context, row);
			row.put("fail_state", "");
			row.put("apply_time", VZyBookHandlers.now());
			row.put("status", 0);
			context.succeed(new VArgsBuilder().add(VZyData.pick(row, APPLY_KEYS)));
		}
	}

	/** Deletes these requests. */
	@VProtocolTag(2177)
	public static class DeleteApplications extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel applies = context.getModelArg(0, new VArrayModel());
			for (int i = 0; i < applies.getCount(); i++) {
				context.getData().table("apply_books").remove(context.getData().find("apply_books",
						VZyData.getLong(applies.getObjectModel(i), "id", 0)));
			}
			context.succeed();
		}
	}

	/** The user's requests: in review, the approved ones' books, the refused ones, the answered ones' books. */
	@VProtocolTag(101460)
	public static class UserApplications extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VArrayModel[] lists = { new VArrayModel(), new VArrayModel(), new VArrayModel(), new VArrayModel() };
			for (VObjectModel row : data.where("apply_books", "apply_user_id", context.getLongArg(0))) {
				int status = (int) VZyData.getLong(row, "status", 0);
				lists[status].add(status % 2 == 0 ? VZyData.pick(row, APPLY_KEYS)
						: VZyUserHandlers.book(data, VZyData.getLong(row, "book_id", 0)));
			}
			context.succeed(new VArgsBuilder().add(lists[0]).add(lists[1]).add(lists[2]).add(lists[3]));
		}
	}

	/** The test paper of that id, approved or (approved false) in review or refused. */
	private static VObjectModel testPaper(VZyRespContext context, boolean approved) {
		VObjectModel row = context.getData().find("test_papers", context.getLongArg(0));
		if (row == null || (VZyData.getLong(row, "status", 0) == 1) != approved) {
			context.failed("试卷不存在");
		}
		return row;
	}

	/** Those fields of the paper, with its uploader's nickname. */
	private static VObjectModel testPaper(VZyData data, VObjectModel row, String... keys) {
		VObjectModel paper = VZyData.pick(row, keys);
		VObjectModel user = data.find("users", VZyData.getLong(row, "uploader", 0));
		paper.put("upload_nickname", user == null ? "" : VZyData.getString(user, "nickname", ""));
		return paper;
	}

	/** An approved test paper with its pages. */
	@VProtocolTag(101481)
	public static class TestPaper extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel row = testPaper(context, true);
			VObjectModel paper = testPaper(context.getData(), row, "id", "name", "academic_year", "month", "grade", "subject",
					"type", "uploader", "upload_time", "audit_time", "school_id");
			String[] pages = VZyData.getString(row, "pages", "").split("\\|");
			VArrayModel answers = new VArrayModel();
			for (int i = 0; i < pages.length; i++) {
				VObjectModel answer = new VObjectModel();
				answer.put("id", row.getLong("id") * 100 + i + 1);
				answer.put("paper_id", row.getLong("id"));
				answer.put("num", i + 1);
				answer.put("answer", pages[i]);
				answer.put("answer_thumbnail", pages[i]);
				answers.add(answer);
			}
			paper.put("answer_list", answers);
			context.succeed(new VArgsBuilder().add(paper));
		}
	}

	/** A test paper upload still in review or refused. */
	@VProtocolTag(101482)
	public static class PendingTestPaper extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(new VArgsBuilder().add(testPaper(context.getData(), testPaper(context, false), "id", "name",
					"subject")));
		}
	}

}
