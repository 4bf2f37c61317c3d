/*
 * Small helpers for EditText: one puts the caret at the end of the text, and the other puts the
 * same watcher on several boxes so that, after every edit, a listener learns whether any of them
 * is still blank.
 */
package com.melvabex.joke.baselibrary.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    public static void moveCursorToLast(EditText editText) {
        // Selecting the text length as a single point puts the caret after the last character; for
        // empty text that point is 0.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Tells the listener, on every change of any of the boxes, whether all of them hold text.
     */
    public static void setTextCompletedListener(final IOnTextCompletedListener listener, final EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new SimpleTextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Every box is checked again on each edit, not only the one that changed, so
                    // the flag turns false as soon as any box is cleared; nothing is reported
                    // before the first edit.
                    listener.onTextChanged(isCompleted(editTexts));
                }
            });
        }
    }

    private static boolean isCompleted(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // The text is trimmed first, so a box that holds only spaces counts as empty.
            if (editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    public interface IOnTextCompletedListener {
        void onTextChanged(boolean isCompleted);
    }
}
