/*
 * Base for the ways of drawing an SVGRenderer onto a Canvas; each subclass keeps the renderer
 * passed at construction and implements draw.
 */
package com.github.valrelia.svg.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

public abstract class RendererStrategy {

    protected SVGRenderer mRenderer;

    public RendererStrategy(SVGRenderer renderer) {
        mRenderer = renderer;
    }

    public abstract void draw(Canvas canvas, int boundsX, int boundsY, ColorFilter filter,
                        Rect bounds);
}
