package com.mibetra.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws a {@link Bitmap} with two dimensional panning and zooming. It
 * uses a {@link ZoomState} to implement dynamic panning and zooming.
 * 
 */
public class ImageZoomView extends View implements Observer {

	/**
	 * Bitmap filtering smooths the image when drawBitmap scales it up or down.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	private Bitmap image;

	// Source coordinates for visible bitmap.
	private final Rect sourceRect = new Rect();
	private final Rect destRect = new Rect();

	// The current pan and zoom settings.
	private ZoomState zoomState;

	/**
	 * Image aspect divided by view aspect. For example, an 800x400 image in a 400x800 view gives
	 * 2.0 / 0.5 = 4. It is recomputed whenever the image or the layout changes.
	 */
	private float aspectRatio;

	public ImageZoomView(Context context) {
		super(context);
	}

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    /**
     * Unregisters from the previous state so it no longer triggers redraws here. The state must
     * not be null, because addObserver is called on it unconditionally.
     */
    public void setZoomState(ZoomState state) {
        if (zoomState != null)
            zoomState.deleteObserver(this);
        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

	@Override
	protected void onDraw(final Canvas canvas) {
		// Nothing is drawn until both the image and the zoom state are set.
		if (image == null)
			return;
		
		if (zoomState == null) {
			return;
		}
		
		// Read the current view values.
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		final int bitmapWidth = image.getWidth();
		final int bitmapHeight = image.getHeight();
		final float zoomX = zoomState.getScale();
		final float zoomY = zoomState.getTranslateX();

		// These factors are view pixels per bitmap pixel. For example, viewWidth 1000 and
		// bitmapWidth 500 with a limit of 1 gives 2, so 500 bitmap pixels fill the view.
		final float panX = zoomState.limitZoomIn(aspectRatio) * viewWidth / bitmapWidth;
		final float panY = zoomState.limitZoomOut(aspectRatio) * viewHeight / bitmapHeight;		
		
		// The visible section of the bitmap is determined by the overlap of
		// the source bounds and the image bounds. The source rect values need
		// to be calculated in BITMAP source coordinates.
		sourceRect.left = (int)(zoomX * bitmapWidth - viewWidth / (panX * 2.0f));
		// The source rect is centred on the scaled position, with a half-size of view size / (2 *
		// factor). For example, 0.5 * 500 - 1000 / 4 = 0.
		sourceRect.top = (int)(zoomY * bitmapHeight - viewHeight / (panY * 2.0f));
		// Right and bottom are built from the already truncated left and top, so the width stays
		// viewWidth / panX.
		sourceRect.right = (int)(viewWidth / panX + sourceRect.left);
		sourceRect.bottom = (int)(viewHeight / panY + sourceRect.top);

		// Set the destination bounds to the full area of the the draw canvas.
		// NOTE: The destination rect is in VIEW destination coordinates.
		destRect.left = 0;
		destRect.top = 0;
		destRect.right = viewWidth;
		destRect.bottom = viewHeight;		
				
		// Where the source runs past a bitmap edge, that part is cut off and the matching
		// destination edge moves inward by the overflow times the factor, so the image is not
		// stretched. For example, left -10 with factor 2 moves destRect.left to 20.
		if (sourceRect.left < 0) {
			destRect.left += -sourceRect.left * panX;
			sourceRect.left = 0;
		}
		if (sourceRect.right > bitmapWidth) {
			destRect.right -= (sourceRect.right - bitmapWidth) * panX;
			sourceRect.right = bitmapWidth;
		}
		if (sourceRect.top < 0) {
			destRect.top += -sourceRect.top * panY;
			sourceRect.top = 0;
		}
		if (sourceRect.bottom > bitmapHeight) {
			destRect.bottom -= (sourceRect.bottom - bitmapHeight) * panY;
			sourceRect.bottom = bitmapHeight;
		}
		
		canvas.drawBitmap(image, sourceRect, destRect, paint);			
	}

	/**
	 * Any change to the observed ZoomState causes a redraw.
	 */
	@Override
	public void update(Observable o, Object arg) {
		invalidate();
	}
	
	/**
	 * Before the first layout the view size is 0, so the result can be 0 or NaN until onLayout
	 * runs.
	 */
	private void updateAspectRatio() {
		if (image != null) {
			final float imageAspect = ((float)image.getWidth() / image.getHeight());
			final float viewAspect = ((float)getWidth() / getHeight());
			aspectRatio = imageAspect / viewAspect;
		}
	}
	
	public void setImage(Bitmap bitmap) {
		image = bitmap;
		updateAspectRatio();
		invalidate();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The view size may have changed, so the ratio is recomputed.
		updateAspectRatio();
	}

}
