// Replacement for the app's backend server (not part of this project): request context of the stub handlers,
// giving them the server state and the uploaded files.
package com.v.zy.server;

import java.io.File;

import org.prilarex.comm.response.VRespContext;

public class VZyRespContext extends VRespContext {

	/** Code of the server's own refusals; the client shows their description. */
	public static final int ERROR = 2;
	/** Key of the server's address as the client reached it ("http://host:port"). */
	public static final String BASE_URL = "vzy.url";

	public VZyData getData() {
		return getExtra(VZyData.KEY, null);
	}

	/** Address of a file in one of the served folders, e.g. url("app", name). */
	public String url(String folder, String name) {
		return getExtra(BASE_URL, "") + "/" + folder + "/" + name;
	}

	/** The uploaded file of that multipart part (kept in the data folder), or null. */
	public File getUpload(String name) {
		return hasFile(name) ? getFile(name).getFile() : null;
	}

	/** Answers ERROR with this description (throws). */
	public void failed(String description) {
		failed(ERROR, description);
	}

	/** The value, or answers ERROR with this description when it is null. */
	public <T> T require(T value, String description) {
		if (value == null) {
			failed(description);
		}
		return value;
	}

}
