// Stand-in for DanmakuFlameMaster's (obfuscated) touch helper of the danmaku view (library not served
// by Maven Central): b(event) gives the shown item under the touch, or null.
package master.flame.danmaku.ui.widget;

import android.view.MotionEvent;

import master.flame.danmaku.danmaku.model.c;

public class DanmakuTouchHelper {

	private final DanmakuSurfaceView view;

	DanmakuTouchHelper(DanmakuSurfaceView view) {
		this.view = view;
	}

	public c b(MotionEvent event) {
		return view.itemAt(event.getX(), event.getY());
	}
}
