// Replacement for the app's backend server (not part of this project): handlers of the account screens
// (data in seed-account.json).
package com.v.zy.server;

public final class VZyAccountHandlers {

	private VZyAccountHandlers() {
	}
}
