/*
 * Six-cell verification code input that steps the cursor from cell to cell and reports the
 * finished code once. The constructor builds six SingleVerificationView cells separated by
 * weighted spacers and wires each cell's key, focus and text listeners. focus() moves to the first
 * empty cell; when every cell is filled, getResult() joins them and calls the OnInputComplete
 * listener. A delete key goes to backFocus(), which empties the last cell holding one character.
 * The shared hasComplete flag blocks repeat reports until the code is edited or cleared.
 */
package com.melvabex.joke.login.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeView extends LinearLayout {

    private String TAG = VerificationCodeView.class.getSimpleName();
    /**
     * Number of cells. Every loop here and the last-cell check in focus() depend on it.
     */
    private int EDIT_TEXT_COUNT = 6;
    private OnInputComplete onInputComplete;
    private List<SingleVerificationView> viewList;
    private boolean hasComplete = false;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // There is 48dp of side padding, and each spacer is 10dp high with zero width and weight
        // 1, so the spacers share the leftover width equally.
        int padding48dp = ConvertUtils.dp2px(48);
        int space10dp = ConvertUtils.dp2px(10);
        setOrientation(HORIZONTAL);
        setPadding(padding48dp, 0, padding48dp, 0);

        viewList = new ArrayList<>();

        for (int i = 0; i < EDIT_TEXT_COUNT; i++) {
            SingleVerificationView singleVerificationView = new SingleVerificationView(context);
            singleVerificationView.setPosition(i);
            initListeners(singleVerificationView);

            LayoutParams lp = new LayoutParams(0, space10dp, 1);
            Space space = new Space(context);
            space.setLayoutParams(lp);

            viewList.add(singleVerificationView);
            addView(singleVerificationView);

            // No spacer follows the last cell, which gives five gaps between six cells.
            if (i < EDIT_TEXT_COUNT - 1) {
                addView(space);
            }

            if (i == 0) {
                singleVerificationView.getEditText().setFocusable(true);
            }

        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row outside the cells asks for the soft keyboard on the top
                // activity.
                KeyboardUtils.showSoftInput(ActivityUtils.getTopActivity());
            }
        });
    }


    private void initListeners(final SingleVerificationView singleVerificationView) {
        singleVerificationView.getEditText().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is acted on, so one press triggers one backFocus().
                // Returning false still passes the key on to the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    backFocus();
                }
                return false;
            }
        });

        singleVerificationView.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(view);
                    LogUtils.eTag(TAG, "获取焦点");
                    // Focusing any cell sends focus to the first empty one, so cells are filled in
                    // order.
                    focus();
                }
            }
        });

        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean hasChange) {
                if (hasChange) {
                    // After a cell changes, focus() moves on to the next empty cell or, when none
                    // is left, reports the code.
                    focus();
                }
                singleVerificationView.changeLineColor(hasChange);
            }
        }, singleVerificationView.editText);
    }


    public interface OnInputComplete {
        void onInputCompleteListener(String mVerificationCode);
    }


    private void focus() {
        for (int i = 0; i < EDIT_TEXT_COUNT; i++) {
            EditText mEditText = viewList.get(i).getEditText();
            // Cells before the first empty one have their cursor hidden. With "12" entered, cells
            // 0 and 1 hide the cursor and cell 2 takes focus.
            if (mEditText.getText().length() < 1) {
                mEditText.setCursorVisible(true);
                mEditText.requestFocus();
                return;
            }
            mEditText.setCursorVisible(false);
        }
        // After the loop every cell has text, so the last one does too and the result is built.
        if (viewList.get(EDIT_TEXT_COUNT - 1).getEditText().getText().length() > 0) {
            getResult();
        }
    }

    private void getResult() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < EDIT_TEXT_COUNT; i++) {
            EditText mEditText = viewList.get(i).getEditText();
            // Each cell adds its whole text, so cells holding 1 to 6 join into "123456".
            stringBuilder.append(mEditText.getText());
        }
        // hasComplete keeps the listener to one call per completed code. backFocus() and clear()
        // reset it, so an edited or new code is reported again.
        if (onInputComplete != null && !hasComplete) {
            hasComplete = true;
            onInputComplete.onInputCompleteListener(stringBuilder.toString());
        }
    }

    private void backFocus() {
        // Any delete reopens reporting, so refilling the cells reports the new code.
        hasComplete = false;
        int count = viewList.size();
        // Scans from the last cell backward and empties the first cell found holding exactly one
        // character. With "123" entered, cell 2 is emptied and focused.
        for (int i = count - 1; i >= 0; i--) {
            EditText mEditText = viewList.get(i).getEditText();
            if (mEditText.getText().length() == 1) {
                mEditText.setText("");
                mEditText.setCursorVisible(true);
                mEditText.requestFocus();
                return;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the row moves focus to the first empty cell, or reports a full code that has not
        // yet been reported.
        if (visibility == View.VISIBLE) {
            if (!ObjectUtils.isEmpty(viewList)) {
                focus();
            }
        }

    }


    @Override
    public void setEnabled(boolean enabled) {
        // Only the cells' EditTexts are toggled, and super.setEnabled is not called, so the row
        // keeps its own enabled state.
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            EditText child = viewList.get(i).getEditText();
            child.setEnabled(enabled);
        }
    }

    public void clear() {
        if (ObjectUtils.isEmpty(viewList)) return;
        for (SingleVerificationView singleVerificationView : viewList) {
            singleVerificationView.getEditText().setText("");
        }
        // The flag is reset after every cell is empty, so the next full code is reported.
        hasComplete = false;
    }

    public void setText(String text) {
        if (ObjectUtils.isEmpty(text)) return;
        if (ObjectUtils.isEmpty(viewList)) return;

        // Characters fill the cells one each from the first, and characters beyond the sixth are
        // skipped, so "1234567" fills six cells and drops the "7". A shorter text leaves the later
        // cells as they were.
        for (int i = 0; i < text.length(); i++) {
            if (viewList.size() > i) {
                SingleVerificationView singleVerificationView = viewList.get(i);
                singleVerificationView.getEditText().setText(String.valueOf(text.charAt(i)));
            }
        }
    }

    public void setOnInputCompleteListener(OnInputComplete onInputComplete) {
        this.onInputComplete = onInputComplete;
    }

}
