/*
 * Stand-in for PhotoDraweeView (me.relex.photodraweeview, not served by any registry): a Fresco
 * SimpleDraweeView that tells its tap listener of taps; zooming is not rendered.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private OnViewTapListener mOnViewTapListener;
    private final GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    /**
     * Ignored here; the library's flag turns its zoom matrix on or off when drawing.
     */
    public void setEnableDraweeMatrix(boolean enableDraweeMatrix) {
    }

    /**
     * The size of the image shown.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        // Here only sets the aspect ratio; the library hands the size to its zoom handler.
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setAspectRatio((float) imageInfoWidth / imageInfoHeight);
        }
    }
}
