// Replacement for the app's backend server (not part of this project): handlers of the finding screens
// (data in seed-finding.json).
package com.v.zy.server;

public final class VZyFindingHandlers {

	private VZyFindingHandlers() {
	}
}
