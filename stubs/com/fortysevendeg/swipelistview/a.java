// Stand-in for SwipeListView's (obfuscated) listener base class, library not served by Maven Central.
// The list calls a(position) when a row's front view is clicked, a(position, toRight) once a row has
// opened and b(position, fromRight) once it has closed (rows open to the left, so both flags are false).
package com.fortysevendeg.swipelistview;

public class a {

	public a() {
	}

	public void a(int position) {
	}

	public void a(int position, boolean toRight) {
	}

	public void b(int position, boolean fromRight) {
	}
}
