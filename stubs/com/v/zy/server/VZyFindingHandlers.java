// Replacement for the app's backend server (not part of this project): handlers of the finding screens
// (data in seed-finding.json: books of the series, volumes of the primary grades, sorts {id,name,version,offset_num,
// concern_num,cover_photo,recommend} = series (their books carry sort_id), keywords {keyword,type 0 general / 1 textbook}).
package com.v.zy.server;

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

}
