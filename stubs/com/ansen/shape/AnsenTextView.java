// Small replacement for the outside shape library's AnsenTextView (not served): a TextView whose
// background is a rounded shape filled with the colour given to setSolidColor, applied by NL0().
package com.ansen.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnsenTextView extends TextView {
    private int solidColor;

    public AnsenTextView(Context context) {
        this(context, null);
    }

    public AnsenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int color) {
        solidColor = color;
    }

    /** Applies the fill colour as the view's rounded background. */
    public void NL0() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(shape);
    }
}
