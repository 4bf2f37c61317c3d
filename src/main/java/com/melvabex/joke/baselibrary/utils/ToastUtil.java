/*
 * Shows a short custom toast near the top of the screen. The most recent one is kept in a static
 * field, so a new showToast call, or cancleMyToast, cancels the one still showing.
 */
package com.melvabex.joke.baselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.R;

public class ToastUtil {
    private static Toast mToast = null;
    /**
     * 顶部显示的自定义toast
     */
    public  static void showToast(Context context, String toastStr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_textview,null);
        TextView tvToastTips = view.findViewById(R.id.tvToastTips);
        // Cancelling the previous toast keeps the messages from queueing, so only the newest one
        // is shown.
        if(mToast!=null){
            mToast.cancel();
        }
        tvToastTips.setText(toastStr);
        mToast = new Toast(context);
        // The y offset is the status bar height plus 30dp. For example, a 72 px status bar at
        // density 3 gives 72 + 90 = 162 px from the top.
        mToast.setGravity(Gravity.TOP,0, BarUtils.getStatusBarHeight()+ConvertUtils.dp2px(30));//显示在顶部，状态栏下方再偏移30dp
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }
    /**
     * 取消顶部显示的自定义toast
     */
    public  static void cancleMyToast() {
        // mToast stays null until the first showToast, and cancel does not clear the field.
        if(mToast!=null){
            mToast.cancel();
        }

    }
}
