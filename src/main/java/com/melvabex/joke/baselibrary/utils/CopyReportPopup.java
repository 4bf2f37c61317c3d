/*
 * Builds a new horizontal PopupWindow of text items on each call, centred horizontally with its
 * bottom edge at the given raw touch point. The listener can veto the popup, hears which item was
 * tapped, and hears every dismissal with the tapped index or -1. mClickedPosition carries that
 * index from the tap to the dismiss callback.
 */
package com.melvabex.joke.baselibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/**
 * 长按文字时在其上方弹出的横向菜单（如 举报、复制、删除）
 */
public class CopyReportPopup {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * -1 means the popup closed without a pick.
     */
    private int mClickedPosition = -1;

    public CopyReportPopup(Context context) {
        mContext = context;
    }

    /**
     * Shows the items centred above (rawX, rawY) unless the listener's showPopupList says no. A
     * tap on an item closes the menu and reports the item's index.
     */
    public void showPopupListWindow(final TextView contextView, final int contextPosition, int rawX, int rawY,
                                    List<String> popupItemList, final PopupListListener popupListListener) {
        // The same TextView is passed as both views; returning false shows nothing.
        if (popupListListener != null && !popupListListener.showPopupList(contextView, contextView, contextPosition)) {
            return;
        }
        // Reset for each showing, so a dismissal without a tap reports -1 and not the previous
        // popup's pick.
        mClickedPosition = -1;
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = ConvertUtils.dp2px(10);
        // popupItemList must not be null; an empty list shows an empty strip.
        for (int i = 0; i < popupItemList.size(); i++) {
            final int index = i;
            TextView item = new TextView(mContext);
            item.setText(popupItemList.get(i));
            item.setTextColor(Color.WHITE);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before dismiss, so the dismiss callback can report it.
                    mClickedPosition = index;
                    if (popupListListener != null) {
                        popupListListener.onPopupListClick(contextView, contextPosition, index);
                    }
                    mPopupWindow.dismiss();
                }
            });
            container.addView(item);
        }
        // Focusable, so the popup takes key events such as back, and touches outside it close it.
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupListListener != null) {
                    popupListListener.onDissMiss(contextView, contextPosition, mClickedPosition);
                }
            }
        });
        // Measured before showing, so its size is known for centring. For example, a 300 by 80 px
        // strip for a touch at (500, 900) is placed at (350, 820).
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY,
                rawX - container.getMeasuredWidth() / 2, rawY - container.getMeasuredHeight());
    }

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);

        void onDissMiss(View contextView, int contextPosition, int position);
    }
}
