/*
 * Shows one topic as a header with image, title, view count and follow button, above a list of
 * joke articles, with a sticky title bar that appears once the header scrolls away. The topic id
 * from the bundle goes to the presenter. A detail success fills the header and the bar and only
 * then loads the article list. A failure or empty result shows the failed state, and retry asks
 * for the detail again. The header and bar follow buttons share the bean's follow flag and update
 * each other after every successful follow or unfollow.
 */
package com.melvabex.joke.jokemodule.discover;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.componentservice.event.AttentionTopicEvent;
import com.melvabex.joke.componentservice.event.TopicDetailAttentionEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.discover.DiscoverActionLog;
import com.melvabex.joke.componentservice.module.discover.DiscoverServiceHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicDetailFragment extends JokeListFragment<TopicContract.Presenter> implements TopicContract.View {
    /**
     * Log tag used by the scroll listener when it logs the header image's top edge.
     */
    private String TAG = TopicDetailFragment.class.getSimpleName();

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.rv_list)
    HeaderAndFooterRecycleView mRecycleView;
    @BindView(R2.id.fl_gloading_container)
    FrameLayout mFlGloadingContainer;
    @BindView(R2.id.Rl_topicdetail_titlebar)
    RelativeLayout titleBar;
    @BindView(R2.id.iv_topicdetail)
    MyLoadImageView imageView;
    @BindView(R2.id.tv_attention_btn)
    TextView tv_attention;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.ll_topicdetail_bar)
    LinearLayout ll_topicdetail_bar;
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.iv_empty_back)
    ImageView iv_empty_back;



    /**
     * Inflated in initValues and added to the list before the detail request, so fillheader has a
     * view to fill when the result arrives.
     */
    View headview;
    /**
     * Holds the view from the last getEmptyView call; each call inflates a new one.
     */
    View emptyView;

    /**
     * Read once in initValues and reused by onLoadRetry to request the detail again.
     */
    private String topicId;

    /**
     * Last topic detail received. fillheader's follow handlers change the follow flag on this same
     * object, so the field tracks the current state.
     */
    private DiscoverListBean discoverListBeans;

    @Override
    public void initValues(Bundle savedInstanceState) {
        super.initValues(savedInstanceState);

        changeStatusBarState();

        // Inflated without a parent because the list attaches it itself as its header.
        headview = View.inflate(getActivity(), R.layout.joke_layout_topic_detail_header, null);
        mRecycleView.addHeader(headview);
        initHeader();
        // Loading stays until the detail request answers; the failure paths switch straight to the
        // failed state.
        showLoading();
        // Same key that TopicDetailActivity writes into the fragment arguments. The Bundle passed
        // here must be non-null and hold that key, or the request goes out with a null id.
        topicId = savedInstanceState.getString("intent_key_topic_id");
        getPresenter().getTopicDetail(topicId);
        // Re-evaluates on every scroll whether the sticky title bar should show, based on where
        // the header image sits.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the list uses a LinearLayoutManager. Position 0 is the header added
                // above, and the lookup returns null when that position has no laid-out view.
                LinearLayoutManager layoutManager = (LinearLayoutManager) (mRecycleView.getLayoutManager());
                View headView = layoutManager.findViewByPosition(0);
                if (headView != null) {
                    MyLoadImageView linearLayout = headView.findViewById(R.id.iv_topic);
                    if (linearLayout != null) {
                        Rect rect = new Rect();
                        // Example: a rect top of -30 leads to showTitle, and a top of 120 leads to
                        // hideTitle.
                        linearLayout.getGlobalVisibleRect(rect);
                        int top = rect.top;
                        LogUtils.iTag(TAG, "top：：" + top);
                        if (titleBar != null) {
                            // The visibility checks stop showTitle and hideTitle from running
                            // again on each scroll event when the bar is already in the wanted
                            // state.
                            if (top < 0 && titleBar.getVisibility() != View.VISIBLE) {
                                // 如果头部不可见，显示吸附布局
                                showTitle();
                            } else if (top >= 0 && titleBar.getVisibility() != View.GONE) {
                                // 如果头部可见，隐藏吸附布局
                                hideTitle();
                            }
                        }
                    }
                } else {
                    // With the header out of layout and a later item first, the bar is shown. This
                    // branch only shows the bar and never hides it.
                    if (layoutManager.findFirstVisibleItemPosition() > 0 && titleBar != null) {
                        if (titleBar.getVisibility() != View.VISIBLE) {
                            showTitle();
                        }
                    }

                }

            }
        });
        // getActivity is null once the fragment is detached, hence the check before finishing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity!=null) {
                    activity.finish();
                }

            }
        });
        // An empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching the views under it.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Back arrow shown with the empty view; it finishes the host activity the same way as the
        // bar's arrow.
        iv_empty_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity!=null) {
                    activity.finish();
                }
            }
        });

    }


    public void changeStatusBarState() {
        NightAndStatusUtils.getInstance().pictureStatus();
    }
    /**
     * 实现对应title栏
     *
     * @param discoverListBean 话题数据
     */
    private void showTopicTitleBar(DiscoverListBean discoverListBean) {
        // Filled from the same bean as the header, so the bar and the header show the same title
        // and follow state.
        MyImageLoaderHelper.with(getContext())
                .load(discoverListBean.getDiscoverThumburl())
                .scaleType(6)
                .target(imageView)
                .setRoundRadius(10)
                .execute();
        tv_title.setText(discoverListBean.getDiscoverTitle());
        tv_attention.setText(discoverListBean.isFollow() ? "已关注" : "关注");
        tv_attention.setSelected(discoverListBean.isFollow());
    }

    /**
     * Fills headview, the list header inflated in initValues.
     */
    private void showTopicDetailInfo(DiscoverListBean discoverListBean) {
        fillheader(discoverListBean, headview);
    }

    /**
     * Over the visible header the bar row is transparent and uses one back icon. showTitle
     * reverses all three changes with the other icon and a white background.
     */
    private void hideTitle() {
        titleBar.setVisibility(View.GONE);
        ivBack.setImageResource(R.drawable.comment_pic_icon_back);
        ll_topicdetail_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void showTitle() {
        titleBar.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_back);
        ll_topicdetail_bar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Plain factory that sets no arguments. The activity builds its fragment with new and adds the
     * topic id itself.
     */
    public static TopicDetailFragment newInstance() {
        TopicDetailFragment fragment = new TopicDetailFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_discover_detail;
    }

    /**
     * Returned to the base class as the holder for its status views.
     */
    @Override
    protected View getStatusViewHolder() {
        return mFlGloadingContainer;
    }


    @Override
    public void onTopicDetailSuccess(DiscoverListBean discoverListBeans) {
        // A result that ObjectUtils reports as empty, such as null, counts as a failure. Otherwise
        // the header and bar are filled before the article list is requested with loadData(true).
        this.discoverListBeans = discoverListBeans;
        if (ObjectUtils.isNotEmpty(this.discoverListBeans)) {
            showTopicTitleBar(this.discoverListBeans);
            showTopicDetailInfo(this.discoverListBeans);
            getPresenter().loadData(true);
        } else {
            showLoadFailed();
        }
    }

    @Override
    public void onTopicDetailFailed(ErrorMsg errorMsg) {
        showLoadFailed();
    }

    /**
     * Retry repeats the detail request rather than the list load, because the list is only loaded
     * from onTopicDetailSuccess.
     */
    @Override
    protected void onLoadRetry() {
        getPresenter().getTopicDetail(topicId);

    }

    @Override
    public void showEmpty() {
        super.showEmpty();

    }

    @Override
    public void showLoadFailed() {
        super.showLoadFailed();
    }

    /**
     * Creates the adapter only once; this fragment is passed to it and also set as its item
     * listener.
     */
    @Override
    protected void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new topicDetailAdapter(getActivity(), this);
            mAdapter.setJokeListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }
    @Override
    protected View getEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.joke_topic_detail_empty_view, null);
        return  emptyView;
    }

    /**
     * Shows the no-data layout as a list footer, so the header stays visible above it. The footer
     * check stops repeated calls from stacking more than one footer.
     */
    @Override
    public void showEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_detail_empty_data, mRecycleView, false);
        if ( mRecycleView.getFooter() == null){
            mRecycleView.addFooter(view);
        }
    }

    /**
     * After the base class fills the list, a non-empty batch removes the no-data footer that
     * showEmptyView may have added.
     */
    @Override
    public void fillData(List<JokeArticle> articleBeanList, List<JokeArticle> existBeanList, boolean isInserted) {
        super.fillData(articleBeanList, existBeanList, isInserted);
        if (ObjectUtils.isNotEmpty(articleBeanList)){
            mRecycleView.removeFooter(mRecycleView.getFooter());
        }
    }

    /**
     * Looks up views inside the view passed in, so the header's tv_attention_btn is a separate
     * button from the sticky bar's tv_attention, which has the same id. A null bean hides the info
     * block and sets no click handlers.
     */
    public void fillheader(final DiscoverListBean discoverListBean, View view) {
        LinearLayout ll_topicInfo = view.findViewById(R.id.ll_topicInfo);
        final TextView topiTitle = view.findViewById(R.id.tv_topic_title);
        final TextView TvTopicPerson = view.findViewById(R.id.tv_topic_person);
        final TextView attention_btn = view.findViewById(R.id.tv_attention_btn);
        TextView topic_content = view.findViewById(R.id.tv_topic_content);
        ImageView loadImageView = view.findViewById(R.id.iv_topic);

        if (discoverListBean != null) {
            if (!TextUtils.isEmpty(discoverListBean.getBackUrl())) {
                loadImageView.setVisibility(View.VISIBLE);
                MyImageLoaderHelper.with(getContext())
                        .load(discoverListBean.getBackUrl())
                        .scaleType(6)
                        .target(loadImageView)
                        .setRoundRadius(10)
                        .execute();
            } else {
                loadImageView.setVisibility(View.GONE);
            }
            topiTitle.setText(discoverListBean.getDiscoverTitle());
            // Example: a pv of 25 shows "25人看过".
            TvTopicPerson.setText(discoverListBean.getPv() + "人看过");
            topic_content.setText(discoverListBean.getDiscoverContent());
            // Both follow buttons start from the bean's flag; true gives each the followed label
            // and the selected state.
            attention_btn.setText(discoverListBean.isFollow() ? "已关注" : "关注");
            attention_btn.setSelected(discoverListBean.isFollow());
            tv_attention.setSelected(discoverListBean.isFollow());
            tv_attention.setText(discoverListBean.isFollow() ? "已关注" : "关注");
            // A logged-out user is sent to login. A followed topic asks for confirmation before
            // unfollowing, and an unfollowed topic is followed at once without a dialog.
            attention_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean login = UserInfoServiceHelper.getInstance().isLogin();

                    if (!login) {
                        UserUIRouterHelper.startLoginActivity(getContext());
                    } else {
                        // The flag is read at click time, and the success handlers below change
                        // it, so the next click takes the other path.
                        if (discoverListBean.isFollow()) {

                            DialogUtils.showCustomMessageDialog(
                                    ActivityUtils.getTopActivity(),
                                    "是否取消关注?",
                                    "我再想想",
                                    "确定",
                                    new DialogUtils.OnButtonClickListener() {
                                        @Override
                                        public void onConfirmButtonClick() {
                                            // The action is logged before the request is sent, so
                                            // it is recorded even when the request fails.
                                            DiscoverActionLog.cancelAttentionTopic(discoverListBean);
                                            DiscoverServiceHelper.getInstance().cancelAttention(
                                                    discoverListBean,
                                                    new ApiServiceManager.NetCallback<Object>() {
                                                        // A failed request leaves the bean and both buttons
                                                        // unchanged.
                                                        @Override
                                                        public void onFailed(ErrorMsg errorMsg) {
                                                        }

                                                        @Override
                                                        public void onSucceed(Object o) {
                                                            // AttentionTopicEvent carries true for both unfollow
                                                            // and follow. TopicDetailAttentionEvent is posted
                                                            // last, so it carries the bean already marked as not
                                                            // followed.
                                                            EventBus.getDefault().post(new AttentionTopicEvent(true));
                                                            discoverListBean.setFollow(false);
                                                            attention_btn.setSelected(false);
                                                            attention_btn.setText("关注");
                                                            discoverListBean.setFollow(false);

                                                            tv_attention.setSelected(false);
                                                            tv_attention.setText("关注");

                                                            EventBus.getDefault().post(new TopicDetailAttentionEvent(discoverListBean));
                                                        }
                                                    }
                                            );
                                        }
                                    });
                        } else {

                            DiscoverActionLog.clickAttentionTopic(discoverListBean);
                            DiscoverServiceHelper.getInstance().attention(discoverListBean,
                                    new ApiServiceManager.NetCallback<Object>() {
                                        @Override
                                        public void onFailed(ErrorMsg errorMsg) {
                                        }

                                        @Override
                                        public void onSucceed(Object o) {
                                            // The bean and both buttons switch to followed before
                                            // the bean is posted in TopicDetailAttentionEvent.
                                            EventBus.getDefault().post(new AttentionTopicEvent(true));
                                            discoverListBean.setFollow(true);
                                            attention_btn.setSelected(true);
                                            attention_btn.setText("已关注");
                                            discoverListBean.setFollow(true);
                                            tv_attention.setSelected(true);
                                            tv_attention.setText("已关注");

                                            EventBus.getDefault().post(new TopicDetailAttentionEvent(discoverListBean));
                                        }
                                    });
                        }
                    }
                }
            });
            // Same flow as the header button, driven by the sticky bar. After a successful follow,
            // both AttentionTopicEvent and TopicDetailAttentionEvent are posted here.
            tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean login = UserInfoServiceHelper.getInstance().isLogin();

                    if (!login) {
                        UserUIRouterHelper.startLoginActivity(getContext());
                    } else {
                        // Reads the same bean as the header handler, so a change made from either
                        // button decides the other button's next click.
                        if (discoverListBean.isFollow()) {

                            DialogUtils.showCustomMessageDialog(
                                    ActivityUtils.getTopActivity(),
                                    "是否取消关注?",
                                    "我再想想",
                                    "确定",
                                    new DialogUtils.OnButtonClickListener() {
                                        @Override
                                        public void onConfirmButtonClick() {
                                            DiscoverActionLog.cancelAttentionTopic(discoverListBean);
                                            DiscoverServiceHelper.getInstance().cancelAttention(
                                                    discoverListBean,
                                                    new ApiServiceManager.NetCallback<Object>() {
                                                        @Override
                                                        public void onFailed(ErrorMsg errorMsg) {
                                                        }

                                                        @Override
                                                        public void onSucceed(Object o) {
                                                            // On unfollow the same two events are posted, and
                                                            // the bean is already set to not followed when the
                                                            // second one goes out.
                                                            EventBus.getDefault().post(new AttentionTopicEvent(true));
                                                            discoverListBean.setFollow(false);
                                                            tv_attention.setSelected(false);
                                                            tv_attention.setText("关注");
                                                            discoverListBean.setFollow(false);
                                                            attention_btn.setSelected(false);
                                                            attention_btn.setText("关注");

                                                            EventBus.getDefault().post(new TopicDetailAttentionEvent(discoverListBean));
                                                        }
                                                    }
                                            );
                                        }
                                    });
                        } else {

                            DiscoverActionLog.clickAttentionTopic(discoverListBean);
                            DiscoverServiceHelper.getInstance().attention(discoverListBean,
                                    new ApiServiceManager.NetCallback<Object>() {
                                        @Override
                                        public void onFailed(ErrorMsg errorMsg) {
                                        }

                                        @Override
                                        public void onSucceed(Object o) {
                                            EventBus.getDefault().post(new AttentionTopicEvent(true));
                                            discoverListBean.setFollow(true);
                                            tv_attention.setSelected(true);
                                            tv_attention.setText("已关注");
                                            discoverListBean.setFollow(true);
                                            attention_btn.setSelected(true);
                                            attention_btn.setText("已关注");

                                            EventBus.getDefault().post(new TopicDetailAttentionEvent(discoverListBean));
                                        }
                                    });
                        }
                    }
                }
            });

        } else {
            ll_topicInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getCurrentPageName() {
        return "话题详情";
    }

    /**
     * Replaces the pull-to-refresh header of the inherited refresh layout. It is called in
     * initValues before loading starts.
     */
    private void initHeader(){
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }


}
