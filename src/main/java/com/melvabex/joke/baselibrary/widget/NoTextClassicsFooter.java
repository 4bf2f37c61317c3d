/*
 * Classic footer with the title text hidden for good and the spinner centered, so only a progress
 * indicator shows.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 不显示文字、进度居中的经典风格页脚
 */

public class NoTextClassicsFooter extends ClassicsFooter {


    public NoTextClassicsFooter(Context context) {
        super(context);

        mTitleText.setVisibility(GONE);
        // Clearing the margins and centering in the RelativeLayout parent moves the spinner to the
        // middle, since there is no text beside it.
        RelativeLayout.LayoutParams progressLayoutParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        progressLayoutParams.setMargins(0, 0, 0, 0);
        progressLayoutParams.setMarginEnd(0);
        progressLayoutParams.addRule(CENTER_IN_PARENT);
        mProgressView.setLayoutParams(progressLayoutParams);

    }
}
