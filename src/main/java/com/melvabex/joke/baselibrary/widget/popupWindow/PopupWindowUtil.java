/*
 * Works out screen coordinates for a popup next to an anchor view. It first measures the content
 * view with no constraints, then places it above the anchor when there is more room above than
 * below, and below otherwise, shifted by offsetY dp.
 */
package com.melvabex.joke.baselibrary.widget.popupWindow;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class PopupWindowUtil {

    public static int[] calculatePopWindowPos(final View anchorView, final View contentView, int offsetY) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);// 获取其在屏幕中的位置
        final int anchorHeight = anchorView.getHeight(); // 获取锚点View的高
        final int anchorWidth = anchorView.getWidth();
        // 获取屏幕的高
        final int screenHeight = ScreenUtils.getScreenHeight();
        // Zero specs are UNSPECIFIED, so the content reports its natural height; getMeasuredHeight
        // is only valid after this call.
        contentView.measure(0, 0);
        final int windowHeight = contentView.getMeasuredHeight(); // 计算contentView的高
        int offset = ConvertUtils.dp2px(offsetY);
        // 锚点上方空间大于下方空间时向上显示
        boolean isNeedShowUp = anchorLoc[1] > screenHeight - anchorLoc[1] - anchorHeight;
        // Example: on a 1920px screen, an anchor at y=1200 with height 100 has 1200 above against
        // 620 below, so the popup goes above.
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight - offset;  // 显示在锚点view的上面
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight + offset;  // 显示在锚点view的下面
        }
        // x is the anchor's right edge; an anchor at x=100 with width 50 gives 150.
        windowPos[0] = anchorLoc[0] + anchorWidth;
        return windowPos;
    }
}
