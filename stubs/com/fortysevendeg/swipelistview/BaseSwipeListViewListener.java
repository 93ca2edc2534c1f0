// Stand-in for SwipeListView's BaseSwipeListViewListener (library not served by Maven Central):
// the same no-op callbacks as the listener base class a, to be overridden.
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener extends a {

	public BaseSwipeListViewListener() {
	}
}
