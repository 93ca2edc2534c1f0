/*
 * Renders a bitmap as an anti-aliased circle whose size comes from the bitmap's own pixel
 * dimensions rather than from the drawable's bounds. The constructor binds the bitmap to a shader
 * on a shared paint, and draw fills a circle with that paint so the image shows only inside it.
 * When shadow mode is on and an overlay bitmap exists, draw first paints a dark circle offset by 4
 * pixels, then shifts the canvas, draws the image circle and places the overlay at the lower
 * right. Alpha and colour filter changes go to the shared paint.
 */
package com.v.zy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 根据参数生成一个圆形的图片.
 */
public class CircleDrawable extends Drawable {
    /**
     * Paint whose shader samples the bitmap; setAlpha and setColorFilter change it, so they affect
     * every later draw.
     */
    private Paint paint;
    private Bitmap bitmap;

    /**
     * 阴影模式下绘制在右下角的叠加图片
     */
    private Bitmap overlayBitmap;

    /**
     * 是否显示阴影 默认不显示
     */
    private boolean shadowEnabled;

    public CircleDrawable(Bitmap bitmap) {

        // CLAMP repeats edge pixels wherever the circle reaches past the bitmap, e.g. a 100x60
        // bitmap gets radius 50 around (50,30), so the circle spans y -20 to 80, beyond the 60 px
        // height.
        this.bitmap = bitmap;
        // 图像着色器
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    /**
     * 边界的处理
     * 
     * @see android.graphics.drawable.Drawable#setBounds(int, int, int, int)
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Bounds are stored, but draw ignores them and positions everything from the canvas origin
        // using the intrinsic size.
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {

        if (shadowEnabled && overlayBitmap != null) {

            Paint shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);

            shadowPaint.setColor(0xb2000000);
            // The shadow is centred 4 px right and down with a radius 4 px larger, e.g. for a 100
            // px wide bitmap the centre x is 54 and the radius is 54.
            canvas.drawCircle(getIntrinsicWidth() / 2 + 4, getIntrinsicHeight() / 2 + 4, getIntrinsicWidth() / 2 + 4,
                    shadowPaint);

            // The translate also shifts the image circle and the overlay drawn after it.
            canvas.translate(4, 4);
            canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2, getIntrinsicWidth() / 2, paint);

            android.graphics.Rect src = new android.graphics.Rect(0, 0, overlayBitmap.getWidth(),
                    overlayBitmap.getHeight());
            // The overlay's bottom-right corner sits at the intrinsic size plus 8 in the shifted
            // canvas, e.g. a 100x100 bitmap with a 20x20 overlay gives dst (88,88,108,108).
            android.graphics.Rect dst = new android.graphics.Rect(getIntrinsicWidth() - overlayBitmap.getWidth() + 8,
                    getIntrinsicHeight() - overlayBitmap.getHeight() + 8, (getIntrinsicWidth()) + 8,
                    (getIntrinsicHeight() + 8));

            // This local paint shadows the field, so the overlay is drawn without the circle
            // shader, alpha or colour filter.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawBitmap(overlayBitmap, src, dst, paint);
        } else {
            // 以宽度的一半为半径绘制圆形图片
            canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2, getIntrinsicWidth() / 2, paint);
        }
    }

    /**
     * The circle's diameter uses only this width, so for a non-square bitmap the height does not
     * affect the radius.
     */
    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because pixels outside the circle are left untouched.
        return PixelFormat.TRANSLUCENT;
    }
}
