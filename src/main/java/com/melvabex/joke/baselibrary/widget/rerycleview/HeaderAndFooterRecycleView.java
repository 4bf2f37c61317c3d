/*
 * A RecyclerView that wraps any adapter set on it in WrapAdapter, which adds at most one header
 * item at the front and one footer item at the end. Positions the inner adapter uses are shifted
 * by headerCount in both directions: its change events move forward onto the wrapped list, and
 * binds move back onto its own positions. Header and footer views live in fresh FrameLayout
 * holders and are moved into them at bind time. Adding or removing either one reloads the whole
 * list.
 */
package com.melvabex.joke.baselibrary.widget.rerycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可以加一个头部与一个尾部的 RecyclerView：设置的适配器被包在一个加上头尾两项的适配器里
 */
public class HeaderAndFooterRecycleView extends RecyclerView {

    /**
     * The lowest int values, so they are unlikely to match a view type of the inner adapter; a
     * clash would send that item down the header or footer branches.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View mHeader;
    private View mFooter;
    private WrapAdapter mWrapAdapter;

    public HeaderAndFooterRecycleView(@NonNull Context context) {
        super(context);
    }

    public HeaderAndFooterRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter clears both the wrapper and the list.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    public void addHeader(View header) {
        // A second call replaces the header; only one is kept.
        mHeader = header;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getHeader() {
        return mHeader;
    }

    public void removeHeader(View header) {
        // Removes only the same instance that was added; any other view is ignored.
        if (header != null && header == mHeader) {
            mHeader = null;
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void addFooter(View footer) {
        mFooter = footer;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFooter() {
        return mFooter;
    }

    public void removeFooter(View footer) {
        if (footer != null && footer == mFooter) {
            mFooter = null;
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
    }

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            mInner = inner;
            // Forwards the inner adapter's change events, adding headerCount to each position;
            // moves fall back to a full reload.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a header, five inner items and a footer give seven positions: 0 is the
            // header, 1 to 5 are inner 0 to 4, and 6 is the footer.
            if (mHeader != null && position == 0) {
                return TYPE_HEADER;
            }
            int innerPosition = position - headerCount();
            // Any position past the inner items is the footer, and getItemCount allows such a
            // position only when mFooter is set.
            if (innerPosition >= mInner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(innerPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // An empty container, filled at bind time, lets the header or footer view change
                // without needing a new view type.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(container) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isHeaderOrFooter(holder)) {
                View view = holder.getItemViewType() == TYPE_HEADER ? mHeader : mFooter;
                FrameLayout container = (FrameLayout) holder.itemView;
                container.removeAllViews();
                if (view != null) {
                    // A View can have only one parent, and adding one that still has a parent
                    // throws, so it is first taken out of any older container.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.addView(view);
                }
                return;
            }
            mInner.onBindViewHolder(holder, position - headerCount());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull java.util.List<Object> payloads) {
            // Header, footer and empty payload lists take the full bind; other partial binds go to
            // the inner adapter with the shifted position.
            if (isHeaderOrFooter(holder) || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                mInner.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        private boolean isHeaderOrFooter(ViewHolder holder) {
            return holder.getItemViewType() == TYPE_HEADER || holder.getItemViewType() == TYPE_FOOTER;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Lifecycle calls reach the inner adapter only for holders it created itself.
            if (!isHeaderOrFooter(holder)) {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isHeaderOrFooter(holder)) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isHeaderOrFooter(holder)) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        public int getItemCount() {
            // Example: a header, no footer and four inner items give 5.
            return headerCount() + mInner.getItemCount() + (mFooter == null ? 0 : 1);
        }
    }
}
