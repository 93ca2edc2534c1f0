// Replacement for the app's backend server (not part of this project): the server's in-memory state, loaded from
// the classpath resource seed.json (top-level arrays are tables of rows; "images" lists placeholder files per folder).
package com.v.zy.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;

public class VZyData {

	/** Key of this object in the VRespExtras of every request. */
	public static final String KEY = "vzy.data";
	public static final String SEED = "/com/v/zy/server/seed.json";
	/** Seed files of the areas, read after SEED; rows of a table named in several files are joined. */
	private static final String[] AREA_SEEDS = { "seed-account.json", "seed-finding.json", "seed-book.json",
			"seed-answers.json", "seed-essays.json", "seed-tasks.json" };
	/** Image folders of AppState.createRequester(), served by GET from the data folder. */
	public static final String[] IMAGE_DIRS = { "app", "ad", "answer", "answer_thumbnail", "book_photo_path",
			"book_photo_path_thumbnail", "catalogs", "category_icon", "head_photo", "official_answer",
			"official_answer_thumbnail", "question", "question_thumbnail", "standard_answer",
			"standard_answer_thumbnail", "test_paper", "test_paper_thumbnail" };
	/** Blank white 8x8 PNG. */
	public static final byte[] BLANK_PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mP4jwMwDC0JALoev0GJ6La7AAAAAElFTkSuQmCC");

	private static final VJSONSerializeFactory JSON = VJSONSerializeFactory.getInstance();

	private final File mFolder;
	private final Map<String, List<VObjectModel>> mTables = new HashMap<String, List<VObjectModel>>();

	public VZyData(File folder) {
		mFolder = folder;
		reset();
	}

	/** Drops every change and reloads the seed; (re)writes the placeholder images. */
	public synchronized void reset() {
		mTables.clear();
		try {
			for (String dir : IMAGE_DIRS) {
				Files.createDirectories(new File(mFolder, dir).toPath());
			}
			Files.createDirectories(getUploadFolder().toPath());
			load(SEED);
			for (String name : AREA_SEEDS) {
				load("/com/v/zy/server/" + name);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void load(String resource) throws IOException {
		VObjectModel seed = JSON.deserialize(readSeed(resource), new VObjectModel());
		for (String key : seed.getKeys()) {
			if (key.equals("images")) {
				VObjectModel images = seed.getObjectModel(key);
				for (String dir : images.getKeys()) {
					VArrayModel names = images.getArrayModel(dir);
					for (int i = 0; i < names.getCount(); i++) {
						Files.write(new File(new File(mFolder, dir), names.getString(i)).toPath(), BLANK_PNG);
					}
				}
			} else {
				VArrayModel rows = seed.getArrayModel(key);
				for (int i = 0; i < rows.getCount(); i++) {
					table(key).add(rows.getObjectModel(i));
				}
			}
		}
	}

	public File getFolder() {
		return mFolder;
	}

	public File getUploadFolder() {
		return new File(mFolder, "upload");
	}

	/** The rows of a table (created empty when unknown); change the list to change the state. */
	public synchronized List<VObjectModel> table(String name) {
		List<VObjectModel> rows = mTables.get(name);
		if (rows == null) {
			rows = new ArrayList<VObjectModel>();
			mTables.put(name, rows);
		}
		return rows;
	}

	public synchronized VObjectModel find(String table, long id) {
		for (VObjectModel row : table(table)) {
			if (getLong(row, "id", Long.MIN_VALUE) == id) {
				return row;
			}
		}
		return null;
	}

	public synchronized List<VObjectModel> where(String table, String key, long value) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel row : table(table)) {
			if (row.has(key) && getLong(row, key, 0) == value) {
				result.add(row);
			}
		}
		return result;
	}

	/** Adds the row with the next free id; returns it. */
	public synchronized VObjectModel insert(String table, VObjectModel row) {
		long id = 0;
		for (VObjectModel other : table(table)) {
			id = Math.max(id, getLong(other, "id", 0));
		}
		row.put("id", id + 1);
		table(table).add(row);
		return row;
	}

	public static long getLong(VObjectModel row, String key, long defaultValue) {
		return row.has(key) ? row.getLong(key) : defaultValue;
	}

	public static String getString(VObjectModel row, String key, String defaultValue) {
		return row.has(key) && row.getString(key) != null ? row.getString(key) : defaultValue;
	}

	/** A deep copy of the row holding only the given keys (those it has), in the row's order. */
	public static VObjectModel pick(VObjectModel row, String... keys) {
		List<Object> fields = new ArrayList<Object>();
		int index = 0;
		for (String key : row.getKeys()) {
			for (String wanted : keys) {
				if (wanted.equals(key)) {
					fields.add(index);
				}
			}
			index++;
		}
		return JSON.deserialize(JSON.serialize(row, fields.toArray()), new VObjectModel());
	}

	/** The rows as a JSON array of objects with the given keys. */
	public static VArrayModel array(List<VObjectModel> rows, String... keys) {
		VArrayModel result = new VArrayModel();
		for (VObjectModel row : rows) {
			result.add(pick(row, keys));
		}
		return result;
	}

	private static String readSeed(String resource) {
		try (InputStream in = VZyData.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalStateException("missing classpath resource " + resource);
			}
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) != -1;) {
				buffer.write(chunk, 0, n);
			}
			return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
