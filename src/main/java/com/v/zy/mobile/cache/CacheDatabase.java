/*
 * Keeps a local SQLite cache of the signed-in user, login data, book lists, chapters, answers,
 * catalog choices, daily-activity records and downloaded books, and mirrors most of it in memory.
 * The constructor creates the tables and then reads the single user row. Only when that row holds
 * content are the per-user tables read into hash maps keyed by book id, filtered by userId. Save
 * methods write a row and then update the matching map, so the has/get methods answer from memory
 * without a query. Download, catalog-selection writes and day-activity methods query the tables
 * directly. Per-user queries depend on userId, which saveUser sets and clearUser resets to null.
 */
package com.v.zy.mobile.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswer;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyStatisticsDay;
import com.v.zy.model.VZyStatisticsDayList;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;

import java.util.HashMap;

import org.prilarex.mobile.data.db.AVDBOperator;
import org.prilarex.model.VArgsModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;

/**
 * 缓存数据操作类
 */
public class CacheDatabase extends AVDBOperator {
    /**
     * The signed-in user, set by loadUser or saveUser and nulled by clearUser; hasUser reports
     * whether it is set.
     */
    private VZyUser user;

    /**
     * Text form of the user's id, bound as the user_id value of the per-user queries and writes;
     * it is null before a user is loaded and after clearUser.
     */
    private String userId;

    private static final Object[] bookColumnTypes = new Object[]{3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279};

