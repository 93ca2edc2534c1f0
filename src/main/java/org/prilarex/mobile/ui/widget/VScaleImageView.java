/*
 * Draws a bitmap itself, fitted to the view width and centred vertically when shorter, and lets
 * the user drag it, pinch-zoom between 1 and maxScale, or double-tap to toggle zoom. TouchHandler
 * routes each touch action to the onTouch methods, and all of them are ignored while animating.
 * imageRect is the drawn rectangle at the current scale, baseRect its size at scale 1, and
 * offsetX/offsetY a translation applied in onDraw. setTransform derives scale, imageRect and
 * offsets from one pivot point for pinching, double-tap and ScaleAnimator alike.
 */
package org.prilarex.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class VScaleImageView extends ImageView {
	private Bitmap bitmap;
	private int bitmapWidth, bitmapHeight;
	private RectF imageRect, baseRect;
	private Rect srcRect;
	private Paint paint;
	private float maxScale = 3f;
	
	private float offsetX, offsetY;	// 偏移

	protected float downX, downY; // 按下坐标
	private float startOffsetX, startOffsetY; // 按下时图像偏移值
	protected float scale; // 当前缩放比例
	protected long downTime;	// 按下时间
	private long lastClickTime;
	private int clickCount;
	private float startScale; // 开始的缩放比例
	private float startDistance; // 第一个点距离
	private PointF midPoint; 	// 两点坐标中点坐标

	
	private final static int IS_NONE = 0;
	private final static int IS_ONE = 1;
	private final static int IS_TWO = 2;
	private int touchMode; // 触点模式

	public boolean animating;	// 正在动画

	public VScaleImageView(Context context) {
		super(context);
		init();
	}

	public VScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VScaleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setClickable(true);
		setOnTouchListener(new TouchHandler());
		midPoint = new PointF();
		paint = new Paint();
		paint.setAntiAlias(true);
		imageRect = new RectF();
		baseRect = new RectF();
		srcRect = new Rect();
		scale = 1;
		touchMode = IS_NONE;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bitmap != null) {
			// Fit to width: a 540x400 bitmap in a 1080x1920 view gets bscale 2, height 800 and top
			// (1920-800)/2 = 560, so imageRect is (0,560,1080,1360); zoom and offsets are reset.
			float bscale = w / (float) bitmapWidth;
			float itop = imageTop(h - (bitmapHeight * bscale));
			if (itop > 0)
				imageRect.set(0, itop, w, itop
						+ (bitmapHeight * bscale));
			else
				imageRect.set(0, 0, w, bitmapHeight * bscale);
			baseRect.set(0, 0, w, bscale * bitmapHeight);
			scale = 1f;
			touchMode = IS_NONE;
			offsetX = 0;
			offsetY = 0;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ImageView#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.save();
			canvas.translate(offsetX, offsetY);
			System.out.println("t:" + offsetX);
			canvas.drawBitmap(bitmap, srcRect, imageRect, paint);
			canvas.restore();
		}
	}

	@Override
	public void setImageResource(int resId) {
		// Resource id 0 is ignored, leaving the current bitmap in place.
		if (resId != 0)
			setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	/**
	 * 是否可向左拖动
	 * 
	 * @return
	 */
	public boolean isLeftOver() {
		System.out.println("isLeftOver");
		System.out.println(getId());
		// True when not zoomed or the image's left edge sits at the view's left edge, so there is
		// nothing more to pan toward that side.
		return floatEquals(scale, 1) || offsetX == 0;
	}

	/**
	 * 是否可向右拖动
	 * 
	 * @return
	 */
	public boolean isRightOver() {
		System.out.println("isRightOver");
		return floatEquals(scale, 1) || offsetX + imageRect.right == getWidth();
	}
	
	/**
	 * 设置图像
	 * 
	 * @param bitmap
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		srcRect.set(0, 0, bitmapWidth, bitmapHeight);
		// Before layout getWidth() is 0, giving an empty imageRect; onSizeChanged recomputes it
		// once the size is known.
		float bscale = getWidth() / (float) bitmapWidth;
		float itop = imageTop(getHeight() - (bitmapHeight * bscale));
		if (itop > 0)
			imageRect.set(0, itop, getWidth(), itop
					+ (bitmapHeight * bscale));
		else
			imageRect.set(0, 0, getWidth(), bitmapHeight * bscale);
		baseRect.set(0, 0, getWidth(), bscale * bitmapHeight);
		scale = 1f;
		touchMode = IS_NONE;
		offsetX = 0;
		offsetY = 0;
		invalidate();
	}

	/**
	 * 触点1到触点2的距离
	 * 
	 * @param event 触点
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 两个触点的中点
	 * 
	 * @param point 保存中点的点对象
	 * @param event 触点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	/**
	 * 按下触控
	 * 
	 * @param x
	 * @param y
	 */
	protected void onTouchDown(float x, float y) {
		touchMode = IS_ONE;
		downX = x;
		downY = y;
		startOffsetX = offsetX;
		startOffsetY = offsetY;
		downTime = System.currentTimeMillis();
		// A lone earlier tap older than 200 ms no longer counts toward a double tap.
		if (clickCount == 1 && downTime - lastClickTime > 200)
			clickCount = 0;
	}
	
	/**
	 * 移动触控，单点拖动图像或两点缩放图像
	 *
	 * @param x
	 * @param y
	 * @param event 触点
	 */
	private void onTouchMove(float x, float y, MotionEvent event) {
		if (touchMode == IS_ONE) {
			// Offsets come from the offset at touch down plus total finger travel, and direction
			// is judged against the down point, not the last move.
			float dcx = x - downX, ccx = startOffsetX + dcx;
			float dcy = y - downY, ccy = startOffsetY + dcy;
			if (downX - x > 0) {
				// Dragging left stops when the image's right edge reaches the view's right edge;
				// dragging right stops at offset 0.
				if (imageRect.right + ccx > getWidth())
					offsetX = ccx;
				else
					offsetX = getWidth() - imageRect.right;
			} else {
				if (ccx < 0)
					offsetX = ccx;
				else
					offsetX = 0;
			}
			if (downY - y > 0) {
				if (imageRect.height() + ccy > getHeight())
					offsetY = ccy;
				else {
					// An image shorter than the view keeps offset 0, since its centring is already
					// in imageRect.top.
					if (getHeight() > imageRect.height())
						offsetY = 0;
					else
						offsetY = getHeight() - imageRect.height();
				}
			} else {
				if (ccy < 0)
					offsetY = ccy;
				else
					offsetY = 0;
			}

			invalidate();
		} else if (touchMode == IS_TWO) {
			float ccs = spacing(event);
			// Scale changes by the relative change in finger spacing: from 1, fingers moving from
			// 200 to 300 px apart give 1 + 100/200 = 1.5. The midpoint is both pivot and target,
			// so that spot stays put.
			float cs = startScale + (ccs - startDistance) / startDistance;
			setTransform(cs, scale, offsetX, offsetY, imageRect.top,
					midPoint.x, midPoint.y, midPoint.x, midPoint.y, false, true);
		}
	}
	
	/**
	 * 弹起触控
	 * 
	 * @param x
	 * @param y
	 */
	protected void onTouchUp(float x, float y) {
		touchMode = IS_NONE;
		// Travel over 20 px rightward or downward cancels tap counting; otherwise a press under
		// 200 ms counts as a tap, and the second tap zooms at its position.
		if (x - downX > 20 || y - downY > 20) {
			clickCount = 0;
		} else if (System.currentTimeMillis() - downTime < 200) {
			lastClickTime = System.currentTimeMillis();
			clickCount++;
			if (clickCount == 2) {
				zoomAt(x, y);
				clickCount = 0;
			}
		}
	}
	
	/**
	 * 设置缩放与偏移
	 * 
	 * @param newScale 新的缩放比例
	 * @param currentScale 当前缩放比例
	 * @param offsetX 当前x偏移量
	 * @param offsetY 当前y偏移量
	 * @param startY 图像顶部位置
	 * @param downX 缩放中心x坐标
	 * @param downY 缩放中心y坐标
	 * @param downOffsetX 缩放后中心点的目标x坐标
	 * @param downOffsetY 缩放后中心点的目标y坐标
	 * @param animate 是否以动画方式缩放
	 * @param now 是否立即刷新
	 */
	protected final void setTransform(float newScale, float currentScale,
			float offsetX, float offsetY, float startY,
			float downX, float downY, float downOffsetX, float downOffsetY,
			boolean animate, boolean now) {

		// The arguments go to ScaleAnimator, which calls back with animate false; animating blocks
		// touches meanwhile.
		if (animate) {
			animating = true;
			ScaleAnimator anim = new ScaleAnimator(this, newScale, currentScale, downX,
					downOffsetX, downY, downOffsetY, offsetX, offsetY, startY);
			anim.start();
		} else {
			// Scale is clamped to [1, maxScale]; a value that fits neither range falls to 1.
			if (floatEquals(newScale, maxScale))
				scale = maxScale;
			else if (newScale < maxScale && newScale >= 1)
				scale = newScale;
			else if (newScale > maxScale)
				scale = maxScale;
			else
				scale = 1;
			
			// The pivot is mapped to its unscaled image position, rescaled and placed at the
			// target, with the old top gap removed first vertically. Example: scale 1 to 3, offset
			// 0, pivot x 300, target 540 gives cox = 540 - 900 = -360.
			float cox = downOffsetX - (downX - offsetX) / currentScale * scale;
			float coy = downOffsetY - (downY - offsetY - startY) / currentScale * scale;

			imageRect.top = 0;
			imageRect.right = baseRect.right * scale;
			imageRect.bottom = baseRect.bottom * scale;

			float itop = imageTop(getHeight() - imageRect.height());
			if (itop > 0) {
				imageRect.top = itop;
				imageRect.bottom += itop;
			} else
				imageRect.top = 0;
			
			// Keeps the image covering the view: offset at most 0 and right edge no further left
			// than the view's, e.g. right 3240 with cox -360 keeps -360.
			if (imageRect.right + cox > getWidth() && cox < 0)
				this.offsetX = cox;
			else if (imageRect.right + cox <= getWidth())
				this.offsetX = getWidth() - imageRect.right;
			else if (cox >= 0)
				this.offsetX = 0;
			
			if (imageRect.height() + coy > getHeight() && coy < 0)
				this.offsetY = coy;
			else if (imageRect.height() + coy <= getHeight()) {
				if (getHeight() > imageRect.height())
					this.offsetY = 0;
				else
					this.offsetY = getHeight() - imageRect.height();
			} else if (coy >= 0)
				this.offsetY = 0;

			// invalidate needs the UI thread; postInvalidate serves the calls made from
			// ScaleAnimator's thread.
			if (now)
				invalidate();
			else
				postInvalidate();
		}
	}

	/**
	 * 第二个触点按下，开始两点缩放
	 * 
	 * @param event 触点
	 */
	protected void onSecondTouchDown(MotionEvent event) {
		touchMode = IS_TWO;
		startScale = scale;
		// 记录两点间的距离
		startDistance = spacing(event);
		// 记录中点
		midPoint(midPoint, event);
	}

	/**
	 * 图像在视图中的顶部位置（垂直居中）
	 * 
	 * @param space 视图高度减图像高度
	 */
	protected float imageTop(float space) {
		// Half the spare height centres the image; callers treat a negative result, meaning a
		// taller image, as top 0.
		return space / 2;
	}

	/**
	 * Double-tap toggles between maxScale and 1, animating the tapped point to the view centre.
	 */
	protected void zoomAt(float x, float y) {
		if (floatEquals(scale, maxScale))
			setTransform(1, scale, offsetX, offsetY, imageRect.top, x, y, getWidth() / 2f, getHeight() / 2f, true, true);
		else
			setTransform(maxScale, scale, offsetX, offsetY, imageRect.top, x, y, getWidth() / 2f, getHeight() / 2f, true, true);
	}
	
	protected boolean floatEquals(float f1, float f2) {
		return Math.abs(f1 - f2) < 0.000001;
	}

	/**
	 * 触摸处理器
	 * 
	 *
	 */
	private class TouchHandler implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (!animating) {
				float x = event.getX();
				float y = event.getY();
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					onTouchDown(x, y);
					break;
				case MotionEvent.ACTION_UP:
					onTouchUp(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					onTouchMove(x, y, event);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					onSecondTouchDown(event);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// Lifting a finger ends the pinch; moves then do nothing until a new press or
					// a second finger.
					touchMode = IS_NONE;
					break;
				}
			}
			
			// Returning true consumes every event, even while animating, so the view's own
			// onTouchEvent never runs.
			return true;
		}
	};

}
