package com.github.valrelia.svg.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * Draws one picture at a given size; a RendererStrategy puts it into a drawable's bounds.
 */
public abstract class SVGRenderer {

    float mAlpha = 1.0f;

    /**
     * Alpha from 0 (clear) to 1 (opaque) that the picture is drawn at.
     */
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    /**
     * Draws the picture onto the canvas at width x height, from its origin.
     */
    public abstract void render(Canvas canvas, int width, int height, ColorFilter filter);
}
