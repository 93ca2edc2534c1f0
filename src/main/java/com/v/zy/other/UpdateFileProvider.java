/*
 * Serves the update package that LoginTask downloads into cache/vzy/update.apk to the package
 * installer through a content URI. LoginTask writes the file at the path from updateFile and then
 * passes UPDATE_URI to the installer, which reads it through openFile. openFile ignores the URI
 * and mode it is given and returns a read-only descriptor for that one file. The query, insert,
 * delete and update methods change nothing and return null or 0.
 */
package com.v.zy.other;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载到缓存目录的安装包交给安装器读取
 */
public class UpdateFileProvider extends ContentProvider {

	/**
	 * The authority in this URI has to match the provider's manifest registration for the
	 * installer to reach it.
	 */
	public static final Uri UPDATE_URI = Uri.parse("content://com.v.zy.update/update.apk");

	/**
	 * The writer and openFile both go through this method, so they always agree on the path.
	 */
	static File updateFile(Context context) {
		return new File(new File(context.getCacheDir(), "vzy"), "update.apk");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Opening throws FileNotFoundException when no download has written the file yet.
		return ParcelFileDescriptor.open(updateFile(getContext()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "application/vnd.android.package-archive";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
