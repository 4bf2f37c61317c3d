/*
 * A vertical layout with a page area filling the space above a row of equal-width tab buttons.
 * setAdapter builds the buttons from an Adapter and shows tab 0. A click goes first to the
 * Adapter's interceptClick and otherwise to switchFragment. switchFragment adds each tab's
 * Fragment on its first visit and afterwards only hides and shows it, then tells the Adapter which
 * menus were chosen and unchosen. mFragments, mMenus and mCurrentPosition carry the state between
 * these steps.
 */
package com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 首页底部的 tab 栏：上方是当前 tab 的页面，下方是各 tab 的按钮。点击按钮时，Adapter 不拦截则切换到该 tab
 */
public class MainBottomTabView extends LinearLayout {

    private final FrameLayout mContentContainer;
    private final LinearLayout mMenuContainer;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    private final SparseArray<View> mMenus = new SparseArray<>();
    private Adapter mAdapter;
    private FragmentManager mFragmentManager;
    /**
     * -1 means no tab is shown yet; no fragment or menu key matches it.
     */
    private int mCurrentPosition = -1;

    public MainBottomTabView(Context context) {
        this(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentContainer = new FrameLayout(context);
        // The page area needs an id, since fragment transactions add pages by container id.
        mContentContainer.setId(View.generateViewId());
        // Height 0 with weight 1 lets the page area take all the height the menu row leaves.
        addView(mContentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setOrientation(HORIZONTAL);
        addView(mMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes the tab buttons and shows the first tab.
     */
    public void setAdapter(Adapter adapter, FragmentManager fragmentManager) {
        mAdapter = adapter;
        mFragmentManager = fragmentManager;
        mMenuContainer.removeAllViews();
        mMenus.clear();
        mFragments.clear();
        // State from an earlier adapter is dropped, so tab positions start over.
        mCurrentPosition = -1;
        for (int i = 0; i < adapter.getTabCount(); i++) {
            final int position = i;
            FrameLayout container = new FrameLayout(getContext());
            // A null menu still leaves a clickable, equal-width slot, but that tab gets no menu
            // callbacks.
            View menu = adapter.createTabMenu(i, container);
            if (menu != null) {
                container.addView(menu);
                mMenus.put(i, menu);
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mAdapter.interceptClick(position)) {
                        switchFragment(position);
                    }
                }
            });
            mMenuContainer.addView(container, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (adapter.getTabCount() > 0) {
            switchFragment(0);
        }
    }

    /**
     * Shows the tab's page, making it the first time, and hides the others.
     */
    public void switchFragment(int position) {
        // A missing adapter, a position out of range and the current tab are all ignored, so
        // repeated clicks do nothing.
        if (mAdapter == null || position < 0 || position >= mAdapter.getTabCount() || position == mCurrentPosition) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // On the first switch mCurrentPosition is -1, so nothing is hidden.
        Fragment current = mFragments.get(mCurrentPosition);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment target = mFragments.get(position);
        if (target == null) {
            target = mAdapter.createTabContent(position);
            // If the adapter gives no fragment, nothing is added, yet the tab still becomes
            // current.
            if (target != null) {
                mFragments.put(position, target);
                transaction.add(mContentContainer.getId(), target);
            }
        } else {
            transaction.show(target);
        }
        // Commits even after the activity has saved its state, accepting that this change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        // Only tabs with a menu are told. For example, going from tab 0 to tab 2 calls
        // onTabMenuChoosed(2, ...) and onTabMenuUnchoosed(0, ...); the very first switch makes
        // only the chosen call.
        for (int i = 0; i < mMenus.size(); i++) {
            int key = mMenus.keyAt(i);
            if (key == position) {
                mAdapter.onTabMenuChoosed(key, mMenus.valueAt(i));
            } else if (key == mCurrentPosition) {
                mAdapter.onTabMenuUnchoosed(key, mMenus.valueAt(i));
            }
        }
        mCurrentPosition = position;
    }

    public View getItemMenu(int position, View defaultView) {
        View menu = mMenus.get(position);
        // Tabs whose adapter returned no menu fall back to the caller's view.
        return menu != null ? menu : defaultView;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public abstract static class Adapter<V extends View> {

        protected abstract int getTabCount();

        protected abstract Fragment createTabContent(int position);

        /**
         * The container is passed in for inflating; the tab view adds the returned view into it
         * itself.
         */
        protected abstract V createTabMenu(int position, FrameLayout container);

        /**
         * True when the click is handled here and the tab should not switch.
         */
        protected boolean interceptClick(int position) {
            return false;
        }

        protected void onTabMenuChoosed(int position, V view) {
        }

        protected void onTabMenuUnchoosed(int position, V view) {
        }
    }
}
