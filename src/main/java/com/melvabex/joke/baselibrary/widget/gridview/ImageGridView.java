/*
 * Hosts one RecyclerView image grid inside a FrameLayout and uses GridViewLayoutFactory to build
 * the RecyclerView and its adapter. The first setData creates both and adds the RecyclerView as
 * the only child; later calls let the factory adjust the span count and pass the new list to the
 * adapter. onMeasure feeds the measured width to the adapter so cell sizes follow the view's
 * width. A listener, layout type or ratio set before the first setData is stored and applied when
 * the adapter is created.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridView extends FrameLayout implements IGridViewControl {

    public RecyclerView mRecycleView;
    private GridViewAdapter mGridViewAdapter;
    private GridViewLayoutFactory mGridViewLayoutFactory;

    /**
     * False until initOrUpdate builds the RecyclerView; setGridViewLayoutFactory clears it to
     * force a rebuild.
     */
    private boolean mHasInit;
    /**
     * The last list given to setData, used as the previous data for span updates and returned by
     * getData.
     */
    private List<GridViewItem> mOldData;

    //NINE_SINGLE_FORCE, DYNAMIC
    private int mLayoutType = GridViewAdapter.LAYOUT_TYPE_DYNAMIC;

    private GridViewListener mGridViewListener;
    private float hExceptw;

    public ImageGridView(@NonNull Context context) {
        super(context);
    }

    public ImageGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageGridView(@NonNull Context context, GridViewLayoutFactory gridViewLayoutFactory) {
        super(context);
        mGridViewLayoutFactory = gridViewLayoutFactory;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 每次重新测量的时候，检查宽度变化，重新绘制列表元素的大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // getAdapter is null before the first setData, so a measure pass at that point skips the
        // width update.
        if (getAdapter() != null && getAdapter().updateParentViewWidth(width)) {
            // 宽度变化后重新测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initOrUpdate(Context context, List<GridViewItem> data) {
        if (!mHasInit) {
            mRecycleView = createRecycleView(context, data);
            mGridViewAdapter = createGridViewAdapter(context);
            if (mGridViewAdapter == null) {
                throw new RuntimeException("GridViewAdapter 不可以为空");
            }
            mGridViewAdapter.setHExceptw(hExceptw);
            mGridViewAdapter.setLayoutType(mLayoutType);
            mRecycleView.setAdapter(mGridViewAdapter);
            // Clearing the children first means a rebuild after a factory change replaces the old
            // RecyclerView rather than adding a second one.
            removeAllViews();
            addView(mRecycleView);
            mHasInit = true;
        } else {
            updateRecycleView(mRecycleView, mOldData, data);
        }
        mOldData = data;
    }

    @NonNull
    protected RecyclerView createRecycleView(Context context, List<GridViewItem> data) {
        return getGridViewLayoutFactory().createGridViewRecycleView(context, data, mLayoutType);
    }

    protected void updateRecycleView(RecyclerView rv, List<GridViewItem> preData, List<GridViewItem> curData) {
        getGridViewLayoutFactory().updateGridViewRecycleView(rv, preData, curData, mLayoutType);
    }

    @NonNull
    protected GridViewAdapter createGridViewAdapter(Context context) {
        GridViewAdapter gridViewAdapter = getGridViewLayoutFactory().createGridViewAdapter(context);
        if (mGridViewListener != null) {
            gridViewAdapter.setGridViewListener(mGridViewListener);
        }
        return gridViewAdapter;
    }

    /**
     * Falls back lazily to the default factory when none was supplied.
     */
    private GridViewLayoutFactory getGridViewLayoutFactory() {
        if (mGridViewLayoutFactory == null) {
            mGridViewLayoutFactory = new GridViewLayoutFactory();
        }
        return mGridViewLayoutFactory;
    }

    protected GridViewAdapter getAdapter() {
        return mGridViewAdapter;
    }

    @Override
    public void setData(List<GridViewItem> data) {

        // A null list becomes an empty one, which gives a single-column span in dynamic mode.
        if (data == null) {
            data = new ArrayList<>();
        }
        initOrUpdate(getContext(), data);
        // The width is stored without notifying because the adapter receives its data right after.
        // Before the first measure this width is 0, and onMeasure later stores the real width and
        // refreshes.
        getAdapter().updateParentViewWidth(getMeasuredWidth(), false);
        getAdapter().setData(data);
    }

    @Override
    public List<GridViewItem> getData() {
        return mOldData;
    }

    @Override
    public void deleteItem(int position) {
        // Before the first setData there is no adapter, so the call is only logged.
        if (getAdapter() == null) {
            LogUtils.e("ImageGridView not initOrUpdate");
            return;
        }
        getAdapter().removeToList(position);
    }

    @Override
    public void appendItem(GridViewItem item) {
        if (getAdapter() == null) {
            LogUtils.e("ImageGridView not initOrUpdate");
            return;
        }
        getAdapter().append(item);
    }

    @Override
    public void setGridViewListener(GridViewListener gridViewListener) {
        mGridViewListener = gridViewListener;
        if (getAdapter() != null) {
            getAdapter().setGridViewListener(gridViewListener);
        }
    }


    @Override
    public void setGridViewLayoutType(int type) {
        // The adapter only stores the type; the span count changes at the next setData, when the
        // factory compares it.
        if (getAdapter() != null) {
            getAdapter().setLayoutType(type);
        }
        this.mLayoutType = type;
    }

    @Override
    public void setGridViewLayoutFactory(GridViewLayoutFactory gridViewLayoutFactory) {
        mGridViewLayoutFactory = gridViewLayoutFactory;
        // Resetting the flag makes setData rebuild the RecyclerView and the adapter with the new
        // factory, reusing the current adapter's items.
        if (mHasInit) {
            mHasInit = false;
            setData(getAdapter().getData());
        }
    }

    @Override
    public void setHExceptw(float hExceptw) {
        // Stored only; the value reaches the adapter when the adapter is created.
        this.hExceptw = hExceptw;
    }


    /**
     * Collects the image view with id sdv from each child the layout manager currently holds;
     * mRecycleView must exist, so setData has to run first.
     */
    public List<View> getViewList() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < mRecycleView.getLayoutManager().getChildCount(); i++) {
            View childView = mRecycleView.getLayoutManager().getChildAt(i);
            View view = childView.findViewById(R.id.sdv);
            list.add(view);
        }
        return list;
    }
}
