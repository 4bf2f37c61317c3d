/*
 * One cell of a verification code entry: an EditText above a line whose color marks whether the
 * cell is filled. The container gives the cell its index through setPosition and registers an
 * OnEmptyWatch listener. That listener receives the index each time the text listener reports a
 * change. Both colors are read once at construction, so changeLineColor only swaps the line's
 * background.
 */
package com.melvabex.joke.login.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class SingleVerificationView extends LinearLayout {

    @BindView(R2.id.et_single_verification)
    EditText editText;
    @BindView(R2.id.line)
    TextView lineView;

    private OnEmptyWatch onEmptyWatch;
    /**
     * Index of this cell within its container. It stays 0 until setPosition is called.
     */
    private int position;
    private int app_primary_color;
    private int app_divider_color;

    public SingleVerificationView(Context context) {
        this(context, null);
    }

    public SingleVerificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleVerificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        app_primary_color = ColorUtils.getColor(R.color.app_primary_color);
        app_divider_color = ColorUtils.getColor(R.color.app_divider_color);
        View view = LayoutInflater.from(context).inflate(R.layout.user_layout_single_verifivation, this);
        ButterKnife.bind(view);

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean hasChange) {
                // There is no callback before a listener is set, and none when hasChange is false.
                if (onEmptyWatch != null && hasChange) {
                    onEmptyWatch.onEmptyWatchListener(position);
                }
            }
        }, editText);
    }

    public void changeLineColor(boolean hasFinished) {
        // true gives the primary color and false gives the divider color.
        lineView.setBackgroundColor(hasFinished ? app_primary_color : app_divider_color);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnEmptyWatchListener(OnEmptyWatch onEmptyWatch) {
        this.onEmptyWatch = onEmptyWatch;
    }


    public EditText getEditText() {
        return editText;
    }

    /**
     * Receives the index stored by setPosition.
     */
    public interface OnEmptyWatch {
        void onEmptyWatchListener(int position);
    }
}