    /**
     * Type descriptors handed to selectModel for unlock_book; its 17 entries line up one for one
     * with the 17 columns of the SELECT in loadUnlockedBooks.
     */
    private static final Object[] unlockBookTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279};
    /**
     * Descriptors for reading concern_book: 18 entries for the 18 selected columns, the extra last
     * one covering concern_time.
     */
    private static final Object[] concernBookTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279, 577058060};
    /**
     * Used for the concern_book REPLACE: its 18 entries plus the one-element extra array holding
     * userId make up the 19 placeholders.
     */
    private static final Object[] concernBookInsertTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279, 577058060};
    /**
     * For insertRecommendBook: 17 entries for 17 columns and 17 placeholders, with no extra
     * arguments.
     */
    private static final Object[] recommendBookTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279};
    /**
     * The same 17-entry sequence, used when reading recommend_book back in loadRecommendBooks.
     */
    private static final Object[] recommendBookSelectTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279};

    /**
     * For the download_book_answer inserts in markStandardDownload and markUserDownload: 18
     * entries plus the two extra values, userId and 1, fill the 20 placeholders.
     */
    private static final Object[] downloadBookTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279, 577058060};
    /**
     * For getDownloadBooks, whose SELECT lists the same 18 columns ending with concern_time;
     * standard_type and user_type are not read back.
     */
    private static final Object[] downloadBookSelectTypes = {3355, 3373707, -573637362, 89525891, 270558456,
            -1551662463, 178851754, -934261097, 555704345, -900980666, 3575610, 1563991662, 106931267, 351608024,
            1064998475, 2024830672, -1755218279, 577058060};

    /**
     * First step of the version-2 migration in onUpgrade: the old download table is moved aside so
     * a new one with the two flag columns can be created under the original name.
     */
    private String renameTempSql = "alter table download_book_answer rename to _temp_download_book_answer";

    /**
     * Copies the old rows by position into the new table; the trailing literals 1 and 0 fill
     * standard_type and user_type, so each migrated book gets standard_type 1 and user_type 0.
     */
    private String copyFromTempSql = "insert into download_book_answer select *,1,0 from _temp_download_book_answer";

    /**
     * Removes the moved-aside table once its rows have been copied.
     */
    private String dropTempSql = "drop table _temp_download_book_answer";

    /**
     * 登录信息
     */
    private String loginInfo;

    /**
     * In-memory copies keyed by book id. Each is filled by its load method during loadUser and
     * emptied by clearUser. Every map here except unlockedBooks is also updated by the matching
     * save or add method.
     */
    private HashMap<Long, VZyBook> unlockedBooks = new HashMap<Long, VZyBook>();
    private HashMap<Long, VZyBook> concernBooks = new HashMap<Long, VZyBook>();
    private HashMap<Long, VZyChapterList> chapters = new HashMap<Long, VZyChapterList>();
    private HashMap<Long, VZyChapterList> userChapters = new HashMap<Long, VZyChapterList>();
    private HashMap<Long, VZyStandardAnswerList> standardAnswerLists = new HashMap<Long, VZyStandardAnswerList>();
    private HashMap<Long, VZyUserAnswerList> userAnswerLists = new HashMap<Long, VZyUserAnswerList>();
    private HashMap<Long, VZyStandardAnswer> standardAnswers = new HashMap<Long, VZyStandardAnswer>();
    /**
     * Not tied to a user: read from recommend_book at construction and replaced or extended by
     * setRecommendBooks and addRecommendBooks. It starts as an empty list, so hasRecommendBooks
     * works even before loading.
     */
    private VZyBookList recommendBooks = new VZyBookList();
    /**
     * Book id to a map of catalog id to selected value, read from catalog_select without a user
     * filter and kept in step by saveCatalogSelection; clearUser leaves it as it is.
     */
    private HashMap<Long, HashMap<Integer, Integer>> catalogSelections = new HashMap<Long, HashMap<Integer, Integer>>();

    /**
     * For day_active: three entries for deviceId, time and type, matching the three placeholders
     * in addDayActive and the three columns read in getDayActives.
     */
    private static final Object[] dayActiveInsertTypes = {25209764, 3560141, 3575610};
    private static final Object[] dayActiveSelectTypes = {25209764, 3560141, 3575610};

    /**
     * Order matters: tables are created before any query, and loadUser runs before the per-user
     * loads because they filter on the userId it sets. Recommended books and catalog selections
     * are read whether or not a user exists.
     */
    public CacheDatabase(Context context) {
        // The 3 here matches the highest version that onUpgrade handles.
        super(context, "vzy_cache", 3);

        SQLiteDatabase db = getWritableDatabase();
        // onCreate runs on every construction, not only on first creation; its CREATE TABLE IF NOT
        // EXISTS statements leave existing tables untouched and add any missing ones.
        onCreate(db);
        loadUser(db);
        loadLoginInfo(db);
        loadRecommendBooks();
        loadCatalogSelections(db);
    }

    public HashMap<Long, HashMap<Integer, Integer>> getCatalogSelections() {
        return catalogSelections;
    }

    /**
     * Runs a fresh query on each call and returns every stored day-activity record, or an empty
     * list when there are none.
     */
    public VZyStatisticsDayList getDayActives() {
        return selectModel(new VZyStatisticsDayList(), dayActiveSelectTypes, "SELECT deviceId,time,type from " +
                "day_active", null);
    }

    /**
     * Appends one record per call; nothing here checks for an identical earlier row.
     */
    public void addDayActive(VZyStatisticsDay day) {
        insertModel(day, dayActiveInsertTypes, "INSERT INTO day_active(deviceId,time,type)VALUES(?,?,?);", null);
    }

    /**
     * Removes every day_active row, whatever its device or type.
     */
    public void clearDayActives() {
        getProcessor().delete("DELETE FROM day_active", null);
    }

    /**
     * Keeps at most one user: REPLACE on the fixed id 1 overwrites the earlier row. Only the user
     * and userId fields change here; the per-user maps keep whatever loadUser filled in at
     * construction.
     */
    public void saveUser(VZyUser user) {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("REPLACE INTO user (id,content) VALUES (1,?);", new String[]{VJSONSerializeFactory.getInstance()
                .serialize(user)});

        this.user = user;
        this.userId = String.valueOf(this.user.getId());
    }

    /**
     * The user table holds at most one row, with id 1. When its content is non-null, it is
     * deserialized and then every per-user table is read in the order below using the new userId.
     * With no row or null content, user stays null and the per-user maps stay empty.
     */
    private void loadUser(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT content from user where id=1", new String[]{});

        try {
            // Any exception, from deserializing or from one of the load calls, is swallowed. The
            // loads after the failing one are skipped and their maps stay empty, while user may
            // already be set.
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                if (content != null) {
                    user = VJSONSerializeFactory.getInstance().deserialize(content, new VZyUser());
                    // userId has to be set before the load calls below, since each of them filters
                    // on it.
                    this.userId = String.valueOf(this.user.getId());
                    loadUnlockedBooks();
                    loadConcernBooks();
                    loadChapters(db);
                    loadUserChapters(db);
                    loadStandardAnswerLists(db);
                    loadUserAnswers(db);
                    loadStandardAnswers(db);
                }

            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }

    }

    public boolean hasUser() {
        return user != null;
    }

    public VZyUser getUser() {
        return user;
    }

    /**
     * Removes the user row and that user's rows from the seven per-user tables, then empties the
     * matching maps. recommend_book, catalog_select, user_login_info, day_active and the download
     * tables are left unchanged.
     */
    public void clearUser() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("user", "id=1", new String[]{});
        db.delete("unlock_book", "user_id=?", new String[]{this.userId});
        db.delete("concern_book", "user_id=?", new String[]{this.userId});
        db.delete("chapter", "user_id=?", new String[]{this.userId});
        db.delete("user_chapter", "user_id=?", new String[]{this.userId});
        db.delete("standard_answer_list", "user_id=?", new String[]{this.userId});
        db.delete("user_answer", "user_id=?", new String[]{this.userId});
        db.delete("standard_answer", "user_id=?", new String[]{this.userId});
        this.unlockedBooks.clear();
        this.concernBooks.clear();
        this.chapters.clear();
        this.userChapters.clear();
        this.standardAnswerLists.clear();
        this.userAnswerLists.clear();
        this.standardAnswers.clear();
        // userId is nulled only after the deletes above, which still need it as their bind value.
        this.userId = null;
        this.user = null;
    }

    /**
     * The content is kept as the raw stored text, not deserialized. If the row is missing,
     * loginInfo stays null and hasLoginInfo returns false; read errors are swallowed.
     */
    private void loadLoginInfo(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT content from user_login_info where id=1", new String[]{});

        try {
            while (cursor.moveToNext()) {
                loginInfo = cursor.getString(cursor.getColumnIndex("content"));
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
    }

    public boolean hasLoginInfo() {
        return loginInfo != null;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    /**
     * Serializes the arguments to JSON into the single row with id 1. Only the table is written;
     * loginInfo keeps the value read at construction.
     */
    public void saveLoginInfo(VArgsModel args) {
        getWritableDatabase().execSQL("REPLACE INTO user_login_info (id, content) VALUES (1, ?);", new String[]{VJSONSerializeFactory.getInstance().serialize(args)});
    }

    /**
     * Selects this user's unlocked books and indexes them by id; a later row with the same id
     * overwrites an earlier one in the map.
     */
    private void loadUnlockedBooks() {
        VZyBookList books = selectModel(new VZyBookList(), unlockBookTypes, "SELECT id, name, subject_id, grade_id," +
                " book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type,uploader," +
                "press,version,upload_time,book_type,bar_code from unlock_book where user_id=?", new Object[]{userId});
        for (VZyBook book : books) {
            unlockedBooks.put(book.getId(), book);
        }
    }

    /**
     * REPLACE keys on id, the table's primary key, so saving the same book again overwrites its
     * row. The map entry is added only when absent, so an already cached book keeps its earlier
     * object.
     */
    public void addConcernBook(VZyBook book) {
        insertModel(book, concernBookInsertTypes, "REPLACE INTO concern_book (id, name, subject_id, grade_id, " +
                "book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type," +
                "uploader,press,version,upload_time,book_type,bar_code,concern_time,user_id) VALUES (?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{userId});

        if (!concernBooks.containsKey(book.getId())) {
            concernBooks.put(book.getId(), book);
        }
    }

    /**
     * Deletes by id alone, with no user_id condition, then drops the map entry; an unknown id
     * changes nothing.
     */
    public void removeConcernBook(long id) {
        getWritableDatabase().delete("concern_book", "id=?", new String[]{String.valueOf(id)});
        if (concernBooks.containsKey(id)) {
            concernBooks.remove(id);
        }
    }

    /**
     * Reads this user's concern_book rows, including concern_time, into concernBooks keyed by id.
     */
    private void loadConcernBooks() {
        VZyBookList books = selectModel(new VZyBookList(), concernBookTypes, "SELECT id, name, subject_id, grade_id," +
                " book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type,uploader," +
                "press,version,upload_time,book_type,bar_code,concern_time from concern_book where user_id=?", new
                Object[]{userId});

        for (VZyBook book : books) {
            concernBooks.put(book.getId(), book);
        }
    }

    /**
     * Replaces the whole set. Android's delete with an empty where clause removes every
     * recommend_book row, then each book is written, and then the field points at the passed list
     * itself.
     */
    public void setRecommendBooks(VZyBookList recommendBooks) {
        getWritableDatabase().delete("recommend_book", "", new String[]{});
        for (VZyBook book : recommendBooks) {
            insertRecommendBook(book);
        }
        this.recommendBooks = recommendBooks;
    }

    /**
     * Appends without clearing. In the table, REPLACE keeps one row per id, but addAll keeps
     * duplicates in the list, so a book passed twice appears twice in memory.
     */
    public void addRecommendBooks(VZyBookList recommendBooks) {
        for (VZyBook book : recommendBooks) {
            insertRecommendBook(book);
        }
        this.recommendBooks.addAll(recommendBooks);
    }

    private void insertRecommendBook(VZyBook book) {
        insertModel(book, recommendBookTypes, "REPLACE INTO recommend_book (id, name, subject_id, grade_id, book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type,uploader,press,version,upload_time,book_type,bar_code) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", null);
    }

    /**
     * Replaces the field with a new list built from every recommend_book row.
     */
    private void loadRecommendBooks() {
        recommendBooks = selectModel(new VZyBookList(), recommendBookSelectTypes, "SELECT id, name, subject_id, " +
                "grade_id, book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type," +
                "uploader,press,version,upload_time,book_type,bar_code from recommend_book", null);
    }

    public VZyBookList getRecommendBooks() {
        return recommendBooks;
    }

    /**
     * True when the cached list holds at least one book.
     */
    public boolean hasRecommendBooks() {
        return recommendBooks.getCount() != 0;
    }

    /**
     * Returns the map itself, so changes a caller makes alter the cache without touching the
     * table.
     */
    public HashMap<Long, VZyBook> getConcernBooks() {
        return concernBooks;
    }

    /**
     * chapter is keyed by book_id alone, so REPLACE keeps one serialized chapter list per book;
     * the map mirrors the write.
     */
    public void saveChapter(VZyChapterList chapters, long bookId) {
        getWritableDatabase().execSQL("REPLACE INTO chapter (book_id, content, user_id) VALUES (?, ?, ?);", new
                String[]{String.valueOf(bookId), VJSONSerializeFactory.getInstance().serialize(chapters), userId});
        this.chapters.put(bookId, chapters);
    }

    /**
     * Each row's JSON content is deserialized into a VZyChapterList for its book. It is called
     * only from loadUser, whose catch ends the loading on a parse error.
     */
    private void loadChapters(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT book_id, content from chapter where user_id=?", new String[]{userId});

        while (cursor.moveToNext()) {
            long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            chapters.put(bookId, VJSONSerializeFactory.getInstance().deserialize(content, new VZyChapterList()));
        }
    }

    /**
     * Same pattern as saveChapter, but against user_chapter and userChapters.
     */
    public void saveUserChapter(VZyChapterList chapters, long bookId) {
        getWritableDatabase().execSQL("REPLACE INTO user_chapter (book_id, content, user_id) VALUES (?, ?, ?);",
                new String[]{String.valueOf(bookId), VJSONSerializeFactory.getInstance().serialize(chapters), userId});
        this.userChapters.put(bookId, chapters);
    }

    /**
     * Fills userChapters from this user's user_chapter rows.
     */
    private void loadUserChapters(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT book_id, content from user_chapter where user_id=?", new String[]{userId});

        while (cursor.moveToNext()) {
            long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            userChapters.put(bookId, VJSONSerializeFactory.getInstance().deserialize(content, new VZyChapterList()));
        }
    }

    /**
     * An exception stops the loop and is swallowed, leaving the map with the rows parsed before
     * the failure.
     */
    private void loadStandardAnswerLists(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT book_id, content from standard_answer_list where user_id=?", new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                standardAnswerLists.put(bookId, VJSONSerializeFactory.getInstance().deserialize(content, new VZyStandardAnswerList()));
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
    }

    /**
     * 读取目录选项数据
     */
    private void loadCatalogSelections(SQLiteDatabase db) {
        // All rows are read, regardless of user. The first row for a book creates its inner map,
        // and later rows add to it. Example: rows (5, 2, 1) and (5, 3, 0) give {5: {2: 1, 3: 0}};
        // a repeated catalog id keeps the last row's value.
        Cursor cursor = db.rawQuery("SELECT id,book_id,catalog_id, selected  from catalog_select", new String[]{});
        try {
            while (cursor.moveToNext()) {
                long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                if (null == catalogSelections.get(bookId)) {
                    HashMap<Integer, Integer> hm = new HashMap<>();
                    hm.put(cursor.getInt(cursor.getColumnIndex("catalog_id")), cursor.getInt(cursor.getColumnIndex("selected")));
                    catalogSelections.put(bookId, hm);
                } else {
                    catalogSelections.get(bookId).put(cursor.getInt(cursor.getColumnIndex("catalog_id")), cursor.getInt(cursor.getColumnIndex("selected")));
                }
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
    }

    /**
     * 插入目录选择结果
     */
    public void saveCatalogSelection(long bookId, int catalogId, int selected) {
        // catalog_select's primary key is id, not the pair of book_id and catalog_id, so REPLACE
        // cannot merge duplicates. Instead the pair is looked up first: the row is updated if
        // found, otherwise a new one is inserted.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,book_id,catalog_id," +
                "selected  " +
                "from catalog_select WHERE book_id=? and catalog_id=?", new String[]{String.valueOf(bookId), String.valueOf(catalogId)});

        try {

            if (cursor.getCount() > 0) {
                db.execSQL("UPDATE catalog_select SET selected=? WHERE book_id=? and catalog_id=?;", new String[]{String.valueOf(selected), String.valueOf(bookId), String.valueOf(catalogId)});
            } else {
                db.execSQL("INSERT INTO catalog_select (book_id,catalog_id,selected) VALUES (?, ?, ?);", new String[]{String.valueOf(bookId), String.valueOf(catalogId), String.valueOf(selected)});
            }
            cursor.close();
        } catch (Exception e) {
            cursor.close();
        } finally {
            cursor.close();
        }

        // The map is updated after the write with the same get-or-create step as
        // loadCatalogSelections, and this runs even when the catch above swallowed a write error.
        // Example: saving (7, 3, 1) and then (7, 3, 0) leaves one row with selected 0 and {7: {3:
        // 0}} in memory.
        if (null == catalogSelections.get(bookId)) {
            HashMap<Integer, Integer> hm = new HashMap<>();
            hm.put(catalogId, selected);
            catalogSelections.put(bookId, hm);
        } else {
            catalogSelections.get(bookId).put(catalogId, selected);
        }
    }

    /**
     * One serialized answer list per book, since book_id is the key; REPLACE overwrites the
     * earlier one.
     */
    public void saveStandardAnswerList(VZyStandardAnswerList answerList, long bookId) {
        getWritableDatabase().execSQL("REPLACE INTO standard_answer_list (book_id, content, user_id) VALUES " +
                "(?, ?, ?);", new String[]{String.valueOf(bookId), VJSONSerializeFactory.getInstance().serialize
                (answerList), userId});

        standardAnswerLists.put(bookId, answerList);
    }

    public boolean hasStandardAnswerList(long bookId) {
        return standardAnswerLists.containsKey(bookId);
    }

    /**
     * Returns a fresh empty list rather than null when nothing is cached for the book; that empty
     * list is not stored.
     */
    public VZyStandardAnswerList getStandardAnswerList(long bookId) {
        return standardAnswerLists.containsKey(bookId) ? standardAnswerLists.get(bookId) :
                new VZyStandardAnswerList();
    }

    /**
     * Fills userAnswerLists from this user's user_answer rows; a failing row ends the loop
     * silently.
     */
    private void loadUserAnswers(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT book_id, content from user_answer where user_id=?", new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                long bookId = cursor.getLong(cursor.getColumnIndex("book_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                userAnswerLists.put(bookId, VJSONSerializeFactory.getInstance().deserialize(content, new VZyUserAnswerList()));
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }


    }

    /**
     * 读取已经下载的题解数据
     */
    public VZyUserAnswerList getDownloadedUserAnswers(long bookId) {
        // Queries the table on each call rather than using a map, one row per answer, filtered by
        // user and book. On any exception or error, the answers parsed so far are returned; a book
        // with no rows yields an empty list.
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT id, content " +
                "from user_answer_down where user_id=? and book_id=?", new String[]{userId, String.valueOf(bookId)});
        VZyUserAnswerList list = new VZyUserAnswerList();
        try {
            while (cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                list.add(VJSONSerializeFactory.getInstance().deserialize(content, new VZyUserAnswer()));
            }
            // Logs the whole list at error level after each completed read.
            LogUtils.e("-----: " + list);
        } catch (Exception e) {

        } catch (Throwable e) {

        } finally {
            cursor.close();
        }


        return list;
    }

    /**
     * Writes the list under its book id and mirrors it into userAnswerLists.
     */
    public void saveUserAnswerList(VZyUserAnswerList answerList, long bookId) {
        getWritableDatabase().execSQL("REPLACE INTO user_answer (book_id, content, user_id) VALUES (?, ?, ?);",
                new String[]{String.valueOf(bookId), VJSONSerializeFactory.getInstance().serialize(answerList), userId});

        userAnswerLists.put(bookId, answerList);
    }

    /**
     * 保存下载的题解
     */
    public void saveDownloadedUserAnswers(VZyUserAnswerList answerList, long bookId) {

        // Each answer becomes its own row keyed by the answer's id. Saving an answer again
        // replaces its row, and an answer id already stored under another book is moved to this
        // book. An empty list writes nothing, and no map is updated.
        SQLiteDatabase db = getWritableDatabase();

        for (VZyUserAnswer answer : answerList) {
            db
                    .execSQL(
                            "REPLACE INTO user_answer_down (id, content, user_id,book_id) VALUES " +
                                    "(?, ?, ?, ?);",
                            new String[]{String.valueOf(answer.getId()), VJSONSerializeFactory.getInstance()
                                    .serialize
                                            (answer), userId, String.valueOf(bookId)});
        }

    }

    public boolean hasUserAnswerList(long bookId) {
        return userAnswerLists.containsKey(bookId);
    }

    public VZyUserAnswerList getUserAnswerList(long bookId) {
        return userAnswerLists.containsKey(bookId) ? userAnswerLists.get(bookId) : new VZyUserAnswerList();
    }

    public boolean hasChapter(long bookId) {
        return chapters.containsKey(bookId);
    }

    /**
     * Unlike getStandardAnswerList, this returns null when no chapters are cached for the book;
     * getUserChapter behaves the same way.
     */
    public VZyChapterList getChapter(long bookId) {
        return chapters.containsKey(bookId) ? chapters.get(bookId) : null;
    }

    public boolean hasUserChapter(long bookId) {
        return userChapters.containsKey(bookId);
    }

    public VZyChapterList getUserChapter(long bookId) {
        return userChapters.containsKey(bookId) ? userChapters.get(bookId) : null;
    }

    /**
     * The id column holds the book id that saveStandardAnswer wrote, so this map is keyed by book
     * id like the others.
     */
    private void loadStandardAnswers(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT id, content from standard_answer where user_id=?", new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                long bookId = cursor.getLong(cursor.getColumnIndex("id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                standardAnswers.put(bookId, VJSONSerializeFactory.getInstance().deserialize(content, new VZyStandardAnswer()));
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }


    }

    /**
     * Stores the answer with its book id in the id column; REPLACE keeps one answer per book.
     */
    public void saveStandardAnswer(VZyStandardAnswer answer, long bookId) {
        getWritableDatabase().execSQL("REPLACE INTO standard_answer (id, content, user_id) VALUES (?, ?, ?);",
                new String[]{String.valueOf(bookId), VJSONSerializeFactory.getInstance().serialize(answer), userId});

        standardAnswers.put(bookId, answer);
    }

    /**
     * 标记标准答案下载成功
     *
     * @param book 要下载的试卷信息
     */
    public void markStandardDownload(VZyBook book) {

        // Checks for an existing row for this book and user. If one exists, only standard_type is
        // set to 1 and user_type is kept. Otherwise the whole book is inserted with userId and
        // standard_type 1, and user_type takes its default 0. Example: markStandardDownload and
        // then markUserDownload on one book leave one row with both flags at 1.
        if (countDownloadBookAnswers(book.getId()) > 0) {
            getWritableDatabase()
                    .execSQL("UPDATE download_book_answer SET standard_type=? WHERE id=? and user_id=?", new String[]{String.valueOf(1), String.valueOf(book.getId()), String.valueOf(userId)});
        } else {
            insertModel(book, downloadBookTypes, "REPLACE INTO download_book_answer (id, name, subject_id, grade_id, " +
                    "book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type," +
                    "uploader,press,version,upload_time,book_type,bar_code,concern_time,user_id,standard_type) VALUES" +
                    " (?, ?, ?, ?, ?, " +
                    "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{userId, 1});
        }
    }

    public void markUserDownload(VZyBook book) {

        // Mirror of markStandardDownload, setting user_type instead; a newly inserted row gets
        // standard_type 0 by default.
        if (countDownloadBookAnswers(book.getId()) > 0) {
            getWritableDatabase()
                    .execSQL("UPDATE download_book_answer SET user_type=? WHERE id=? and user_id=?", new
                            String[]{String.valueOf(1), String.valueOf(book.getId()), String.valueOf(userId)});
        } else {
            insertModel(book, downloadBookTypes, "REPLACE INTO download_book_answer (id, name, subject_id, grade_id, " +
                    "book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail,type," +
                    "uploader,press,version,upload_time,book_type,bar_code,concern_time,user_id,user_type) VALUES" +
                    " (?, ?, ?, ?, ?, " +
                    "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{userId, 1});
        }
    }

    /**
     * 统计本地已经下载的试卷
     *
     * @param bookId 要下载的试卷id
     */
    public long countDownloadBookAnswers(long bookId) {
        // Returns the number of download_book_answer rows for the book and user, or 0 when there
        // are none or counting throws; the mark methods treat more than 0 as an existing row. The
        // count is taken before finally closes the cursor.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT down_id  from download_book_answer WHERE id=? and user_id=?", new
                String[]{String.valueOf(bookId), String.valueOf(userId)});

        try {
            return cursor.getCount();
        } catch (Exception e) {

        } catch (Throwable e) {

        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * 统计本地已下载标准答案的试卷
     */
    public long countStandardDownloadBooks(long bookId) {

        // Same as countDownloadBookAnswers, with an added condition that standard_type is 1.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT down_id  from download_book_answer WHERE id=? and user_id=? and " +
                "standard_type=?", new String[]{String.valueOf(bookId), String.valueOf(userId), String.valueOf(1)});

        try {
            return cursor.getCount();
        } catch (Exception e) {

        } catch (Throwable e) {

        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * 统计本地已下载用户答案的试卷
     */
    public long countUserDownloadBooks(long bookId) {

        // Same as countDownloadBookAnswers, with an added condition that user_type is 1.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT down_id  from download_book_answer WHERE id=? and user_id=? and  " +
                "user_type=?", new String[]{String.valueOf(bookId), String.valueOf(userId), String.valueOf(1)});

        try {
            return cursor.getCount();
        } catch (Exception e) {

        } catch (Throwable e) {

        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * 获取所有下载的试卷
     */
    public VZyBookList getDownloadBooks() {
        // Reads this user's rows fresh on each call; the two flags are not part of the result.
        VZyBookList books = selectModel(new VZyBookList(), downloadBookSelectTypes, "SELECT id, name, subject_id, " +
                "grade_id, book_version_id,volumes,cover_photo,cover_photo_thumbnail,catalog,catalog_thumbnail," +
                "type,uploader,press,version,upload_time,book_type,bar_code,concern_time from download_book_answer " +
                "where user_id=?", new Object[]{userId});

        return books;
    }

    public void deleteDownloadBook(long bookId) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes the book's download row and its downloaded answers for the current user; both
        // conditions are built as text rather than as bound parameters.
        db.delete("download_book_answer", "id=" + String.valueOf(bookId) + " and user_id=" + String.valueOf(userId), new String[]{});
        db.delete("user_answer_down", "book_id=" + String.valueOf(bookId) + " and user_id=" + String.valueOf(userId), new String[]{});
    }

    public void clearDownloadBooks() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row in both tables, for all users.
        db.delete("download_book_answer", null, new String[]{});
        db.delete("user_answer_down", null, new String[]{});
    }

    public boolean hasStandardAnswer(long bookId) {
        return standardAnswers.containsKey(bookId);
    }

    public VZyStandardAnswer getStandardAnswer(long bookId) {
        // Returns null when no standard answer is cached for the book.
        return standardAnswers.containsKey(bookId) ? standardAnswers.get(bookId) : null;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running it again does nothing to existing tables, and
     * the constructor and both upgrade branches rely on that. Most tables hold one row per book
     * through their primary key. download_book_answer instead uses an autoincrement down_id, which
     * is why the mark methods look for an existing row before inserting.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id integer primary key," +
                "content TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_login_info (id " + "integer primary key, content TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS unlock_book (id " +
                "LONG primary key, name varchar(45), subject_id long, grade_id long, book_version_id long, volumes " +
                "long,cover_photo varchar(100),cover_photo_thumbnail varchar(100),catalog text,catalog_thumbnail " +
                "varchar,type integer,uploader long,press varchar,version varchar,upload_time varchar,book_type " +
                "integer,bar_code varchar,user_id long);");
        db.execSQL("CREATE TABLE IF NOT EXISTS concern_book (id " +
                "LONG primary key, name varchar(45), subject_id long, grade_id long, book_version_id long, volumes " +
                "long,cover_photo varchar(100),cover_photo_thumbnail varchar(100),catalog text,catalog_thumbnail " +
                "varchar,type integer,uploader long,press varchar,version varchar,upload_time varchar,book_type " +
                "integer,bar_code varchar,concern_time varchar,user_id long);");
        db.execSQL("CREATE TABLE IF NOT EXISTS recommend_book (id LONG primary key, name varchar(45), subject_id long, grade_id long, book_version_id long, volumes long,cover_photo varchar(100),cover_photo_thumbnail varchar(100),catalog text,catalog_thumbnail varchar,type integer,uploader long,press varchar,version varchar,upload_time varchar,book_type integer,bar_code varchar);");
        db.execSQL("CREATE TABLE IF NOT EXISTS chapter (book_id LONG " + "primary key, content text,user_id long);");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_chapter (book_id " +
                "LONG primary key, content text,user_id long);");
        db.execSQL("CREATE TABLE IF NOT EXISTS standard_answer_list " +
                "(book_id LONG primary key, content TEXT,user_id long);");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_answer (book_id " +
                "LONG primary key, content TEXT,user_id long);");

        db.execSQL("CREATE TABLE IF NOT EXISTS user_answer_down (id " +
                "LONG primary key, content TEXT,user_id long,book_id long);");

        db.execSQL("CREATE TABLE IF NOT EXISTS standard_answer (id " +
                "LONG primary key, content TEXT,user_id long);");

        //本地目录选项存储
        db.execSQL("CREATE TABLE IF NOT EXISTS catalog_select (id " +
                "LONG primary key,book_id long,catalog_id int,selected int);");

        //创建统计日活跃的数据表
        db.execSQL("CREATE TABLE IF NOT EXISTS day_active(id LONG PRIMARY KEY,deviceId LONG," +
                "time VARCHAR,type INTEGER);");
        // standard_type and user_type default to 0, so a row inserted by one mark method starts
        // with the other flag unset.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_book_answer (down_id INTEGER " +
                "primary key autoincrement," +
                "id LONG, name varchar(45), subject_id long, grade_id long, book_version_id long, volumes long," +
                "cover_photo varchar(100)," +
                "cover_photo_thumbnail varchar(100),catalog text,catalog_thumbnail varchar,type integer,uploader " +
                "long,press varchar,version varchar,upload_time varchar,book_type integer,bar_code varchar," +
                "concern_time varchar,user_id long," +
                "standard_type INTEGER DEFAULT 0," +
                "user_type INTEGER  DEFAULT 0);");
    }

    /**
     * Branches on the target version. Example: going from 1 to 3 runs case 3, which first recurses
     * with target 2 to migrate download_book_answer and then runs onCreate. Going from 2 to 3 runs
     * only onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (newVersion) {
            case 2:
                LogUtils.e("升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作升级数据库操作");
                // Makes sure the other tables exist at this version before the download table is
                // rebuilt.
                onCreate(db);
                // Rename, recreate, copy, drop: the new table can take the name only after the old
                // one is moved aside, and the temporary table can be dropped only after its rows
                // are copied.
                db.execSQL(renameTempSql);
                db
                        .execSQL(
                                "CREATE TABLE IF NOT EXISTS download_book_answer (down_id INTEGER " +
                                        "primary key autoincrement," +
                                        "id LONG, name varchar(45), subject_id long, grade_id long, book_version_id long, volumes long," +
                                        "cover_photo varchar(100)," +
                                        "cover_photo_thumbnail varchar(100),catalog text,catalog_thumbnail varchar," +
                                        "type integer,uploader " +
                                        "long,press varchar,version varchar,upload_time varchar,book_type integer," +
                                        "bar_code varchar," +
                                        "concern_time varchar,user_id long," +
                                        "standard_type INTEGER DEFAULT 0," +
                                        "user_type INTEGER  DEFAULT 0);");
                db.execSQL(copyFromTempSql);
                db.execSQL(dropTempSql);
                break;
            case 3:
                // The version-2 migration runs only for databases older than 2, since one already
                // at version 2 has the flag columns.
                if (oldVersion < 2) {
                    onUpgrade(db, oldVersion, 2);
                }
                // Adds any table still missing after the possible migration.
                onCreate(db);
                break;
            default:
                break;
        }

    }
}
