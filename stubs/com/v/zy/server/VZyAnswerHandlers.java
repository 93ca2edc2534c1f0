// Replacement for the app's backend server (not part of this project): handlers of the answers screens
// (data in seed-answers.json).
package com.v.zy.server;

public final class VZyAnswerHandlers {

	private VZyAnswerHandlers() {
	}
}
