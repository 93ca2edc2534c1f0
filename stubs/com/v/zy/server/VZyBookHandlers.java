// Replacement for the app's backend server (not part of this project): handlers of the book screens
// (data in seed-book.json).
package com.v.zy.server;

public final class VZyBookHandlers {

	private VZyBookHandlers() {
	}
}
