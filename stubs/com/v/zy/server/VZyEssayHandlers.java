// Replacement for the app's backend server (not part of this project): handlers of the essays screens
// (data in seed-essays.json).
package com.v.zy.server;

public final class VZyEssayHandlers {

	private VZyEssayHandlers() {
	}
}
