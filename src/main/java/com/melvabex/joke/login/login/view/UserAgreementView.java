/*
 * Agreement row with a checkbox and a sentence in which "用户协议" and "隐私协议" are tappable links.
 * initAgreementView builds the sentence with SpanUtils and gives each link its own colors and
 * click span. A tap opens the web view activity with 1 for the user agreement and 2 for the
 * privacy agreement. hasAgree returns the checkbox state and shows a toast asking for consent when
 * the box is unchecked.
 */
package com.melvabex.joke.login.login.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.componentservice.module.my.MyUIRouterHelper;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class UserAgreementView extends LinearLayout {

    @BindView(R2.id.checkbox)
    CheckBox checkbox;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;

    public UserAgreementView(Context context) {
        this(context, null);
    }

    public UserAgreementView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAgreementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.user_layout_user_agreement, this);
        ButterKnife.bind(view);

        initAgreementView();

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the state just reported back to the same checkbox.
                checkbox.setChecked(isChecked);
            }
        });
    }

    private void initAgreementView() {
        int textFontPressColor = getResources().getColor(R.color.text_color_7);
        final int textFontNoPressColor = getResources().getColor(R.color.user_bg_color);
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyUIRouterHelper.startWebViewActivity(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the colors set below but loses the default underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privateClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyUIRouterHelper.startWebViewActivity(getContext(), 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Each setForegroundColor, setBackgroundColor and setClickSpan applies to the text
        // appended just before it, so only the two agreement names are colored and clickable.
        // create() writes the assembled text into tvAgreement.
        SpanUtils.with(tvAgreement)
                .append("登录即代表同意")
                .append("用户协议")
                .setForegroundColor(textFontPressColor)
                .setBackgroundColor(textFontNoPressColor)
                .setClickSpan(userClickableSpan)
                .append("和")
                .append("隐私协议")
                .setForegroundColor(textFontPressColor)
                .setBackgroundColor(textFontNoPressColor)
                .setClickSpan(privateClickableSpan)
                .create();
    }

    /**
     * Returning false also shows a toast, so call this only where the answer is acted on.
     */
    public boolean hasAgree() {
        boolean isChecked = checkbox.isChecked();
        if (!isChecked) {
            ToastUtils.showShort("请同意协议");
        }
        return isChecked;
    }


}
