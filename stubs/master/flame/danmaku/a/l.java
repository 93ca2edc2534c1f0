// Stand-in for DanmakuFlameMaster's (obfuscated) danmaku view interface; the library is not served by
// Maven Central. The names the app calls keep their obfuscated form:
//   a(item, remeasure)  the item changed (e.g. its y flag); measure its text again if remeasure
//   d()                 remove every item from the view
//   setOnDanmakuClickListener(listener)  a tap on an item reports listener.a(item)
// and the view is driven (by com.v.zy.mobile.util.DanmuControl) through
//   addDanmaku(item), show(), hide(), pause(), resume(), release().
package master.flame.danmaku.a;

import master.flame.danmaku.danmaku.model.c;

public interface l {

	void a(c item, boolean remeasure);

	void d();

	void setOnDanmakuClickListener(a listener);

	// queues an item; it scrolls across once a line of the view is free for it
	void addDanmaku(c item);

	// draws the items again after hide()
	void show();

	// stops drawing the items and answering taps on them; they keep moving
	void hide();

	// stops the items where they are
	void pause();

	void resume();

	// removes all items and stops drawing for good
	void release();

	interface a {

		void a(c item);

		void a(master.flame.danmaku.danmaku.model.l items);
	}
}
