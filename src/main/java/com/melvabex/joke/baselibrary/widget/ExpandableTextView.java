/*
 * Shows text in one inner TextView. When the text is too long, it shows a cut-down copy that ends
 * in "..." and a clickable 全文 span instead. setText chooses between the plain and the collapsed
 * form. Taps on the span go to onSpanClick and other taps on the text go to onClick; the shared
 * mSpanClicked flag keeps one tap from reaching both.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 超过最大行数时折叠的文字：末尾显示“全文”，点它回调 onSpanClick，点其余部分回调 onClick
 */
public class ExpandableTextView extends LinearLayout {

    /**
     * Line limit of the collapsed form; multiplied by 30 it also gives the character limit, 180.
     */
    public static final int MAX_LINES = 6;
    private static final String EXPAND_TEXT = "全文";

    private final TextView mTextView;
    private String mText = "";
    private OnExpandableClickListener mListener;
    /**
     * Set by the span's click and cleared by the next view click, which it swallows.
     */
    private boolean mSpanClicked;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#333333"));
        mTextView.setTextSize(16);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpanClicked) {
                    mSpanClicked = false;
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(ExpandableTextView.this);
                }
            }
        });
    }

    /**
     * Texts longer than MAX_LINES lines, or than MAX_LINES * 30 characters, end in the expand
     * span.
     */
    public void setText(String text) {
        mText = text == null ? "" : text;
        // The -1 limit keeps trailing empty parts, so "a\n\n" counts as three lines.
        String[] lines = mText.split("\n", -1);
        // Example: eight short lines collapse through the line test, and a single 200-character
        // line collapses through the length test, since 200 > 180.
        boolean collapse = lines.length > MAX_LINES || mText.length() > MAX_LINES * 30;
        if (!collapse) {
            // Drops the LinkMovementMethod that an earlier collapsed text may have set.
            mTextView.setMovementMethod(null);
            mTextView.setText(mText);
            return;
        }
        // Keeps the first six lines, then at most 180 characters of them; for one 200-character
        // line that leaves its first 180.
        String shown = lines.length > MAX_LINES ? TextUtils.join("\n", java.util.Arrays.copyOf(lines, MAX_LINES)) : mText;
        shown = shown.substring(0, Math.min(shown.length(), MAX_LINES * 30));
        SpannableStringBuilder builder = new SpannableStringBuilder(shown).append("...");
        // start marks where 全文 begins, so only those two characters carry the span.
        int start = builder.length();
        builder.append(EXPAND_TEXT);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mSpanClicked = true;
                if (mListener != null) {
                    mListener.onSpanClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the span receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(builder);
    }

    public String getText() {
        return mText;
    }

    public void setOnExpandableClickListener(OnExpandableClickListener listener) {
        mListener = listener;
    }

    public interface OnExpandableClickListener {
        void onClick(View view);

        void onSpanClick();
    }
}
