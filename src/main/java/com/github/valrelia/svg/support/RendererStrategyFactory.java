/*
 * Chooses a drawing strategy from the canvas type and the renderer's alpha.
 */
package com.github.valrelia.svg.support;

import android.graphics.Canvas;

public class RendererStrategyFactory {

    public static RendererStrategy create(SVGRenderer renderer, Canvas canvas) {

        // A software canvas with alpha exactly 1.0 gets PictureRendererStrategy; a
        // hardware-accelerated canvas or any other alpha gets BitmapRendererStrategy.
        if (!canvas.isHardwareAccelerated() && renderer.mAlpha == 1.0f) {
            if (!canvas.isHardwareAccelerated()) {
                return new PictureRendererStrategy(renderer);
            }
            return new NormalRendererStrategy(renderer);
        }
        return new BitmapRendererStrategy(renderer);
    }
}
