// Stand-in for the SVGA animation player's view (a renderer, not rebuilt here): an ImageView that
// takes the URL of the animation it is to play through jr39 and keeps it; it plays nothing.
package com.app.svga;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private String animationUrl;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void jr39(String url) {
        animationUrl = url;
    }
}
