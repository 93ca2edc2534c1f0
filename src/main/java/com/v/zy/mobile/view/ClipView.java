/*
 * Draws a translucent dark overlay with a transparent circle punched out of its centre and a white
 * ring just outside it, marking a circular crop area. The circle's diameter comes from a dimension
 * resource. View size and diameter are captured in onDraw, so getClipRect returns the square
 * bounding the circle only after at least one draw; before that all three are 0 and the rect is
 * empty.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.v.zy.R;

public class ClipView extends View {
	
	private Paint clearPaint = new Paint();
    private Paint borderPaint = new Paint();
    /**
     * DST_OUT erases the destination wherever the source paints, which turns the filled circle
     * into a hole in the overlay.
     */
    private Xfermode clearMode;
	
    //边框的宽度
	private int borderWidth = 2;
	//半径与直径的比例
	private float radiusRatio = 0.5f;
	int viewWidth;
	int viewHeight;
	//圆的直径，取自头像尺寸资源
	int circleSize;
	
    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //抗锯齿
        clearPaint.setAntiAlias(true);

        //参数设置
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);

        //去掉区域的效果
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    }

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        //1.绘制背景之前一定要先保存图层
        viewWidth = getWidth();
        viewHeight = getHeight();
        circleSize = (int) getContext().getResources().getDimension(R.dimen.user_head_ic_width_height_update_475);
        // The offscreen layer confines the DST_OUT erase to the overlay colour drawn here; without
        // it the circle would clear whatever lies beneath the view. restore composites the layer
        // back.
        canvas.saveLayer(0, 0, viewWidth,
        		viewHeight, null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG
        );
        canvas.drawColor(Color.parseColor("#a8000000"));
        clearPaint.setXfermode(clearMode);
        // The centre uses integer division, e.g. a width of 1081 gives x = 540.
        canvas.drawCircle(viewWidth/2, viewHeight/2, circleSize * radiusRatio, clearPaint);
        //4.再画一个圆圈
        canvas.drawCircle(viewWidth/2, viewHeight/2, (circleSize * radiusRatio) + borderWidth, borderPaint);
        //6.移除保存的图层
        canvas.restore();
	}
	
    /**
     * Example: a 1080x1920 view with a 400 px diameter gives radius 200, so left 340, right 740,
     * top 760 and bottom 1160. Fractional edges are truncated by the int casts.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = (int) (viewWidth/2 - circleSize * radiusRatio);
        rect.right = (int) (viewWidth/2 + circleSize * radiusRatio);
        rect.top = (int) (viewHeight/2 - circleSize * radiusRatio);
        rect.bottom = (int) (viewHeight/2 + circleSize * radiusRatio);
        return rect;
    }
}
