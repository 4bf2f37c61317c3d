/*
 * Same view and state handling as the header it extends; both constructors only pass their
 * arguments on.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表页的下拉刷新头，与默认刷新头相同
 */
public class MyMaterialHeader extends MyHeaderView {

    public MyMaterialHeader(Context context) {
        this(context, null);
    }

    public MyMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
