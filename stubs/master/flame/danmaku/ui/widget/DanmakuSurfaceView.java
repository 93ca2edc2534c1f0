// Stand-in for DanmakuFlameMaster's DanmakuSurfaceView (library not served by Maven Central): a
// transparent surface over the content on which bullet comments (items c) scroll from right to left,
// one line each, taking DURATION_MS of play time to cross. Items wait until a line is free. The play
// clock stops while paused. A tap on a shown item reports it to the click listener; taps elsewhere go
// through to the views below. a_4 finds the item under a touch.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.a.l;
import master.flame.danmaku.danmaku.model.c;

public class DanmakuSurfaceView extends SurfaceView implements l, SurfaceHolder.Callback {

	private static final long DURATION_MS = 8000;
	private static final long FRAME_MS = 16;
	private static final int HIGHLIGHT_COLOR = Color.rgb(255, 80, 80);

	public final DanmakuTouchHelper a_4;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Each frame is computed and drawn from this Handler on the main looper, so advance() and
	 * drawFrame() run on the UI thread. DanmakuFlameMaster's own DanmakuSurfaceView instead draws
	 * from a separate handler thread that it starts when prepared.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinkedList<c> waiting = new LinkedList<c>();
	private final List<Track> tracks = new ArrayList<Track>();
	private a clickListener;
	private boolean shown = true;
	private boolean paused;
	private boolean released;
	private boolean surfaceReady;
	private long clockOffset;
	private long clockBase = SystemClock.uptimeMillis();
	private c pressed;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			advance();
			drawFrame();
			if (!paused && !released && (!tracks.isEmpty() || !waiting.isEmpty())) {
				handler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public DanmakuSurfaceView(Context context) {
		this(context, null);
	}

	public DanmakuSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DanmakuSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		a_4 = new DanmakuTouchHelper(this);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
		setZOrderMediaOverlay(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		getHolder().addCallback(this);
	}

	@Override
	public void addDanmaku(c item) {
		if (released || item == null) {
			return;
		}
		waiting.add(item);
		advance();
		scheduleFrames();
	}

	@Override
	public void a(c item, boolean remeasure) {
		for (Track track : tracks) {
			if (track.item == item && remeasure) {
				track.width = measure(item);
			}
		}
		scheduleFrames();
	}

	@Override
	public void d() {
		waiting.clear();
		tracks.clear();
		pressed = null;
		scheduleFrames();
	}

	@Override
	public void setOnDanmakuClickListener(a listener) {
		clickListener = listener;
	}

	@Override
	public void show() {
		shown = true;
		scheduleFrames();
	}

	@Override
	public void hide() {
		shown = false;
		pressed = null;
		scheduleFrames();
	}

	@Override
	public void pause() {
		if (!paused) {
			clockOffset = playTime();
			paused = true;
			handler.removeCallbacks(frame);
		}
	}

	@Override
	public void resume() {
		if (paused) {
			clockBase = SystemClock.uptimeMillis();
			paused = false;
			scheduleFrames();
		}
	}

	@Override
	public void release() {
		released = true;
		d();
		clickListener = null;
		handler.removeCallbacks(frame);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		scheduleFrames();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		scheduleFrames();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleFrames();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = itemAt(event.getX(), event.getY());
			return pressed != null;
		case MotionEvent.ACTION_UP:
			c item = pressed;
			pressed = null;
			if (item != null && item == itemAt(event.getX(), event.getY()) && clickListener != null) {
				clickListener.a(item);
			}
			return item != null;
		case MotionEvent.ACTION_CANCEL:
			pressed = null;
			return false;
		default:
			return pressed != null;
		}
	}

	// the shown item under (x, y), or null
	c itemAt(float x, float y) {
		if (!shown || released) {
			return null;
		}
		advance();
		float lineHeight = lineHeight();
		for (Track track : tracks) {
			float left = track.left();
			if (x >= left && x <= left + track.width && y >= track.top && y <= track.top + lineHeight) {
				return track.item;
			}
		}
		return null;
	}

	private long playTime() {
		return paused ? clockOffset : clockOffset + SystemClock.uptimeMillis() - clockBase;
	}

	private float lineHeight() {
		return paint.getTextSize() * 1.3f;
	}

	// never narrower than half the text size a character
	private float measure(c item) {
		if (item.b_3 == null) {
			return 0f;
		}
		String text = item.b_3.toString();
		return Math.max(paint.measureText(text), text.length() * paint.getTextSize() / 2);
	}

	// drops items that have left the view, starts waiting items on free lines, updates item positions
	private void advance() {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		long now = playTime();
		for (Iterator<Track> it = tracks.iterator(); it.hasNext();) {
			Track track = it.next();
			track.now = now;
			if (track.left() + track.width < 0) {
				it.remove();
			}
		}
		float lineHeight = lineHeight();
		int lines = Math.max(1, (int) (height / lineHeight));
		while (!waiting.isEmpty()) {
			int line = freeLine(lines, width);
			if (line < 0) {
				break;
			}
			c item = waiting.removeFirst();
			Track track = new Track(item, measure(item), line, line * lineHeight, now, width);
			tracks.add(track);
		}
		for (Track track : tracks) {
			track.item.setPosition(track.left(), track.top);
		}
	}

	// a line whose last item is wholly inside the view already
	private int freeLine(int lines, int width) {
		for (int line = 0; line < lines; line++) {
			boolean free = true;
			for (Track track : tracks) {
				if (track.line == line && track.left() + track.width > width) {
					free = false;
					break;
				}
			}
			if (free) {
				return line;
			}
		}
		return -1;
	}

	private void scheduleFrames() {
		if (!released) {
			handler.removeCallbacks(frame);
			handler.post(frame);
		}
	}

	private void drawFrame() {
		if (!surfaceReady) {
			return;
		}
		Canvas canvas = getHolder().lockCanvas();
		if (canvas == null) {
			return;
		}
		try {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			if (shown) {
				for (Track track : tracks) {
					paint.setColor(track.item.y ? HIGHLIGHT_COLOR : Color.WHITE);
					canvas.drawText(track.item.b_3 == null ? "" : track.item.b_3.toString(), track.left(),
							track.top + paint.getTextSize(), paint);
				}
			}
		} finally {
			getHolder().unlockCanvasAndPost(canvas);
		}
	}

	private static final class Track {
		final c item;
		float width;
		final int line;
		final float top;
		final long start;
		final int viewWidth;
		long now;

		Track(c item, float width, int line, float top, long start, int viewWidth) {
			this.item = item;
			this.width = width;
			this.line = line;
			this.top = top;
			this.start = start;
			this.now = start;
			this.viewWidth = viewWidth;
		}

		float left() {
			float speed = (viewWidth + width) / DURATION_MS;
			return viewWidth - (now - start) * speed;
		}
	}
}
