/*
 * On each draw, records the render into a new Picture of boundsX by boundsY and plays it back with
 * drawPicture, which stretches it into bounds.
 */
package com.github.valrelia.svg.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Picture;
import android.graphics.Rect;

/**
 * Records the renderer into a Picture and plays it back scaled into the bounds.
 */
public class PictureRendererStrategy extends RendererStrategy {

    public PictureRendererStrategy(SVGRenderer renderer) {
        super(renderer);
    }

    @Override
    public void draw(Canvas canvas, int boundsX, int boundsY, ColorFilter filter, Rect bounds) {
        Picture picture = new Picture();
        Canvas recording = picture.beginRecording(boundsX, boundsY);
        mRenderer.render(recording, boundsX, boundsY, filter);
        // Recording must be ended before the picture can be drawn.
        picture.endRecording();
        canvas.drawPicture(picture, bounds);
    }
}
