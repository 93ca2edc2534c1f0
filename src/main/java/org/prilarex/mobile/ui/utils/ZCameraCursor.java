/*
 * Custom view that draws a dashed rounded-rectangle cursor with a short horizontal mark and a
 * short vertical mark, sized in dp and converted to pixels. moveTo centres the cursor on a point
 * in white, setValid recolours it green or red, and both make it visible. It starts hidden at
 * offset 10,10 with a 100 by 100 dp size.
 */
package org.prilarex.mobile.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZCameraCursor extends View
{
	private float offsetX;
	private float offsetY;
	private float width;
	private float widthDp;
	private float height;
	private float heightDp;
	private float halfWidth;
	private float halfHeight;
	private float quarterWidth;
	private float insetX;
	private float dashLength;
	private float dashGap;
	private boolean hidden;
	
	private int color;
	private RectF bounds;
	private Paint strokePaint;
	private Paint linePaint;
	

	private void initialize() {
        this.bounds = new RectF();
        
        this.offsetX = 10;
        this.offsetY = 10;
        
		setSize(100, 100);
		recalculate();
		setHidden(true);
	}
	
	public ZCameraCursor(Context context) {
		super(context);
		initialize();
	}

	public ZCameraCursor(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public ZCameraCursor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public void setSize(float width, float height)
	{
		this.widthDp = width;
		this.heightDp = height;
		recalculate();
	}
	
	public void setHidden(boolean hidden)
	{
		if (hidden != this.hidden) {
			this.hidden = hidden;
		}
		// Redraws on every call, even when the flag is unchanged, so colour changes from moveTo
		// and setValid also reach the screen.
		invalidate();
	}
	
	public void moveTo(float x, float y)
	{
		// The offsets mark the top-left corner, so subtracting the half sizes puts the given point
		// at the centre.
		offsetX = x - halfWidth;
		offsetY = y - halfHeight;
		strokePaint.setColor(0xFFFFFFFF);
		linePaint.setColor(0xFFFFFFFF);
		setHidden(false);
	}
	
	public void setValid(boolean valid)
	{
		if (valid) {
			strokePaint.setColor(0xFF00FF00);
			linePaint.setColor(0xFF00FF00);
		}
		else {
			strokePaint.setColor(0xFFFF0000);
			linePaint.setColor(0xFFFF0000);
		}
		setHidden(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
    {
	    super.onDraw(canvas);
	    drawCursor(canvas);
    }

	
    public void drawCursor(Canvas canvas)
    {
		if (!hidden) {
			float x = offsetX;
			float y = offsetY;

			bounds.set(x, y, x + width, y + height);
			canvas.drawRoundRect(bounds, 2, 2, strokePaint);

			// For a 150 px width, insetX is 56.25 and quarterWidth is 37.5, so the horizontal mark
			// runs from 56.25 to 93.75 px at half height. The vertical mark reuses these
			// width-based values, measured down from the top.
			canvas.drawLine(x + insetX, y + halfHeight, x + insetX + quarterWidth, y + halfHeight, linePaint);
			canvas.drawLine(x + halfWidth, y + insetX, x + halfWidth, y + insetX + quarterWidth, linePaint);
		}
    }
    
    /**
     * Rebuilds both paints in the default green, so calling setSize after moveTo or setValid
     * discards their colour.
     */
    public void recalculate() {
		width = dpToPx(getContext(), widthDp);
		height = dpToPx(getContext(), heightDp);
		halfWidth = width/2f;
		halfHeight = height/2f;
		quarterWidth = width/4f;
		insetX = (width-quarterWidth)/2f;
		
		dashGap = width/4f;
		dashLength = width/2f;
		
		color = 0xff00ff00;

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setAntiAlias(true);
		strokePaint.setShadowLayer(2, 0.5f, 0.5f, 0x7F000000);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(color);
		strokePaint.setStrokeWidth(3);
		// The intervals alternate drawn and skipped lengths: width/4 drawn, width/2 skipped,
		// width/4 drawn, nothing skipped. One cycle spans a full width and starts 1 px in.
		DashPathEffect effect = new DashPathEffect(new float[] { dashGap, dashLength, dashGap, 0 }, 1);
		strokePaint.setPathEffect(effect);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setAntiAlias(true);
		linePaint.setShadowLayer(2, 0.5f, 0.5f, 0x2F000000);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(color);
		linePaint.setStrokeWidth(3);
    }
    
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds the result; for example, 100 dp at density 1.5
        // gives 150.5, stored as 150.
        return (int) (dp * scale + 0.5f);
    }
}
