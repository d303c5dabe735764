package com.fenvinia.hyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.valrelia.svg.support.BitmapRendererStrategy;
import com.github.valrelia.svg.support.PictureRendererStrategy;
import com.github.valrelia.svg.support.RendererStrategy;
import com.github.valrelia.svg.support.RendererStrategyFactory;
import com.github.valrelia.svg.support.SVGRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgTest {

    private static Bitmap draw(SVGRenderer renderer, Class<?> expected) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RendererStrategy strategy = RendererStrategyFactory.create(renderer, canvas);
        assertEquals(expected, strategy.getClass());
        strategy.draw(canvas, 20, 20, null, new Rect(10, 10, 30, 30));
        return bitmap;
    }

    @Test
    public void theExampleDrawsItsShapeAtFullAndHalfAlpha() {
        SVGRenderer square = new SVGRenderer() {
            @Override
            public void render(Canvas canvas, int width, int height, ColorFilter filter) {
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setColorFilter(filter);
                canvas.drawRect(0, 0, width, height, paint);
            }
        };
        Bitmap full = draw(square, PictureRendererStrategy.class);
        assertEquals(Color.RED, full.getPixel(20, 20));
        assertEquals(0, full.getPixel(5, 5));
        assertEquals(0, full.getPixel(35, 20));

        square.setAlpha(0.5f);
        Bitmap half = draw(square, BitmapRendererStrategy.class);
        int alpha = Color.alpha(half.getPixel(20, 20));
        assertTrue("alpha " + alpha, alpha > 100 && alpha < 155);
        assertEquals(0, half.getPixel(5, 5));
    }
}
