/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry), an animation
 * renderer:
 * the view that plays an animation. It shows the drawable; playing runs no frames.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward
    }


    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public void setFillMode(FillMode fillMode) {
    }

    public void startAnimation() {
        invalidate();
    }
}
