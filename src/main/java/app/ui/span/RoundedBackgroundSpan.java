/*
 * Draws a span's text on top of a rounded rectangle of backgroundColor. padding is used both as
 * the horizontal inset and as the corner radius. getSize must run before draw: it measures the
 * text plus twice the padding and stores the width in measuredWidth, which draw reads for the
 * rectangle's right edge.
 */
package app.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆角背景
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    public int measuredWidth = 0;

    public int textColor;
    public int backgroundColor = 0;
    // 文字左右留白，同时作为圆角半径
    public float padding = 0;

    public RectF backgroundRect = new RectF();

    public RoundedBackgroundSpan(int backgroundColor, float padding, int textColor) {
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.textColor = textColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (TextUtils.isEmpty(text)) return;
        int tempColor = paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // Height comes from the paint's ascent (negative) and descent around baseline y, not from
        // top and bottom.
        backgroundRect = new RectF(x, y + paint.ascent(), x + measuredWidth, y + paint.descent());
        canvas.drawRoundRect(backgroundRect, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (TextUtils.isEmpty(text)) return 0;
        // E.g. text measuring 40.6 px with padding 8 gives 56.6, truncated to 56 when cast.
        float textSize = paint.measureText(text, start, end) + 2 * padding;
        measuredWidth = (int) textSize;
        return measuredWidth;
    }

}
