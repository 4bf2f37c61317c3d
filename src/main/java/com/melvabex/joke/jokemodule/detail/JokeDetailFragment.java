/*
 * Shows one joke article in full: its text, a photo grid or a single video player, the author with
 * follow buttons, a bottom bar for like, comment, collect and share, and a paged comment list.
 * Data arrives from the presenter through the JokeDetailContract view callbacks, and
 * fillArticleData builds the page once (hasInitArticle) and only refreshes counters and buttons on
 * later calls. For video articles, VideoResizeHelper and FloatVideoContainer shrink the player as
 * the page scrolls, and onVideoSizeChanged switches the bottom bar between an opaque and an
 * overlay style. Comments are written in two reusable PublishCommentDialog instances and shown in
 * the list before publishing finishes. Setup waits on the user-visible hint, and the hint and
 * lifecycle callbacks start, pause or release playback.
 */
package com.melvabex.joke.jokemodule.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.component.componentlib.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.PictureSelectorUtils;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.event.BrowseLikeArticleChangeEvent;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.DetailReplyFirstLevelComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.post.PostRouterHelper;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.gridphoto.JokeListGridViewFactory;
import com.melvabex.joke.jokemodule.baselist.likeaction.impl.detail.JokeDetailLikeActionTouchListener;
import com.melvabex.joke.jokemodule.comment.PublishCommentDialog;
import com.melvabex.joke.jokemodule.comment.PublishCommentHelper;
import com.melvabex.joke.jokemodule.comment_detail.UpdateCommentDetailNumEvent;
import com.melvabex.joke.jokemodule.data.event.JokeCommentChangeEvent;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.detail.widget.FloatVideoContainer;
import com.melvabex.joke.jokemodule.detail.widget.ResizeScrollViewCompat;
import com.melvabex.joke.jokemodule.util.AutoPlayGifUtils;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.joke.jokemodule.util.NotchUtil;
import com.melvabex.joke.jokemodule.util.SwitchUtil;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.listener.VideoPlayingControlListener;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeCalculator;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the listener of VideoResizeHelper (onVideoSizeChanged), as the
 * listener of both comment dialogs (photo, video and publish clicks) and as the follow callback
 * whose onResult also serves AttentionUserEvent and article refreshes.
 */
