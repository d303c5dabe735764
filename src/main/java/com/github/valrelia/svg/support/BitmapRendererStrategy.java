/*
 * On each draw, renders the picture into a new boundsX by boundsY ARGB bitmap, draws that bitmap
 * stretched into bounds with filtering at the renderer's alpha, then recycles it.
 */
package com.github.valrelia.svg.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the renderer into a bitmap, then the bitmap into the bounds at the renderer's alpha.
 */
public class BitmapRendererStrategy extends RendererStrategy {

    public BitmapRendererStrategy(SVGRenderer renderer) {
        super(renderer);
    }

    @Override
    public void draw(Canvas canvas, int boundsX, int boundsY, ColorFilter filter, Rect bounds) {
        Bitmap bitmap = Bitmap.createBitmap(boundsX, boundsY, Bitmap.Config.ARGB_8888);
        mRenderer.render(new Canvas(bitmap), boundsX, boundsY, filter);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Maps mAlpha from 0..1 to paint alpha 0..255, so 0.5 gives 128.
        paint.setAlpha(Math.round(mRenderer.mAlpha * 255));
        canvas.drawBitmap(bitmap, null, bounds, paint);
        bitmap.recycle();
    }
}
