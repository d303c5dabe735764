/*
 * Draws the renderer straight onto the target canvas, moved to the bounds' top-left corner and
 * scaled from boundsX by boundsY to the bounds' size.
 */
package com.github.valrelia.svg.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * Draws the renderer straight onto the canvas, scaled into the bounds.
 */
public class NormalRendererStrategy extends RendererStrategy {

    public NormalRendererStrategy(SVGRenderer renderer) {
        super(renderer);
    }

    @Override
    public void draw(Canvas canvas, int boundsX, int boundsY, ColorFilter filter, Rect bounds) {
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Example: rendering at 100x50 into 200x100 bounds scales by 2 on both axes.
        canvas.scale((float) bounds.width() / boundsX, (float) bounds.height() / boundsY);
        mRenderer.render(canvas, boundsX, boundsY, filter);
        // Undoes the translate and scale so that later drawing on the canvas is unaffected.
        canvas.restoreToCount(save);
    }
}
