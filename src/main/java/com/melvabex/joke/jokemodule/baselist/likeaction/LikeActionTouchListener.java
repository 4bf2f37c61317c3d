/*
 * Turns raw touch events on a view into three callbacks for subclasses: release (UP or CANCEL),
 * single tap and long press. Taps and long presses are recognized by a GestureDetector that uses
 * this object as its listener.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

public abstract class LikeActionTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {


    private GestureDetector detector;



    private View touchedView;

    public LikeActionTouchListener(Context context) {
        this.detector = new GestureDetector(context,this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedView = v;
        // onTouchUp runs before the detector sees the same UP event, so on a quick tap it fires
        // before onSingleClick.
        switch (event.getAction()){
            case MotionEvent.ACTION_CANCEL:
                onTouchUp();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        boolean result = detector.onTouchEvent(event);
        LogUtils.iTag("LikeActionTouchListener","onTouch action: " + event.getAction() + "" + "result :" + result);
        // Returns false whatever the detector decided, so the view's own touch handling still
        // runs.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onSingleClick();
        return true;
    }


    @Override
    public void onLongPress(MotionEvent e) {
        onLongClick();
        final View v = touchedView;
    }


    public abstract void onSingleClick();

    public abstract void onTouchUp();

    public abstract void onLongClick();
}
