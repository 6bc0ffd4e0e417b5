/*
 * Checks two UI helpers under Robolectric. The password mask must turn each character into a
 * bullet, also inside a subSequence of its result. The rounded background span must measure text
 * with padding and paint its background from the given left edge.
 */
package app.ui;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import app.ui.mask.PasswordMaskTransformation;
import app.ui.span.RoundedBackgroundSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    @Test
    public void passwordMaskShowsBullets() {
        CharSequence m = new PasswordMaskTransformation().getTransformation("abc", null);
        assertEquals("\u2022\u2022\u2022", new StringBuilder(m).toString());
        assertEquals("\u2022\u2022", m.subSequence(1, 3).toString());
    }

    @Test
    public void roundedSpanSizeAndBackground() {
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(0xFFFF0000, 8, 0xFF000000);
        Paint p = new Paint();
        p.setTextSize(20);
        // An empty range must measure 0, so the padding is not counted when there is no text.
        assertEquals(0, span.getSize(p, "", 0, 0, null));
        int w = span.getSize(p, "hello", 0, 5, null);
        // With 20 px text, the width is measureText("hello") plus 16: the second constructor
        // argument, 8, is counted on both sides.
        assertEquals((int) (p.measureText("hello") + 16), w);
        RectF[] bg = new RectF[1];
        // The anonymous Canvas records the rectangle passed to drawRoundRect instead of drawing
        // it. It also asserts that the fill colour is the first constructor argument.
        Canvas c = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
                bg[0] = new RectF(r);
                assertEquals(0xFFFF0000, paint.getColor());
            }
        };
        // x is 10, so the background must run from 10 to 10 plus the measured width.
        span.draw(c, "hello", 0, 5, 10, 0, 30, 50, p);
        assertEquals(10 + w, bg[0].right, 0);
        assertEquals(10, bg[0].left, 0);
    }
}
