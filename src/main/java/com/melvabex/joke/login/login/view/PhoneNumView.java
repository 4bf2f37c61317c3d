/*
 * Phone number input that formats what is typed into 3-4-4 groups separated by spaces, such as
 * "138 1234 5678", and shows a clear icon in response to the text listener. The constructor
 * inflates the layout, binds the EditText and the icon, and adds a text watcher that rebuilds the
 * text with spaces on each change and writes it back only when it differs. Callers read the number
 * with or without spaces, check that the formatted length equals 13, or set a number, which passes
 * through the same formatting.
 */
package com.melvabex.joke.login.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.utils.LoginUtil;

public class PhoneNumView extends LinearLayout {
    private String TAG = PhoneNumView.class.getSimpleName();

    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.iv_clear_phone)
    ImageView ivClearPhone;

    public PhoneNumView(Context context) {
        this(context, null);
    }

    public PhoneNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.user_include_phone, this);
        ButterKnife.bind(view);

        // 监听edittext输入，显示/隐藏 清除按钮
        EditTextUtils.setTextCompletedListener(new EditTextUtils.IOnTextCompletedListener() {
            @Override
            public void onTextChanged(boolean hasChange) {
                // The same change flag drives both the icon's visibility and the bold state of the
                // text.
                ivClearPhone.setVisibility(hasChange ? VISIBLE : GONE);
                LoginUtil.getInstance().changeTextBold(hasChange, etPhone);
            }
        }, etPhone);

        etPhone.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the EditText's own handling.
                return false;
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.eTag(TAG, "before::" + s);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text, as after the clear icon is pressed, needs no formatting.
                if (charSequence.length() == 0) return;

                StringBuilder stringBuilder = new StringBuilder();
                // 去掉已经存在的空格
                for (int i = 0; i < charSequence.length(); i++) {
                    // Spaces are dropped except at indexes 3 and 8, where a separator belongs, and
                    // any character at those two indexes is kept. When the builder reaches length
                    // 4 or 9 and its last character is not a space, a space is inserted before
                    // that character, so "1381" becomes "138 1".
                    if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                        stringBuilder.append(charSequence.charAt(i));
                        if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)
                                && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                            stringBuilder.insert(stringBuilder.length() - 1, ' ');
                        }
                    }
                }

                // setText below runs this watcher again. On that second pass the text is already
                // formatted, the rebuilt string is equal, and nothing is rewritten, which ends the
                // recursion.
                if (!stringBuilder.toString().equals(charSequence.toString())) {
                    // Number of non-space characters before the end of the edited range.
                    int digits = 0;
                    for (int i = 0; i < start + count && i < charSequence.length(); i++) {
                        if (charSequence.charAt(i) != ' ') digits++;
                    }
                    int index = 0;

                    // The cursor goes after the same number of non-space characters in the new
                    // text, past any separator the edit pushed in. Typing "1" after "138" gives
                    // "138 1", so the cursor goes to 5.
                    while (index < stringBuilder.length() && digits > 0) {
                        if (stringBuilder.charAt(index) != ' ') digits--;
                        index++;
                    }


                    etPhone.setText(stringBuilder.toString());//将新的text写到输入框
                    // Math.min keeps the selection within the rewritten text.
                    etPhone.setSelection(Math.min(index, stringBuilder.toString().length()));//设置新光标所在的位置
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Puts a space before the character at index-1, so getStr("1381", 4) gives "138 1". index must
     * be at least 1 and at most the string's length.
     */
    private String getStr(String str, int index) {
        String str1 = str.substring(0, index - 1);
        String str2 = str.substring(index - 1, index);
        return str1 + " " + str2;
    }

    public String getNumStr() {
        // trim strips the outer whitespace and replace removes the group spaces, so "138 1234
        // 5678" yields "13812345678".
        String phoneStr = etPhone.getText().toString().trim().replace(" ", "");
        return phoneStr;
    }

    public String getNumStrContainSpace() {
        String phoneStr = etPhone.getText().toString().trim();
        return phoneStr;
    }

    /**
     * 13 is eleven digits plus the two group separators.
     */
    private static final int MAX_LENGTH = 13;

    public int getNumLength() {
        String phoneStr = etPhone.getText().toString().trim();
        return phoneStr.length();
    }

    public EditText getEtPhone() {
        return etPhone;
    }

    public boolean judgePhoneNumLength() {
        // True for any trimmed text of exactly 13 characters with spaces counted, as a complete
        // 3-4-4 number has.
        return getNumLength() == MAX_LENGTH;
    }

    @OnClick({R2.id.iv_clear_phone})
    public void onViewClicked() {
        // The formatting watcher returns early for the empty text.
        etPhone.setText("");

    }

    public void setPhoneStr(String phoneNum) {
        // An unspaced number such as "13812345678" is respaced by the watcher before the cursor is
        // moved to the end.
        etPhone.setText(phoneNum);
        EditTextUtils.moveCursorToLast(etPhone);
    }
}
