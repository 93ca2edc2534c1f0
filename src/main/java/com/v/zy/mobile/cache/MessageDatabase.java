/*
 * Per-user SQLite store of messages, each kept as a JSON string in one message table with a read
 * flag. saveMessage inserts rows as unread, getUnreadCount counts them, clearNotification marks
 * every row read and clearMessages deletes every row. getMessages returns the rows newest first.
 */
package com.v.zy.mobile.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.v.zy.model.VZyMessage;
import com.v.zy.model.VZyMessageList;

import org.prilarex.mobile.data.db.AVDBOperator;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;

/**
 * 用户消息数据操作类
 */
public class MessageDatabase extends AVDBOperator {

    /**
     * The database name carries the user id, so each user has a separate database; version 1 goes
     * with the empty onUpgrade.
     */
    public MessageDatabase(Context context, long userId) {
        super(context, "vzy_message_" + userId, 1);
    }

    public void saveMessage(VZyMessage message) {
        getWritableDatabase().execSQL("INSERT INTO message (content, read) VALUES (?, 0);",
                new String[]{VJSONSerializeFactory.getInstance().serialize(message)});
    }

    public VZyMessageList getMessages() {
        VZyMessageList list = new VZyMessageList();
        // The autoincrement id grows with each insert, so descending id gives newest first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT content from message order by id desc", new String[]{});
        try {
            while (cursor.moveToNext()) {
                list.add(VJSONSerializeFactory.getInstance().deserialize(cursor.getString(0), new VZyMessage()));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int getUnreadCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(*) from message where read=0", new String[]{});
        try {
            // count(*) yields one row; the 0 fallback only covers an empty cursor.
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void clearNotification() {
        getWritableDatabase().execSQL("UPDATE message SET read=1;");
    }

    public void clearMessages() {
        getWritableDatabase().execSQL("DELETE FROM message;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS message (id integer primary key autoincrement, content TEXT, read integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