public class JokeDetailFragment extends
        BaseMvpFragment<JokeDetailContract.Presenter>
        implements JokeDetailContract.View,
        VideoResizeHelper.OnVideoResizeListener,
        PublishCommentDialog.OnPublishCommentDialogListener,
        AttentionUserCallback {

    /**
     * Argument keys written by the two newInstance factories and read back in realInitValues; the
     * article object and the article id use the literal keys "intent_key_data" and
     * "intent_key_joke_id" on both sides.
     */
    static final String INTENT_KEY_TO_COMMENT_PLACE = "intent_key_is_to_comment_place";
    /**
     * 视频自动播放
     */
    static final String INTENT_KEY_AUTO_PLAY = "intent_key_auto_play";
    /**
     * 评论ID
     */
    static final String INTENT_KEY_COMMENT_ID = "intent_key_comment_id";

    /**
     * Request codes tell onActivityResult which dialog receives the picked media: the photo code
     * refills the top-level dialog, the reply-photo code refills the reply dialog, and the video
     * code always refills the top-level dialog.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 10001;
    private static final int REQUEST_CODE_REPLY_CHOOSE_PHOTO = 10002;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 10003;

    /**
     * mVideoResizeType starts at RESIZE_TYPE_INIT, so the first onVideoSizeChanged always differs
     * from it and applies either NORMAL or FULL; refreshCommentLayout(int) changes no views for
     * INIT but still records it.
     */
    private static final int RESIZE_TYPE_INIT = 0;
    private static final int RESIZE_TYPE_NORMAL = 1;
    private static final int RESIZE_TYPE_FULL = 2;

    @BindView(R2.id.ll_bottom_like_container)
    LinearLayout mLlBottomLikeContainer;
    @BindView(R2.id.tv_like)
    TextView mTvLike;
    @BindView(R2.id.iv_detail_top_author)
    HeaderView iv_detail_top_author;
    @BindView(R2.id.tv_detail_top_nickname)
    TextView tv_detail_top_nickname;
    @BindView(R2.id.iv_detail_top_share)
    ImageView iv_detail_top_share;
    @BindView(R2.id.rl_title_author)
    RelativeLayout rlTitleAuthor;
    @BindView(R2.id.iv_comment)
    ImageView mIvComment;
    @BindView(R2.id.tv_comment)
    TextView mTvComment;
    @BindView(R2.id.iv_like)
    ImageView mIvLike;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R2.id.tv_detail_top_attention)
    TextView mTvTitleAttentionBtn;
    @BindView(R2.id.tv_detail_title_attention)
    TextView mTvTitleTextAttentionBtn;
    @BindView(R2.id.view_divider_bottom)
    View viewDividerBottom;
    @BindView(R2.id.header_view)
    HeaderView mHeaderView;
    @BindView(R2.id.iv_avatar)
    HeaderView mFloatingHeaderView;//浮动播放条上的头像
    @BindView(R2.id.tv_normal_nick_name)
    TextView mFloatingTvNickName;
    @BindView(R2.id.bt_attention_btn)
    TextView mBtAttention;
    @BindView(R2.id.bt_floating_attention_btn)
    TextView mFloatingBtAttention;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.top_bar)
    Topbar mTopBar;
    @BindView(R2.id.tv_textcontent)
    TextView mTvTextContent;
    @BindView(R2.id.iv_normal_play)
    JokeVideoPlayer mVideoPlayer;
    @BindView(R2.id.ll_joke_author)
    LinearLayout mLlJokeAuthor;
    @BindView(R2.id.ll_joke_topic)
    LinearLayout mLlTopic;
    @BindView(R2.id.tv_joke_topic)
    TextView mTvTopic;
    @BindView(R2.id.iv_shadow_bottom)
    ImageView mIvShadowBottom;
    @BindView(R2.id.iv_shadow_top)
    ImageView mIvShadowTop;
    @BindView(R2.id.iv_cotainer)
    FloatVideoContainer mVideoPlayerContainer;
    @BindView(R2.id.rv_comment)
    RecyclerView mRvComment;//评论的recycleview
    @BindView(R2.id.rl_comment_loading)
    RelativeLayout mRlCommentLoading;
    @BindView(R2.id.ll_empty_comment)
    LinearLayout mLlEmptyComment;
    @BindView(R2.id.iv_gridview)
    ImageGridView mIgvPhoto;
    @BindView(R2.id.ll_topbar_bottom_comment_container)
    LinearLayout mLlCommentContainer;
    @BindView(R2.id.ll_write_comment)
    LinearLayout mLlWriteCommentContainer;
    @BindView(R2.id.view_place_holder)
    View mViewVideoPlaceHolder;
    @BindView(R2.id.scroll_view)
    ResizeScrollViewCompat mScrollView;
    @BindView(R2.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R2.id.ll_bottom_collect_container)
    LinearLayout mLlBottomCollectContainer;
    @BindView(R2.id.tv_collect)
    TextView mTvCollect;
    @BindView(R2.id.tv_share)
    TextView mTvShare;
    @BindView(R2.id.tv_publish_comment)
    TextView mTvPublishComment;
    @BindView(R2.id.iv_comment_progress_bar)
    ImageView mIvCommentProgress;
    @BindView(R2.id.view_divider_author)
    View mViewAuthorDivider;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.view_driver)
    View view_drvier;
    @BindView(R2.id.rl_content_all)
    RelativeLayout mRlContentAll;

    /**
     * Bottom edge of the top bar in screen coordinates; 0 means it has not been measured yet, and
     * the scroll listener measures it once through calculateTopbarBottom.
     */
    private int mTopbarRectBottom;

    /**
     * 评论列表适配器
     */
    private DetailCommentAdapter mDetailCommentAdapter;
    /**
     * 评论列表
     */
    private List<JokeComment> mJokeCommentLists;
    /**
     * 列表信息，在前面页面传递过来，或者服务器请求
     */
    private JokeArticle mJokeArticle;
    /**
     * 喜欢动画
     */
    private JokeDetailLikeActionTouchListener mLikeActionTouchListener;

    /**
     * Top-level comment dialog: created on first use and then reused, so its reply ids and isReply
     * flag stay as they were at creation.
     */
    private PublishCommentDialog mPublishCommentDialog;
    /**
     * Reply dialog: recreated by showReplyCommentDialog whenever the target comment ids change,
     * and compared by identity in onSelectPhotoClick to tell the two dialogs apart.
     */
    private PublishCommentDialog mReplyCommentDialog;
    private PublishCommentHelper mPublishCommentHelper;
    /**
     * Passed with every comment-list request (initCommentList and getCommentList); read from the
     * arguments in realInitValues.
     */
    public String mCommentId;
    /**
     * 是否跳转到评论位置。默认不跳转
     */
    public boolean mIsToCommentPlace;
    public boolean mAutoPlay;
    /**
     * 是否为回复评论
     */
    private boolean mIsReply;

    /**
     * Adapter position of the comment being replied to; set when the reply dialog opens and read
     * by showDetailReplyFirstLevelComment to attach the preview reply to that row.
     */
    private int mCurrentReplyPosition;
    private VideoResizeHelper mVideoResizeHelper;
    /**
     * Both flags are reset in realInitValues and set at the very end of setupJokeVideoPlayer and
     * fillArticleData, so lifecycle and visibility callbacks touch the player or GIFs only after
     * the page is built.
     */
    private boolean hasInitVideo;
    private boolean hasInitArticle;
    /**
     * Id used for all network calls; when an article object was passed in, realInitValues
     * overwrites the argument id with that article's id.
     */
    private String mJokeArticleId;
    private int mVideoResizeType = 0;
    private boolean mVideoIsCompleteHided;
    /**
     * Spinner shown while the first comment page loads; started in realInitView and stopped by the
     * first showCommentListSuccessed.
     */
    ProgressDrawable mProgressDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_article_detail;
    }

    /**
     * When this page is visible at once, only the views are built here and initValues fills them.
     * Otherwise, inside JokeDetailActivity, both views and values are built here because
     * initValues skips hidden pages. The first hidden page waits 200 ms and sets the activity's
     * mLazyLoaded flag; any later hidden page is built immediately. A hidden page hosted by
     * another activity is not built here.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        if (getUserVisibleHint()) {
            realInitView(savedInstanceState, rootView);
        } else {
            FragmentActivity activity = getActivity();

            if (activity instanceof JokeDetailActivity) {
                //延迟加载
                if (((JokeDetailActivity) activity).mLazyLoaded) {
                    realInitView(savedInstanceState, rootView);
                    realInitValues();
                } else {
                    // The delayed task checks detachment and finishing because the fragment or its
                    // activity may be gone by the time the 200 ms pass.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            realInitView(savedInstanceState, rootView);
                            realInitValues();
                        }
                    }, 200);
                    ((JokeDetailActivity) activity).mLazyLoaded = true;
                }
            }
        }

    }

    /**
     * Builds the parts that need no article data: the back button, the comment list with its
     * adapter and the loading spinner.
     */
    private void realInitView(@Nullable Bundle savedInstanceState, View rootView) {
        mTopBar.setOnClickTopbarLeftListener(new Topbar.OnClickTopbarLeftListener() {
            @Override
            public void onClickTopbarLeft() {
                getActivity().onBackPressed();
            }
        });

        // The adapter wraps this same list instance, so later addAll and add(0, ...) calls on
        // mJokeCommentLists change what the adapter shows once it is notified.
        mJokeCommentLists = new ArrayList<>();
        mDetailCommentAdapter = new DetailCommentAdapter(mJokeCommentLists, getContext());
        // Vertical scrolling is switched off so the list never scrolls by itself; the outer scroll
        // view moves it and SmartRefreshLayout triggers loading more.
        mRvComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvComment.setAdapter(mDetailCommentAdapter);

        mProgressDrawable = new ProgressDrawable();
        mIvCommentProgress.setImageDrawable(mProgressDrawable);
        mProgressDrawable.start();
    }

    /**
     * Reads the arguments and decides between rendering a passed-in article at once or fetching it
     * by id, then wires every click and load-more listener. Must run after realInitView, because
     * it uses the adapter and views created there.
     */
    private void realInitValues() {
        hasInitArticle = false;
        hasInitVideo = false;
        // realInitValues can be reached from initView and from initValues, and EventBus throws
        // when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();

        mPublishCommentHelper = new PublishCommentHelper();
        mJokeArticle = (JokeArticle) arguments.getSerializable("intent_key_data");
        mJokeArticleId = arguments.getString("intent_key_joke_id");
        mIsToCommentPlace = arguments.getBoolean(INTENT_KEY_TO_COMMENT_PLACE);
        mAutoPlay = arguments.getBoolean(INTENT_KEY_AUTO_PLAY);
        mCommentId = arguments.getString(INTENT_KEY_COMMENT_ID);

        // A passed-in article is shown without waiting for the network; it is reloaded through the
        // presenter only for a logged-in user, and fillArticleData then keeps the local liked
        // flag.
        if (mJokeArticle != null) {
            mJokeArticleId = mJokeArticle.getArticleId();
            fillArticleData(mJokeArticle);
            if (UserInfoServiceHelper.getInstance().isLogin()) {
                getPresenter().loadJokeDetail(mJokeArticle.getArticleId());
            }
            mDetailCommentAdapter.setArticAuthorId(mJokeArticle.getAuthor().getUserId());
            mDetailCommentAdapter.setTitle(mJokeArticle.textContent);
        } else {
            showLoading();
            // 请求服务器加載
            getPresenter().loadJokeDetail(mJokeArticleId);
            getPresenter().saveMyHistory(mJokeArticleId);
        }

        mDetailCommentAdapter.setOnClickCommentListener(new DetailCommentAdapter.OnClickCommentListener() {
            /**
             * 点击评论
             */
            @Override
            public void onClickCommentContent(JokeComment commentsBean) {

            }

            /**
             * 点赞
             */
            @Override
            public void onDiggComment(JokeComment commentsBean, ImageView ivDigg,
                                      TextView tvDigg) {
                // Comments published from this page have no commentId until the server reply is
                // copied in by copyId, so liking such a comment is refused with a toast.
                if (TextUtils.isEmpty(commentsBean.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                String userId = UserInfoServiceHelper.getInstance().getUserId();
                // The current liked flag picks cancel or like; the row's icon and count views
                // travel with the request so the matching success callback can update that row in
                // place.
                if (commentsBean.liked) {
                    //已经点过赞，点击按钮取消赞
                    getPresenter().cancelCommentDigg(commentsBean.getBelongArticleId(), commentsBean.commentId, userId,
                            commentsBean, ivDigg, tvDigg);
                } else {
                    getPresenter().diggComment(commentsBean.getBelongArticleId(), commentsBean.commentId, userId,
                            commentsBean, ivDigg, tvDigg);
                }
            }

            /**
             * 删除评论
             */
            @Override
            public void onDeleteComment(final JokeComment jokeComment, final int position) {
                if (TextUtils.isEmpty(jokeComment.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                // Deletion runs only after the user confirms in the dialog; the adapter position
                // is handed on so showdeleteCommentSuccess can remove the same row.
                DialogUtils.showCustomMessageDialog(ActivityUtils.getTopActivity(),
                        "是否删除这条评论", "否", "是", new DialogUtils.OnButtonClickListener() {
                            @Override
                            public void onConfirmButtonClick() {
                                getPresenter().deleteComment(jokeComment, position);
                            }
                        });

            }
        });

        /**
         * 回复评论
         */
        mDetailCommentAdapter.setOnReplyCommentListener(new DetailCommentAdapter.OnReplyCommentListener() {
            @Override
            public void replyComment(final JokeComment jokeComment, final int position) {
                // If the config service is missing, replying is allowed; only an explicit
                // comment_prohibit_text flag blocks it.
                ConfigService configService = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
                if (configService != null) {
                    boolean article_prohibit_video = configService.getConfig().getComment_prohibit_text();
                    if (article_prohibit_video) {
                        ToastUtils.showShort("暂不支持评论");
                        return;
                    }
                }

                mCurrentReplyPosition = position;
                List<LocalMedia> selectPhoto = null;
                String lastContent = null;
                // Photos and text left in the previous reply dialog are carried into the next one,
                // even when it targets a different comment and a new dialog is created.
                if (mReplyCommentDialog != null) {
                    selectPhoto = mReplyCommentDialog.mCurrentChoosePhoto;
                    if (mReplyCommentDialog.mEtComment != null) {
                        lastContent = mReplyCommentDialog.mEtComment.getText().toString();
                    }
                }
                mIsReply = true;
                // The tapped comment's id is used both as the reply id and as the parent id.
                showReplyCommentDialog(selectPhoto, lastContent
                        , jokeComment.commentId
                        , jokeComment.commentId, true);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging uses the id of the last loaded comment as the cursor, e.g. with 20
                // comments loaded it sends the id at index 19. The footer is finished right away,
                // not when the page arrives; with no comments loaded, load-more is switched off
                // instead.
                if (!ObjectUtils.isEmpty(mJokeCommentLists)) {
                    getPresenter().getCommentList(mJokeCommentLists.get(mJokeCommentLists.size() - 1).id, mJokeArticleId, mCommentId);
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

        //title栏的分享button
        iv_detail_top_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

        //title栏的作者姓名
        tv_detail_top_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJokeArticle == null || mJokeArticle.getAuthor() == null) {
                    return;
                }
                UserUIRouterHelper.startPersonalHomepageActivity(getContext(), mJokeArticle.getAuthor().getUserId());
            }
        });

        //title栏关注
        mTvTitleAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow status 3 sends a follow request and any other status an unfollow request;
                // the outcome returns through onResult because this fragment is the
                // AttentionUserCallback.
                if (mJokeArticle.getAuthor().getFollowStatus() == 3) {
                    UserInfoServiceHelper
                            .getInstance()
                            .attentionUser(mJokeArticle.getAuthor().getUserId(), JokeDetailFragment.this);
                } else {
                    UserInfoServiceHelper
                            .getInstance()
                            .cancelAttentionUser(mJokeArticle.getAuthor().getUserId(), JokeDetailFragment.this);
                }
            }
        });

        //长按文字复制
        mTvTextContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is trimmed; returning false leaves the long press unconsumed.
                cmb.setText(mTvTextContent.getText().toString().trim());
                ToastUtils.showShort("已复制到粘贴板");
                return false;
            }
        });
    }

    /**
     * The GIF helper is created in every case, since setUserVisibleHint and onResume use it later.
     * For a visible page the values are built now and the first comment page is requested 200 ms
     * later; a hidden page gets its comment list from setUserVisibleHint(true) once the article is
     * built.
     */
    @Override
    public void initValues(Bundle arguments) {
        autoPlayGifUtils = new AutoPlayGifUtils();
        if (getUserVisibleHint()) {
            realInitValues();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPresenter().initCommentList(mJokeArticleId, mJokeArticle, mCommentId);
                }
            }, 200);
        }
    }

    AutoPlayGifUtils autoPlayGifUtils;

    /**
     * Called with the passed-in article and again with each presenter result. The first call
     * builds the whole page, installs listeners and chooses video or photo layout; later calls
     * only refresh counters, topic, follow state and the like listener's article, so listeners are
     * never added twice.
     */
    @Override
    public void fillArticleData(JokeArticle jokeArticle) {
        // 保留本地的喜欢状态
        boolean liked = false;
        if (mJokeArticle != null) {
            liked = mJokeArticle.liked;
        }
        // The local liked flag wins when either side is true: local true and server false keeps
        // true, both false stays false.
        jokeArticle.liked = jokeArticle.liked || liked;
        mJokeArticle = jokeArticle;

        // A deleted article shows the empty view, which getEmptyView inflates as the deleted tips
        // layout, and stops any playing video.
        if (mJokeArticle == null || mJokeArticle.deleted) {
            showEmpty();
            MyVideoManager.releaseAllVideos();
            return;
        }

        // Later calls return here, so the view setup below runs at most once per realInitValues
        // cycle.
        if (hasInitArticle) {
            refreshCommentLayout();
            refreshTopic(jokeArticle);
            onResult(mJokeArticle.getAuthor().getFollowStatus());

            if (mLikeActionTouchListener != null) {
                mLikeActionTouchListener.updateJokeArticle(mJokeArticle);
            }
            return;
        }

        // A hidden page saves history later, in setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            getPresenter().saveMyHistory(mJokeArticle.articleId);
        }

        showLoadSuccess();
        refreshTopic(jokeArticle);
        setupArticleAuthor(jokeArticle, mTvNickName, mHeaderView);

        //刷新顶部的关注按钮
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mBtAttention, this);

        mTvTextContent.setText(mJokeArticle.textContent);

        // The touch listener drives the like animation and calls onLikeClicked, which forwards to
        // onLikeClick and the presenter.
        mLikeActionTouchListener = new JokeDetailLikeActionTouchListener(mJokeArticle, mLlBottomLikeContainer) {
            @Override
            public void onLikeClicked() {
                onLikeClick();
            }
        };
        mLlBottomLikeContainer.setOnTouchListener(mLikeActionTouchListener);

        // Captured by the scroll listener and image clicks; since later fillArticleData calls
        // return early, this stays the media list of the first article rendered.
        final List<JokeMedia> jokeMediaList = mJokeArticle.jokeMediaList;

        // Runs on every scroll. For a video article it resizes the player from the media size and
        // shows the author divider only while the player floats. Without video it shows the author
        // in the title bar once the header view has scrolled off the top, and restores the plain
        // title otherwise.
        mScrollView.addOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mJokeArticle == null) {
                    return;
                }
                if (hasInitVideo) {
                    if (mTopbarRectBottom == 0) {
                        calculateTopbarBottom();
                    }
                    // A video article uses only its first media item, matching the choice made in
                    // the media branch below.
                    JokeMedia jokeMedia = jokeMediaList.get(0);
                    mVideoResizeHelper.changeViewSize(jokeMedia.getMediaWidth(), jokeMedia.getMediaHeight());
                    if (mVideoResizeHelper.isFloating()) {
                        mViewAuthorDivider.setVisibility(View.VISIBLE);
                        LogUtils.i("onScrollChange oldScrollY :" + oldScrollY + "--scrollY:" + scrollY);


                    } else {
                        mViewAuthorDivider.setVisibility(View.GONE);
                    }
                } else {
                    Rect global = new Rect();
                    mHeaderView.getGlobalVisibleRect(global);
                    LogUtils.i("normalTop","global:"+global);


                    // A bottom edge below 0 means the header view lies entirely above the top of
                    // the screen.
                    if (global.bottom < 0) {
                        showTopAuthor();
                        rlTitleAuthor.setVisibility(View.VISIBLE);
                        mTopBar.setTitleText("");
                    } else {
                        rlTitleAuthor.setVisibility(View.GONE);
                        mTopBar.setTitleText("详情");
                    }
                }

            }
        });


        // 处理图片视频逻辑
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            // Only the first media item decides the layout: a video there gives the video player,
            // anything else gives the photo grid for the whole list.
            if ("video".equals(jokeMediaList.get(0).mediaType)) {
                JokeMedia jokeMedia = jokeMediaList.get(0);
                setupJokeVideoPlayer(jokeMedia);
            } else {
                mIgvPhoto.setGridViewLayoutFactory(new JokeListGridViewFactory());
                mIgvPhoto.setData(ConvertUtil.convertFromJokeMedia(jokeMediaList));
                mIgvPhoto.setGridViewListener(new GridViewListener() {
                    @Override
                    public void onImageClick(int position, List<GridViewItem> imgList, View clickView) {
                        // Falls back to the article captured by this call when the current article
                        // has no media list.
                        if (mJokeArticle.getJokeMediaList() == null) {
                            BrowsePhotoBean browsePhotoBean = ConvertUtil.convertFromJokeMedia(jokeArticle, position);
                            BrowsePhotoRouterHelper.startCommonBrowseActivity(getContext(), browsePhotoBean, clickView, position, mIgvPhoto.mRecycleView);
                        } else {
                            BrowsePhotoBean browsePhotoBean = ConvertUtil.convertFromJokeMedia(mJokeArticle, position);
                            BrowsePhotoRouterHelper.startCommonBrowseActivity(getContext(), browsePhotoBean, clickView, position, mIgvPhoto.mRecycleView);
                        }
                    }
                });

                //没视频处理
                dealTopBarNoVideo();

                // GIFs start only when the page is on screen; hidden pages start them in
                // setUserVisibleHint or onResume.
                if (isVisible() && getUserVisibleHint()) {
                    //gif 处理
                    autoPlayGifUtils.showDetailGif(getContext(), mIgvPhoto, mJokeArticle);
                }
            }
        } else {
            dealTopBarNoVideo();
        }
        // The adapter gets the author id and article text to render rows; realInitValues sets the
        // same values early for a passed-in article.
        mDetailCommentAdapter.setArticAuthorId(jokeArticle.getAuthor().getUserId());

        mDetailCommentAdapter.setTitle(jokeArticle.textContent);

        refreshCommentLayout();
        // Set last, so the refresh-only path and the visibility callbacks start only after the
        // page is fully built.
        hasInitArticle = true;
    }

    /**
     * Shared by the main author row and the floating video bar; an empty author gives an empty
     * nickname.
     */
    private void setupArticleAuthor(JokeArticle jokeArticle, TextView nickName, HeaderView headView) {
        nickName.setText(ObjectUtils.isEmpty(jokeArticle.author) ? "" : jokeArticle.author.getNickName());
        headView.initUser(jokeArticle.getAuthor());
        headView.setSexVisibility(View.GONE);
    }

    /**
     * Sizes the player and the placeholder behind it. The placeholder always takes the tallest
     * vertical height, while the player is that tall or, when jumping to comments, the normal
     * height.
     */
    private void initVideoLayout(JokeMedia jokeMedia) {

        int fullHeight = VideoResizeCalculator.getVerticalVideoMaxHeight(getActivity()
                , jokeMedia.mediaWidth, jokeMedia.mediaHeight);

        LogUtils.i("onWindowFocusChanged的时候导航栏是否可见：" + BarUtils.isNavBarVisible(getActivity()));

        int videoHeight = fullHeight;
        // 当处于跳转评论
        if (mIsToCommentPlace) {
            // Example: full height 1800 px and normal height 600 px give a 600 px player and a
            // scroll of 1200 px, which puts the page where the shrunk player would be after
            // scrolling.
            int normalHeight = VideoResizeCalculator.getNormalVideoHeight(jokeMedia.mediaWidth, jokeMedia.mediaHeight);
            videoHeight = normalHeight;
            final int scrollY = fullHeight - normalHeight;

            // Posted so the scroll runs after the new heights have been laid out.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, scrollY);
                }
            });

        }

        // Full style is chosen only when the height exactly equals the screen's full video height;
        // any other height gives the normal style.
        if (videoHeight == VideoResizeCalculator.getVerticalVideoFullHeight2(getActivity())) {
            refreshCommentLayout(RESIZE_TYPE_FULL);
        } else {
            refreshCommentLayout(RESIZE_TYPE_NORMAL);
        }

        mVideoPlayer.getLayoutParams().height = videoHeight;
        // Keeping the placeholder at full height keeps the content below it in place while the
        // player itself shrinks or floats.
        mViewVideoPlaceHolder.getLayoutParams().height = fullHeight;

        mVideoPlayer.requestLayout();
    }

    /**
     * Builds the video mode: the floating author bar, the resize helper shared with
     * FloatVideoContainer, the player, the fullscreen button and the start of playback. Runs once
     * from the first fillArticleData of a video article and ends by setting hasInitVideo.
     */
    private void setupJokeVideoPlayer(final JokeMedia jokeMedia) {
        setupArticleAuthor(mJokeArticle, mFloatingTvNickName, mFloatingHeaderView);
        //刷新顶部的关注按钮
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mFloatingBtAttention, this);

        // The helper resizes the player against the placeholder and reports sizes back through
        // onVideoSizeChanged.
        mVideoResizeHelper = new VideoResizeHelper(mVideoPlayer, mViewVideoPlaceHolder);
        mVideoResizeHelper.setOnVideoResizeListener(this);
        mVideoPlayerContainer.setResizeVideoHelper(mVideoResizeHelper);
        mVideoPlayerContainer.setVideoPlayer(mVideoPlayer);
        mVideoPlayerContainer.setFloatVideoChangeListener(new FloatVideoContainer.FloatVideoSizeChangeListener() {
            @Override
            public void onFloatVideoChange(int changeY) {
                // The scroll view moves opposite to the floating player's size change so the
                // visible content stays put.
                mScrollView.scrollBy(0, -changeY);
            }
        });


        mVideoPlayer.setShowAttention(false);

        //控制是否保存到历史
        mVideoPlayer.setCanSaveHistory(canSaveHistory());

        mVideoPlayerContainer.setVisibility(View.VISIBLE);

        mVideoPlayer.setVisibility(View.VISIBLE);
        mViewVideoPlaceHolder.setVisibility(View.VISIBLE);
        // Sets up the player with this media without starting it.
        mVideoPlayer.setUpLazy(jokeMedia, mJokeArticle);

        // Fullscreen takes the notch check into account so the status bar is handled on notched
        // screens.
        mVideoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean hasStatusbar = NotchUtil.hasNotchBar(getActivity());
                        mVideoPlayer.startWindowFullscreen(getActivity(), false, hasStatusbar);
                    }
                });

        mTopBar.setTitleText("");
        mTopBar.setLeftImage(R.drawable.video_icon_back);

        // The player always spans the full screen width; only its height varies.
        mVideoPlayer.getLayoutParams().width = ScreenUtils.getScreenWidth();

        initVideoLayout(jokeMedia);

        // Keeps the comment section at least as tall as the screen space left under a
        // normal-height player, e.g. a 2000 px screen and a 600 px player give a 1400 px minimum.
        int minVideoHeight = VideoResizeCalculator.getNormalVideoHeight(jokeMedia.mediaWidth, jokeMedia.mediaHeight);
        int screenHeight = ScreenUtils.getScreenHeight();
        int minCommentHeight = screenHeight - minVideoHeight;
        mLlCommentContainer.setMinimumHeight(minCommentHeight);

        // The fullscreen button appears only for landscape video; square and portrait video hide
        // it.
        if (jokeMedia.mediaHeight >= jokeMedia.mediaWidth) {
            mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        } else {
            mVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        }

        // Hidden pages start playback later from setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            // Without the auto-play flag the shared player held by the activity's SwitchUtil is
            // handed over and its state copied; playback starts only when that leaves the player
            // neither playing nor in state 6.
            if (!mAutoPlay) {
                getSwitchUtil().optionPlayer(mVideoPlayer, jokeMedia.mediaUrl, true, "");
                getSwitchUtil().clonePlayState(mVideoPlayer);

                //判断是否在播放，容错处理
                if (!mVideoPlayer.isInPlayingState() && mVideoPlayer.getCurrentState() != 6) {
                    mVideoPlayer.startPlayLogic();
                    preVideoCache();
                }
            } else {
                // With the auto-play flag the player starts through its start-button path.
                mVideoPlayer.startButtonLogic();
                preVideoCache();
            }
        }

        // When playback completes in fullscreen, the player returns to the inline view.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                //播放完成
                if (mVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    mVideoPlayer.onBackFullscreen();
                }
            }
        });

        // A finger touching down stops any running float animation; returning false lets the
        // scroll view still handle the touch.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mVideoPlayerContainer.abortScrollAnimation();
                }
                return false;
            }
        });

        mVideoPlayer.setControlListener(new VideoPlayingControlListener() {
            @Override
            public void onControlChanged(boolean show) {
                if (show) {
                    iv_detail_top_share.setVisibility(View.VISIBLE);
                } else {
                    // The share icon hides with the controls only in the normal style; in full
                    // style it stays visible.
                    if (mVideoResizeType==RESIZE_TYPE_NORMAL)
                    {
                        iv_detail_top_share.setVisibility(View.GONE);
                    }
                }
            }
        });

        hasInitVideo = true;
    }


    /**
     * Runs when the page becomes current or stops being current. A built page refreshes its
     * comment list, saves history and logs enter on show, and logs leave on hide. A video page
     * starts playback 10 ms after showing and releases every player when hidden; a photo page
     * restarts its GIFs when the hint changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (hasInitArticle) {
            if (isVisibleToUser) {
                //刷新评论列表获取顶部评论
                getPresenter().initCommentList(mJokeArticleId, mJokeArticle, mCommentId);
                getPresenter().saveMyHistory(mJokeArticle.articleId);
                JokeActionLog.enterJokeArticleDetail(mJokeArticle);
            } else {
                JokeActionLog.leaveJokeArticleDetail(mJokeArticle);
            }
        }


        if (hasInitVideo) {
            if (isVisibleToUser) {
                mVideoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.startPlayLogic();
                        preVideoCache();
                    }
                }, 10);

            } else {
                //直接停止播放器
                MyVideoManager.releaseAllVideos();
            }
        } else if (hasInitArticle) {
            autoPlayGifUtils.showDetailGif(getContext(), mIgvPhoto, mJokeArticle);
        }


    }

    /**
     * Measures the top bar's bottom edge on screen and caches it in mTopbarRectBottom.
     */
    private int calculateTopbarBottom() {
        Rect rect = new Rect();
        mTopBar.getGlobalVisibleRect(rect);
        mTopbarRectBottom = rect.bottom;
        return rect.bottom;
    }


    /**
     * Logs leaving, then handles the player in one of two ways. When the activity is finishing and
     * this page is current, playback state is copied back to the SwitchUtil player, which is reset
     * and released, or every video is released when there is none. Otherwise the video's progress
     * is saved by URL through MyVideoManager.onPause.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (getUserVisibleHint()) {
            JokeActionLog.leaveJokeArticleDetail(mJokeArticle);
        }

        if (getActivity().isFinishing()) {
            if (getUserVisibleHint()) {
                if (hasInitVideo) {
                    JokeVideoPlayer player = getSwitchUtil().getPlayer();
                    if (player != null) {
                        //同步播放状态
                        getSwitchUtil().clonePlayState(mVideoPlayer, getSwitchUtil().getPlayer());
                        player.initValues();
                        getSwitchUtil().release();
                    } else {
                        //直接停止播放器
                        MyVideoManager.releaseAllVideos();
                    }
                } else if (getSwitchUtil() != null) {
                    getSwitchUtil().release();
                }
            }
        } else {
            if (hasInitVideo) {

                //保存播放进度
                MyVideoManager.onPause(mJokeArticle.getJokeMediaList().get(0).getMediaUrl());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs entering, and for a current, shown page with the screen unlocked resumes the player
     * from state 5 or starts it from state 0; any other state is left alone. Photo pages restart
     * their GIFs instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            JokeActionLog.enterJokeArticleDetail(mJokeArticle);
        }

        if (getUserVisibleHint() && !isHidden() && !ScreenUtils.isScreenLock()) {

            if (hasInitVideo) {
                if (mVideoPlayer.getCurrentState() == 5) {
                    mVideoPlayer.onVideoResume(false);
                } else if (mVideoPlayer.getCurrentState() == 0) {
                    mVideoPlayer.startPlayLogic();
                }
            } else if (hasInitArticle) {
                autoPlayGifUtils.showDetailGif(getContext(), mIgvPhoto, mJokeArticle);
            }
        }
    }

    /**
     * Sets up the title bar for pages without a video: it sizes to its content, the content is
     * pushed down by the top bar height so the bar does not cover it, and the text follow button
     * replaces the overlay follow button.
     */
    private void dealTopBarNoVideo() {
        ViewGroup.LayoutParams layoutParams = mTopBar.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mTopBar.setLayoutParams(layoutParams);
        mRlContentAll.setPadding(0, getResources().getDimensionPixelSize(R.dimen.base_topbar_height), 0, 0);

        mTopBar.setTitleText(getString(R.string.joke_detail_title));

        tv_detail_top_nickname.setTextColor(getResources().getColor(R.color.text_color_3));

        mTvTitleTextAttentionBtn.setVisibility(View.VISIBLE);
        mTvTitleAttentionBtn.setVisibility(View.GONE);

        //设置详情title关注
        UserInfoServiceHelper
                .getInstance()
                .refreshAttentionBtn(mJokeArticle.getAuthor(), mTvTitleTextAttentionBtn, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A failed load shows the error view only when nothing has been rendered yet; a passed-in
     * article already on screen stays as it is. onLoadRetry asks for the article again.
     */
    @Override
    public void onLoadArticleFailed() {

        if (mJokeArticle == null) {
            showLoadFailed();
        } else if (!hasInitArticle) {
            showLoadFailed();
        }
    }

    /**
     * Appends one page of comments. The first page also hides the spinner. Example: 20 comments
     * loaded and 10 received notifies an insert of 10 rows starting at position 20. An empty page
     * switches off loading more, and an empty list overall shows the empty hint.
     */
    @Override
    public void showCommentListSuccessed(List<JokeComment> jokeCommentList) {
        if (mRlCommentLoading.getVisibility() == View.VISIBLE) {
            mRlCommentLoading.setVisibility(View.GONE);
            mProgressDrawable.stop();
        }

        if (!ObjectUtils.isEmpty(jokeCommentList)) {
            int oldListSize = mJokeCommentLists.size();
            mJokeCommentLists.addAll(jokeCommentList);
            mDetailCommentAdapter.notifyItemRangeInserted(oldListSize, jokeCommentList.size());

        } else {
            refreshLayout.setNoMoreData(true);
        }
        if (CollectionUtils.isEmpty(mJokeCommentLists)) {
            mLlEmptyComment.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Ends the load-more footer and shows the empty hint only when no comment has loaded at all.
     */
    @Override
    public void showCommentListFailed(ErrorMsg errorMsg) {
        mRlCommentLoading.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();

        if (CollectionUtils.isEmpty(mJokeCommentLists)) {
            mLlEmptyComment.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyComment.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新话题
     */
    private void refreshTopic(final JokeArticle jokeArticle) {
        // The topic row appears only when the article has a topic with a non-empty title; tapping
        // it logs the topic type and opens the topic page.
        if (jokeArticle.getTopicV() != null && ObjectUtils.isNotEmpty(jokeArticle.getTopicV().getDiscoverTitle())) {
            mLlTopic.setVisibility(View.VISIBLE);
            mTvTopic.setText(jokeArticle.getTopicV().getDiscoverTitle());
            mLlTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JokeActionLog.clickArticleTopic(jokeArticle.getTopicV().getTopicTypeId());
                    JokeUIRouterHelper.startTopicActivity(getContext(), jokeArticle.getTopicV());
                }
            });
        } else {
            mLlTopic.setVisibility(View.GONE);
        }
    }


    /**
     * Syncs the bottom bar from the article: selected states for like and collect, counts
     * formatted by CountConvertUtil and the collect label.
     */
    @Override
    public void refreshCommentLayout() {
        if (mJokeArticle != null) {
            if (mJokeArticle.liked) {
                mLlBottomLikeContainer.setSelected(true);
            } else {
                mLlBottomLikeContainer.setSelected(false);
            }
            mTvLike.setText(CountConvertUtil.convert(mJokeArticle.getLikeCount()));
            mTvComment.setText(CountConvertUtil.convert(mJokeArticle.getCommentCount()));

            if (mJokeArticle.collected) {
                mLlBottomCollectContainer.setSelected(true);
                mTvCollect.setText(getResources().getString(R.string.joke_detail_has_collect));
            } else {
                mLlBottomCollectContainer.setSelected(false);
                mTvCollect.setText(getResources().getString(R.string.joke_detail_collect));
            }
        }
    }

    /**
     * Updates the comment locally after a successful like, e.g. 7 likes become 8, and posts
     * JokeCommentChangeEvent so other screens holding the comment can sync.
     */
    @Override
    public void showDiggCommentSuccess(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg) {
        commentsBean.setLiked(true);
        ivDigg.setSelected(true);
        commentsBean.setLikeCount(commentsBean.likeCount + 1);
        tvDigg.setText(String.valueOf(commentsBean.likeCount));
        tvDigg.setSelected(true);

        EventBus.getDefault().post(new JokeCommentChangeEvent(commentsBean));
    }

    /**
     * Mirror of the like path: the count drops by one and the same event is posted.
     */
    @Override
    public void showCaneclDiggCommentSuccess(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg) {
        commentsBean.setLiked(false);
        ivDigg.setSelected(false);
        commentsBean.setLikeCount(commentsBean.likeCount - 1);
        tvDigg.setText(String.valueOf(commentsBean.likeCount));
        tvDigg.setSelected(false);

        EventBus.getDefault().post(new JokeCommentChangeEvent(commentsBean));
    }

    /**
     * Delegates to JokeDetailActivity; any other host allows saving history.
     */
    @Override
    public boolean canSaveHistory() {
        FragmentActivity activity = getActivity();
        if (activity instanceof JokeDetailActivity) {
            return ((JokeDetailActivity) activity).canSaveHistory();
        }
        return true;
    }

    /**
     * Removes the row at the position passed with the delete request and toggles the empty hint
     * from what the adapter still holds.
     */
    @Override
    public void showdeleteCommentSuccess(int position) {
        mDetailCommentAdapter.removeToList(position);
        if (ObjectUtils.isEmpty(mDetailCommentAdapter.jokeCommentList)) {
            mLlEmptyComment.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showdeleteCommentFailed(ErrorMsg errorMsg) {
        ToastUtils.showShort("删除评论失败");
    }


    /**
     * Builds a page that loads its article by id; the presenter and view are linked both ways
     * before the fragment is returned.
     */
    public static JokeDetailFragment newInstance(String jokeId, boolean isToCommentPlace, String commentId) {

        JokeDetailFragment fragment = new JokeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_joke_id", jokeId);
        bundle.putBoolean(JokeDetailFragment.INTENT_KEY_TO_COMMENT_PLACE, isToCommentPlace);
        bundle.putString(JokeDetailFragment.INTENT_KEY_COMMENT_ID, commentId);
        fragment.setArguments(bundle);
        JokeDetailPresenter presenter = new JokeDetailPresenter();
        presenter.setView(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    /**
     * Builds a page from an article already in memory, so it renders without waiting for the
     * network.
     */
    public static JokeDetailFragment newInstance(@NonNull JokeArticle jokeArticle, boolean isToCommentPlace, String commentId) {

        JokeDetailFragment fragment = new JokeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_data", jokeArticle);
        bundle.putBoolean(JokeDetailFragment.INTENT_KEY_TO_COMMENT_PLACE, isToCommentPlace);
        bundle.putString(JokeDetailFragment.INTENT_KEY_COMMENT_ID, commentId);
        fragment.setArguments(bundle);
        JokeDetailPresenter presenter = new JokeDetailPresenter();
        presenter.setView(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }


    /**
     * Picks the bottom-bar style from the player's current height. Example: a full height of 2000
     * px and a 150 px comment bar make any height from 1850 px up the full style. The layout is
     * changed only when the style actually changes.
     */
    @Override
    public void onVideoSizeChanged(int realVideoWidth, int realVideoHeight) {
        int screenHeight = VideoResizeCalculator.getVerticalVideoFullHeight2(getActivity());
        int writeCommentHeight = mLlWriteCommentContainer.getHeight();
        // Before the comment bar is laid out its height reads 0, so the layout dimension is used
        // instead.
        if (writeCommentHeight == 0) {
            writeCommentHeight = getResources().getDimensionPixelSize(R.dimen.joke_detail_send_comment_layout_height);
        }
        int currentResizeType;
        if (realVideoHeight >= screenHeight - writeCommentHeight) {
            currentResizeType = RESIZE_TYPE_FULL;
        } else {
            currentResizeType = RESIZE_TYPE_NORMAL;
        }

        if (currentResizeType != mVideoResizeType) {
            refreshCommentLayout(currentResizeType);
            mVideoResizeType = currentResizeType;
        }

    }


    /**
     * Applies one bottom-bar style. Normal style gives an opaque white bar below the content and
     * player controls 50 dp high. Full style gives a transparent bar over the video with light
     * icons, and the player's controls are raised by the bar's height so the bar does not cover
     * them.
     */
    @SuppressLint("ResourceType")
    private void refreshCommentLayout(final int resizeType) {
        // 15dp
        int leftRightPadding = DensityUtil.dp2px(15);
        int writeCommentHeight = mLlWriteCommentContainer.getHeight();
        if (writeCommentHeight == 0) {
            writeCommentHeight = getResources().getDimensionPixelSize(R.dimen.joke_detail_send_comment_layout_height);
        }
        switch (resizeType) {
            case RESIZE_TYPE_NORMAL:

                rlTitleAuthor.setVisibility(View.VISIBLE);
                dismissVideoTopAuthor();

                if (mLlWriteCommentContainer != null && mTvPublishComment != null) {

                    mTvPublishComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_text_color_normal));
                    mLlWriteCommentContainer.setBackgroundResource(R.color.common_white);
                    mTvPublishComment.setBackgroundResource(R.drawable.joke_detail_send_comment_tv_background);

                    mIvLike.setImageResource(R.drawable.joke_selector_detail_digg_btn);
                    mTvLike.setTextColor(getResources().getColorStateList(R.drawable.joke_selector_common_text_pink_gray));
                    mIvComment.setImageResource(R.drawable.details_icon_comment);
                    mTvComment.setTextColor(getResources().getColor(R.color.text_color_3));
                    mTvShare.setTextColor(getResources().getColor(R.color.text_color_3));
                    mTvCollect.setTextColor(getResources().getColor(R.color.text_color_3));

                    mIvShare.setImageResource(R.drawable.details_icon_share);
                    mIvCollect.setImageResource(R.drawable.joke_selector_article_collection);
                    viewDividerBottom.setVisibility(View.VISIBLE);

                    if (mVideoPlayer != null) {
                        mVideoPlayer.layout_bottom.setPadding(leftRightPadding, 0, leftRightPadding, 0);
                        mVideoPlayer.layout_bottom.getLayoutParams().height = DensityUtil.dp2px(50);
                        mVideoPlayer.layout_bottom.requestLayout();
                    }
                }
                // In normal style the refresh layout leaves room at the bottom for the opaque
                // comment bar; full style removes that padding so the video runs beneath the
                // transparent bar.
                refreshLayout.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.joke_detail_send_comment_layout_height));

                mIvShadowBottom.setVisibility(View.GONE);
                mIvShadowTop.setVisibility(View.GONE);
                break;
            case RESIZE_TYPE_FULL:
                rlTitleAuthor.setVisibility(View.VISIBLE);
                showTopAuthor();
                showVideoTopAuthor();

                viewDividerBottom.setVisibility(View.GONE);

                mTvPublishComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_text_color_fullscreen));
                mLlWriteCommentContainer.setBackgroundResource(R.color.transparent);
                mTvPublishComment.setBackgroundResource(R.drawable.joke_comment_pubilsh_comment_bg);
                //设置文字颜色
                mIvLike.setImageResource(R.drawable.joke_selector_detail_like_fullscreen);
                mTvLike.setTextColor(getResources().getColorStateList(R.drawable.joke_selector_common_text_pink_gray_fullscreen));
                mIvComment.setImageResource(R.drawable.video_icon_comment);
                mTvComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_count_text_color_fullscreen));
                mTvShare.setTextColor(getResources().getColor(R.color.common_white));
                mTvCollect.setTextColor(getResources().getColor(R.color.common_white));

                mIvShare.setImageResource(R.drawable.pic_icon_share);
                mIvCollect.setImageResource(R.drawable.joke_selector_article_collection_fullscreen);

                if (mVideoPlayer != null) {
                    // Example: with a 150 px comment bar the control strip becomes 50 dp plus 150
                    // px tall, its lowest 150 px being padding under the bar.
                    mVideoPlayer.layout_bottom.setPadding(leftRightPadding, 0, leftRightPadding, writeCommentHeight);
                    mVideoPlayer.layout_bottom.getLayoutParams().height = DensityUtil.dp2px(50) + writeCommentHeight;
                    mVideoPlayer.layout_bottom.requestLayout();
                }
                refreshLayout.setPadding(0, 0, 0, 0);
                mIvShadowBottom.setVisibility(View.VISIBLE);
                mIvShadowTop.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Recorded for every type, INIT included; refreshTitleAttentionBtn and the controls
        // listener read it.
        mVideoResizeType = resizeType;

    }

    /**
     * Fills the title bar's author avatar, name and follow button; an article without an author
     * leaves them unchanged.
     */
    private void showTopAuthor() {
        if (mJokeArticle.author == null) {
            return;
        }
        iv_detail_top_author.initUser(mJokeArticle.author);
        iv_detail_top_author.setSexVisibility(View.GONE);
        tv_detail_top_nickname.setText(mJokeArticle.author.getNickName());
        refreshTitleAttentionBtn(mJokeArticle.author.getFollowStatus());
    }

    private void showVideoTopAuthor() {
        iv_detail_top_author.setVisibility(View.VISIBLE);
        tv_detail_top_nickname.setVisibility(View.VISIBLE);
        // The title follow button is never shown on the viewer's own article.
        if (!UserInfoServiceHelper.getInstance().isMine(mJokeArticle.getAuthor().getUserId())) {
            mTvTitleAttentionBtn.setVisibility(View.VISIBLE);
        }
        iv_detail_top_share.setVisibility(View.VISIBLE);
    }

    private void dismissVideoTopAuthor() {
        iv_detail_top_author.setVisibility(View.GONE);
        tv_detail_top_nickname.setVisibility(View.GONE);
        mTvTitleAttentionBtn.setVisibility(View.GONE);
        iv_detail_top_share.setVisibility(View.GONE);
    }

    /**
     * 选中图片和视频
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful picks are handled; cancelled pickers leave the dialogs as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    // Videos are removed from this photo pick, so the top-level dialog receives
                    // photos only through this path.
                    final List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(localMedia)) {
                        // 倒序遍历，删除时不跳过元素
                        for (int i = localMedia.size() - 1; i >= 0; i--) {
                            if ("video".equals(localMedia.get(i).getPictureType())) {
                                localMedia.remove(i);
                            }
                        }
                    }
                    // Reopening is posted to the message queue so it runs after onActivityResult
                    // returns; it keeps the dialog's current text and ids and replaces its media
                    // with the new pick.
                    mLlWriteCommentContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            //如果选择了图片或视频，重新展示，并记录选择的图片
                            showPublishCommentDialog(localMedia
                                    , mPublishCommentDialog.mEtComment.getText().toString()
                                    , mPublishCommentDialog.mReplyCommentId
                                    , mPublishCommentDialog.mParentCommentId, mIsReply);

                        }
                    });

                    break;
                case REQUEST_CODE_REPLY_CHOOSE_PHOTO:
                    // Reply picks are not filtered for videos before the reply dialog is reopened.
                    final List<LocalMedia> localMedia2 = PictureSelector.obtainMultipleResult(data);

                    mLlWriteCommentContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            showReplyCommentDialog(localMedia2
                                    , mReplyCommentDialog.mEtComment.getText().toString()
                                    , mReplyCommentDialog.mReplyCommentId
                                    , mReplyCommentDialog.mParentCommentId,
                                    mIsReply);
                        }
                    });
                    break;
                case REQUEST_CODE_CHOOSE_VIDEO:
                    Bundle bundleExtra = data.getExtras();
                    if (bundleExtra != null) {
                        // The chosen video comes back as a PublishMediaRequest under the
                        // "MediaEdit" extra and becomes the only media of the top-level dialog.
                        PublishMediaRequest publishMediaRequest = (PublishMediaRequest) bundleExtra.getSerializable("MediaEdit");
                        if (publishMediaRequest != null) {
                            final LocalMedia localMediaVideo = ConvertUtil.publishMediaRequestConvertFrom(publishMediaRequest);
                            final List<LocalMedia> list = new ArrayList<>();
                            list.add(localMediaVideo);
                            mLlWriteCommentContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    showPublishCommentDialog(list
                                            , mPublishCommentDialog.mEtComment.getText().toString()
                                            , mPublishCommentDialog.mReplyCommentId
                                            , mPublishCommentDialog.mParentCommentId,
                                            mIsReply);

                                }
                            });

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The dialog is created once; later calls only replace its photos and text and show it again,
     * so ids passed after creation are not applied.
     */
    private void showPublishCommentDialog(List<LocalMedia> localMedia, String content, String replyCommentId,
                                          String parentCommentId, boolean isReply) {

        if (mPublishCommentDialog == null) {
            mPublishCommentDialog = new PublishCommentDialog(getActivity(),
                    replyCommentId, parentCommentId, null, isReply, null, false);
        }
        mPublishCommentDialog.setPhotoData(localMedia);
        mPublishCommentDialog.setTextContent(content);
        mPublishCommentDialog.setListener(this);

        mPublishCommentDialog.show();
        JokeActionLog.clickCommentEdittextAction(mJokeArticle);
    }

    private void showReplyCommentDialog(List<LocalMedia> localMedia, String content, String replyCommentId,
                                        String parentCommentId, boolean isReply) {

        // The reply dialog is reused while the comment ids stay the same, and is created again
        // when they change.
        if (mReplyCommentDialog == null
                || !TextUtils.equals(mReplyCommentDialog.mReplyCommentId, replyCommentId)
                || !TextUtils.equals(mReplyCommentDialog.mParentCommentId, parentCommentId)) {
            mReplyCommentDialog = new PublishCommentDialog(getContext(),
                    replyCommentId, parentCommentId, null, isReply, null, false);
        }

        // Photos and text are replaced on every call, whether the dialog was reused or newly
        // created.
        mReplyCommentDialog.setPhotoData(localMedia);
        mReplyCommentDialog.setTextContent(content);
        mReplyCommentDialog.setListener(this);

        mReplyCommentDialog.show();
    }

    /**
     * 编辑评论
     */
    @OnClick(R2.id.tv_publish_comment)
    void onEditCommentClick() {
        // A missing config service allows commenting; only the comment_prohibit_text flag blocks
        // it.
        ConfigService configService = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (configService != null) {
            boolean article_prohibit_video = configService.getConfig().getComment_prohibit_text();
            if (article_prohibit_video) {
                ToastUtils.showShort("暂不支持评论");
                return;
            }
        }

        List<LocalMedia> selectPhoto = null;
        String lastContent = null;
        // Photos and text left in the top-level dialog are offered again the next time it opens.
        if (mPublishCommentDialog != null) {
            selectPhoto = mPublishCommentDialog.mCurrentChoosePhoto;
            if (mPublishCommentDialog.mEtComment != null) {
                //记录文字草稿
                lastContent = mPublishCommentDialog.mEtComment.getText().toString();
            }
        }
        // Clears the reply flag that onActivityResult passes on when it reopens a dialog.
        mIsReply = false;
        showPublishCommentDialog(selectPhoto, lastContent, null, null, false);
    }

    void onLikeClick() {
        // The presenter handles the like request; the animation comes from the touch listener that
        // calls this method.
        getPresenter().likeArticle(mJokeArticle);

        JokeActionLog.clickArticleLike(mJokeArticle);
    }

    /**
     * Tapping the comment counter scrolls to the comment list.
     */
    @OnClick(R2.id.ll_bottom_comment_container)
    void onCommentClick() {
        jumpTopComment();
    }

    /**
     * Collect state and label refresh through refreshCommentLayout.
     */
    @OnClick(R2.id.ll_bottom_collect_container)
    void onCollectClick() {
        //收藏
        getPresenter().collectArticle(mJokeArticle);
    }

    @OnClick(R2.id.ll_bottom_share_container)
    void onShareClick() {
        showShare();

        JokeActionLog.clickShareAction(mJokeArticle);

    }

    /**
     * Opens the share dialog through the router's ShareService and does nothing if none is
     * registered. Favorite and unfavorite both call collectArticle. A successful share reports to
     * the presenter, raises the local share count, e.g. from 4 to 5, and posts
     * JokeArticleChangedEvent.
     */
    private void showShare() {
        ShareBean share = ConvertUtil.share(mJokeArticle, false);

        ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (service != null) {
            service.showdialog(share, getActivity(), new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    return mJokeArticle.collected;
                }

                @Override
                public void favorite() {
                    getPresenter().collectArticle(mJokeArticle);
                }

                @Override
                public void cancelFavorite() {
                    getPresenter().collectArticle(mJokeArticle);
                }

                @Override
                public void shareSuccessed() {
                    getPresenter().shareArticle(mJokeArticle);
                    //刷新文章信息
                    LogUtils.v("shareSuccess" + mJokeArticle.shareCount);
                    mJokeArticle.setShareCount(mJokeArticle.shareCount + 1);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));

                }
            });
        }
    }

    /**
     * Opens the photo picker for whichever dialog asked, chosen by identity: the reply dialog gets
     * the reply request code. The dialog's current photos are preselected, except when the reply
     * dialog asks while the top-level dialog holds a video, which opens the picker with nothing
     * preselected.
     */
    @Override
    public void onSelectPhotoClick(final PublishCommentDialog dialog) {
        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());

        int requestCode = REQUEST_CODE_CHOOSE_PHOTO;
        if (dialog == mReplyCommentDialog) {
            requestCode = REQUEST_CODE_REPLY_CHOOSE_PHOTO;
        }

        boolean isReplyCommentDialog = dialog == mReplyCommentDialog;

        if (service != null) {
            boolean comment_prohibit_pic = service.getConfig().getComment_prohibit_pic();
            // When picture comments are prohibited, the picker never opens.
            if (comment_prohibit_pic) {
                ToastUtils.showShort("暂不支持图片评论");
                return;
            } else {
                if (isReplyCommentDialog && mPublishCommentDialog != null && !ObjectUtils.isEmpty(mPublishCommentDialog.mCurrentChoosePhoto)
                        && "video".equals(mPublishCommentDialog.mCurrentChoosePhoto.get(0).getPictureType())) {
                    PictureSelectorUtils.startForCommentChoose(this, requestCode, null);
                    return;
                }
            }
        }


        if (isReplyCommentDialog) {
            PictureSelectorUtils.startForCommentChoose(this, requestCode, mReplyCommentDialog != null ? mReplyCommentDialog.mCurrentChoosePhoto : null);
        } else {
            PictureSelectorUtils.startForCommentChoose(this, requestCode, mPublishCommentDialog != null ? mPublishCommentDialog.mCurrentChoosePhoto : null);
        }
    }

    @Override
    public void onSelectVideoClick(final PublishCommentDialog dialog) {
        // Video picking always belongs to the top-level dialog, whatever dialog asked.
        PostRouterHelper.startChooseVideoActivity(this);
    }

    /**
     * The checks run in a fixed order: login, network, then length. Text of more than 1000
     * characters is refused before anything is shown. After that, the comment appears locally at once
     * and is published afterwards. An earlier LoginSuccess event re-sends the pending main-dialog
     * comment.
     */
    @Override
    public void onPublishClick(String content, List<LocalMedia> selectPhoto, String parentCommentId
            , String replyCommentId, final boolean isReply, final JokeComment jokeComment, boolean isClickEdit) {
        //跳转登录页面
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            // Nothing is shown or sent before login; onLoginSuccessEvent calls sendComment on the
            // top-level dialog once the user logs in.
            UserUIRouterHelper.startLoginActivity(getContext());
            return;
        }

        if (!NetworkUtils.isAvailable(getContext())) {
            ToastUtils.showShort("评论失败网络连接失败");
            return;
        }

        // Example: 1000 characters are accepted, 1001 are refused.
        if (content.length() > 1000) {
            ToastUtils.showShort("评论失败最多可输入1000个字");
            return;
        }

        // 发布评论 并显示
        final JokeComment showComment = isReply ? null : showPublishCommentAtCommentList(content, selectPhoto);

        // A reply is previewed under its parent comment and closes the reply dialog; a top-level
        // comment goes to the top of the list and closes the top-level dialog.
        if (isReply) {
            showDetailReplyFirstLevelComment(content, selectPhoto);
        }


        // Publishing runs after the local display, so the comment stays in the list whatever the
        // outcome.
        mPublishCommentHelper.publishComment(getActivity(), mJokeArticleId, content, selectPhoto, replyCommentId
                , parentCommentId, new PublishCommentHelper.OnPublishListener() {
                    @Override
                    public void onPublishCommentSuccess(JokeComment commentsBean) {
                        // Only top-level comments copy the server id into the local entry, which
                        // lets the like and delete handlers accept it; replies keep only the local
                        // preview.
                        if (commentsBean != null && !isReply) {
                            EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));
                            JokeActionLog.publishCommentSuccessedAction(mJokeArticle);
                            //拷贝服务器返回的id属性
                            showComment.copyId(commentsBean);
                        }
                    }

                    @Override
                    public void onPublishCommentFail(ErrorMsg errorMsg) {
                        // The error message ERROR_NOT_SHOW_TOAST suppresses the toast, and the
                        // failure is logged either way.
                        if (!"ERROR_NOT_SHOW_TOAST".equals(errorMsg.getMsg())) {
                            ToastUtils.showShort("发布失败");
                        }

                        JokeActionLog.publishCommentFailedAction(mJokeArticle, errorMsg);
                    }
                });
    }

    /**
     * Shows the viewer's reply right away as the first-level reply of the comment at
     * mCurrentReplyPosition, raises its reply count by one and clears and closes the reply dialog.
     */
    private void showDetailReplyFirstLevelComment(String content, List<LocalMedia> selectPhoto) {
        final UserInfo userInfo = UserInfoServiceHelper.getInstance().getUserInfo();
        // mCurrentReplyPosition must still point at the comment that opened the reply dialog.
        JokeComment jokeComment = mDetailCommentAdapter.get(mCurrentReplyPosition);

        DetailReplyFirstLevelComment detailReplyFirstLevelComment = new DetailReplyFirstLevelComment();
        detailReplyFirstLevelComment.setNickname(userInfo.getNickName());
        detailReplyFirstLevelComment.setContent(content);
        detailReplyFirstLevelComment.setReplyUserId(userInfo.getUserId());
        // 添加图片
        List<JokeMedia> jokeMediaList = ConvertUtil.JokeMediaconvertFrom(selectPhoto);
        detailReplyFirstLevelComment.setMediaList(jokeMediaList);

        jokeComment.setDetailReplyFirstLevelComment(detailReplyFirstLevelComment);

        mDetailCommentAdapter.notifyItemChanged(mCurrentReplyPosition);

        //回复的数量加一
        jokeComment.setReplyCount(jokeComment.replyCount + 1);
        mDetailCommentAdapter.updateCommentItem(mRvComment, jokeComment);

        mReplyCommentDialog.clearContent();
        mReplyCommentDialog.dismiss();
    }

    private JokeComment showPublishCommentAtCommentList(String content, List<LocalMedia> selectPhoto) {
        final UserInfo userInfo = UserInfoServiceHelper.getInstance().getUserInfo();
        // The new comment has no commentId until copyId runs after publishing, which is what the
        // like and delete guards test for.
        final JokeComment jokeComment = new JokeComment();
        jokeComment.setAuthor(userInfo);
        jokeComment.setContent(content);
        jokeComment.setBelongArticleId(mJokeArticleId);
        jokeComment.setCanDelete(true);

        // 添加图片
        List<JokeMedia> jokeMediaList = ConvertUtil.JokeMediaconvertFrom(selectPhoto);
        jokeComment.setMediaList(jokeMediaList);

        // Newest comment goes first; the article's comment count rises by one and the empty hint
        // is hidden.
        mJokeCommentLists.add(0, jokeComment);
        mDetailCommentAdapter.notifyDataSetChanged();
        mJokeArticle.setCommentCount(mJokeArticle.getCommentCount() + 1);
        mTvComment.setText(String.valueOf(mJokeArticle.getCommentCount()));
        mLlEmptyComment.setVisibility(View.GONE);

        mPublishCommentDialog.clearContent();
        mPublishCommentDialog.dismiss();

        // Scrolls to the comment list so the new entry is on screen.
        jumpTopComment();

        return jokeComment;
    }

    /**
     * Delivered on the main thread, so the adapter can update the row directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJokeCommentSuccessEvent(UpdateCommentDetailNumEvent event) {
        mDetailCommentAdapter.updateCommentItem(mRvComment, event.jokeComment);
    }


    /**
     * Delivered on the posting thread; only the top-level dialog is re-sent, replies are not.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessSuccessEvent event) {
        //登录后及时发布评论
        if (mPublishCommentDialog != null) {
            mPublishCommentDialog.sendComment();
        }
    }

    @Subscribe
    public void onAttentionUserEvent(AttentionUserEvent event) {
        // Only follow changes for this article's author update the buttons.
        if (mJokeArticle != null && mJokeArticle.getAuthor() != null && event.userId.equals(mJokeArticle.getAuthor().getUserId())) {
            onResult(event.followStatus);
        }
    }

    /**
     * 跳转到评论位置
     */
    public void jumpTopComment() {
        // Posted so it runs after pending layout. For a video article the player is shrunk to
        // normal height and the page scrolls by full minus normal height, e.g. 1800 and 600 give
        // 1200 px; otherwise it scrolls to the top of the comment container.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mJokeArticle != null) {
                    List<JokeMedia> jokeMediaList = mJokeArticle.getJokeMediaList();
                    if (!ObjectUtils.isEmpty(jokeMediaList) && "video".equals(jokeMediaList.get(0).getMediaType())) {
                        JokeMedia jokeMedia = jokeMediaList.get(0);

                        int fullHeight = VideoResizeCalculator.getVerticalVideoMaxHeight(getActivity()
                                , jokeMedia.mediaWidth, jokeMedia.mediaHeight);
                        int normalHeight = VideoResizeCalculator.getNormalVideoHeight(jokeMedia.mediaWidth, jokeMedia.mediaHeight);

                        int scrollY = fullHeight - normalHeight;

                        mVideoResizeHelper.changeViewSize(normalHeight, jokeMedia.mediaWidth, jokeMedia.mediaHeight);
                        mViewAuthorDivider.setVisibility(View.GONE);
                        mScrollView.scrollTo(0, scrollY);
                    } else {
                        mScrollView.scrollTo(0, mLlCommentContainer.getTop());
                    }
                }
            }
        });
    }

    /**
     * Back first leaves window fullscreen and consumes the key. Any key not consumed here posts
     * BrowseLikeArticleChangeEvent with the current article before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //退出全屏播放
            if (MyVideoManager.backFromWindowFull(getActivity())) {
                return true;
            }
        }
        //更新列表的数据
        EventBus.getDefault().post(new BrowseLikeArticleChangeEvent(mJokeArticle));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getEmptyView() {
        return View.inflate(getActivity(), R.layout.joke_layout_detail_deleted_tips, null);
    }

    /**
     * Stores the new follow status on the author and refreshes every follow button from it. The
     * text size is 12 for status 2 and 14 otherwise.
     */
    @Override
    public void onResult(int followStatus) {
        mJokeArticle.getAuthor().setFollowStatus(followStatus);
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mBtAttention, this);
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mFloatingBtAttention, this);

        if (followStatus == 2) {
            mBtAttention.setTextSize(12);
            mFloatingBtAttention.setTextSize(12);
        } else {
            mBtAttention.setTextSize(14);
            mFloatingBtAttention.setTextSize(14);
        }

        // 如果是无视频的情况
        if (!hasInitVideo) {
            // The text follow button in the title bar is used only in the no-video layout set up
            // by dealTopBarNoVideo.
            UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mTvTitleTextAttentionBtn, this);
        }

        refreshTitleAttentionBtn(followStatus);
    }

    /**
     * Updates the overlay follow button in the title bar. It is hidden on the viewer's own article
     * and forced visible only in full style; statuses 1 to 3 pick its label, and status 4 or any
     * other value hides it.
     */
    private void refreshTitleAttentionBtn(int followStatus) {
        if (mJokeArticle == null) {
            return;
        }
        if (UserInfoServiceHelper.getInstance().isMine(mJokeArticle.getAuthor().getUserId())) {
            mTvTitleAttentionBtn.setVisibility(View.GONE);
        } else {
            if (mVideoResizeType == RESIZE_TYPE_FULL) {
                mTvTitleAttentionBtn.setVisibility(View.VISIBLE);
            }
            switch (followStatus) {
                case 1:
                    mTvTitleAttentionBtn.setText(getResources().getString(R.string.user_has_attention));
                    break;
                case 2:
                    mTvTitleAttentionBtn.setText(getResources().getString(R.string.user_mutual_attention));
                    break;
                case 3:
                    mTvTitleAttentionBtn.setText(getResources().getString(R.string.user_attention));
                    break;
                case 4:
                    mTvTitleAttentionBtn.setVisibility(View.GONE);
                    break;
                default:
                    mTvTitleAttentionBtn.setVisibility(View.GONE);
                    break;
            }

            // The size uses the status stored on the author, not the argument; onResult stores the
            // argument first, so both agree when called from there.
            if (mJokeArticle.getAuthor().getFollowStatus() == 2) {
                mTvTitleAttentionBtn.setTextSize(12);
            } else {
                mTvTitleAttentionBtn.setTextSize(14);
            }
        }
    }


    /**
     * Asks JokeDetailActivity to pre-cache video; in any other host it does nothing.
     */
    public void preVideoCache() {
        if (getActivity() != null && getActivity() instanceof JokeDetailActivity) {
            ((JokeDetailActivity) getActivity()).preCacheVideo();
        }
    }


    @Override
    protected String getCurrentPageName() {
        return "帖子详情";
    }

    @Override
    protected void onLoadRetry() {
        getPresenter().loadJokeDetail(mJokeArticleId);
    }

    /**
     * Returns null outside JokeDetailActivity.
     */
    public SwitchUtil getSwitchUtil() {
        if (getActivity() != null && getActivity() instanceof JokeDetailActivity) {
            return ((JokeDetailActivity) getActivity()).getSwitchUtil();
        }
        return null;
    }
}
