// Replacement for the app's backend server (not part of this project): handlers of the tasks screens
// (data in seed-tasks.json).
package com.v.zy.server;

public final class VZyTaskHandlers {

	private VZyTaskHandlers() {
	}
}
