/*
 * Shows one comment with its paged replies and handles liking, deleting, replying and sharing for
 * them. Loading runs as a chain of presenter callbacks: initValues requests the comment detail,
 * showCommentDetailSuccess stores commentBean and requests the article, and fillArticleData
 * requests the first reply page. Each later page is requested on load-more, using the last reply's
 * id as the cursor. New replies are inserted into the shared reply list at once with an empty
 * commentId, and the server id is copied in when publishing succeeds. When the comment carries a
 * video, lifecycle callbacks and a scroll listener pause and resume it.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.PictureSelectorUtils;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.joke.bean.ReplyComment;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.gridphoto.CommentVideoListGridViewAdapter;
import com.melvabex.joke.jokemodule.comment.PublishCommentDialog;
import com.melvabex.joke.jokemodule.comment.PublishCommentHelper;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.joke.jokemodule.widget.video.CommentVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentDetailFragment extends BaseMvpFragment<CommentDetailContract.Presenter> implements CommentDetailContract.View, PublishCommentDialog.OnPublishCommentDialogListener {

    /**
     * Passed to the picture selector in onSelectPhotoClick and matched again in onActivityResult,
     * so both places must keep the same value.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 10001;

    /**
     * Like icon, count and tap area for the main comment; their selected state mirrors
     * commentBean.isLiked() and is refreshed only by displayCommentAuthorUI and the presenter's
     * like callbacks.
     */
    @BindView(R.id.comment_detail_item_digg_iv)
    ImageView mIvCommentAuthorDigg;

    @BindView(R.id.comment_detail_item_digg_tv)
    TextView mTvCommentAuthorDigg;
    @BindView(R.id.comment_detail_item_digg_ll)
    LinearLayout mLlCommentAuthorDigg;

    /**
     * Photo grid for an image comment; it is hidden in favour of videoPlayer when the first media
     * item is a video.
     */
    @BindView(R2.id.comment_detail_photo)
    ImageGridView rv_comment_detail_photo;
    @BindView(R2.id.comment_author_nickname_tv)
    TextView tvCommenterNickname;
    @BindView(R2.id.comment_content_tv)
    TextView tvContent;
    @BindView(R2.id.comment_detail_author_head_view)
    HeaderView headerView;
    @BindView(R2.id.titleBar)
    RelativeLayout rlTitle;
    @BindView(R2.id.iv_close)
    ImageView iv_close;
    @BindView(R2.id.open_clear_screen_ll)
    LinearLayout mllRoot;
    @BindView(R2.id.rl_look_original)
    RelativeLayout mRlLookOriginal;
    @BindView(R2.id.iv_commentdetailauthorTag)
    ImageView iv_commentdetailauthorTag;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_replyCount)
    TextView tv_replyCount;
    @BindView(R2.id.rv_replyCount)
    RecyclerView rv_replyComment;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.ll_empty_comment)
    LinearLayout mLlEmptyComment;
    /**
     * Loading overlay for the reply list, shown until the first reply page succeeds or fails.
     */
    @BindView(R.id.rl_comment_loading)
    RelativeLayout mRlCommentLoading;
    @BindView(R.id.iv_comment_progress)
    ImageView mIvCommentProgress;
    @BindView(R.id.nested_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;
    @BindView(R.id.fl_original_pic)
    FrameLayout mFlRightOriginal;
    @BindView(R.id.iv_picture_original)
    MyLoadImageView mSvOriginal;
    @BindView(R.id.tv_original_content)
    TextView mTvOriginalContent;
    @BindView(R.id.iv_video)
    ImageView mIvVideoOriginal;
    @BindView(R2.id.tv_edit_comment)
    TextView mTvPublishComment;

    /**
     * Spinner drawable started in initView; showReplyCommnetListSuccess stops it when the reply
     * list answers.
     */
    ProgressDrawable mProgressDrawable;


    /**
     * Both ids come from the fragment arguments and are reused by onLoadRetry to request the
     * detail again.
     */
    private String articleId;
    private String commentId;
    /**
     * Null until showCommentDetailSuccess runs; most handlers below dereference it, so they assume
     * the detail has loaded.
     */
    private JokeComment commentBean;
    /**
     * The most recently built publish dialog; each showPublishCommentDialog call replaces it, and
     * its text, photos and reply target are read back to rebuild the dialog after photo picking or
     * to resend after login.
     */
    private PublishCommentDialog mPublishCommentDialog;
    private boolean isFromInteract;
    /**
     * This same list instance is handed to CommentAdapter, so adding to it here and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private List<JokeComment> replyCommentBeanList;
    private CommentAdapter commentAdapter;
    private PublishCommentHelper mPublishCommentHelper;
    /**
     * Set in fillArticleData and used when building the share data.
     */
    private JokeArticle mJokeArtic;
    /**
     * Accumulates the main comment's media for the photo grid.
     */
    private List<JokeMedia> mediaList;
    /**
     * Page index of the last reply page requested: the first page is 0, and load-more
     * pre-increments it.
     */
    private int pageNo;

    @BindView(R2.id.video_player)
    CommentVideoPlayer videoPlayer;
    /**
     * True only when the main comment's first media item is a video; it gates player release,
     * resume, pause and the scroll-based pausing.
     */
    private boolean hasInitVideo;
    /**
     * Sentinel meaning no player state has been saved by the scroll listener.
     */
    private final int DEFAULT_VIDEO_STATUS = -1;
    private int lastVisibleState = DEFAULT_VIDEO_STATUS;


    /**
     * Screen y of the title bar's bottom edge; 0 means not yet measured, and it is measured on the
     * first scroll event that needs it.
     */
    private int rlTitleBottom;
    /**
     * Created lazily by getSwitchUtilKey so every full-screen video launch from this fragment
     * shares one key.
     */
    private String mSwitchUtilKey;

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_comment_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {

        // The spinner drawable is created and started here and stays running until the first reply
        // page arrives.
        mProgressDrawable = new ProgressDrawable();
        mIvCommentProgress.setImageDrawable(mProgressDrawable);
        mProgressDrawable.start();
        // The scroll listener is attached here, but it does nothing until hasInitVideo becomes
        // true.
        setScrollChangeListener();

    }

    @Override
    public void initValues(Bundle args) {
        // Registered for LoginSuccessSuccessEvent, which resends a pending comment after login;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        commentId = args.getString("commentId");
        articleId = args.getString("articleId");
        // Defaults to false, which hides the "view original" row.
        isFromInteract = args.getBoolean("isFromInteract", false);
        mPublishCommentHelper = new PublishCommentHelper();

        replyCommentBeanList = new ArrayList<>();
        mediaList = new ArrayList<>();
        // Vertical scrolling is turned off so the RecyclerView lays out all its rows inside the
        // NestedScrollView, and scrolling is left to the outer view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_replyComment.setLayoutManager(layoutManager);
        // The adapter shares replyCommentBeanList rather than copying it.
        commentAdapter = new CommentAdapter(replyCommentBeanList, getContext());

        rv_replyComment.setAdapter(commentAdapter);
        // The loading state is shown before the first request; showCommentDetailSuccess or
        // showCommentDetailFail replaces it.
        showLoading();
        loadcommentdetail(articleId, commentId);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging uses the last loaded reply's id as a cursor. For example, with pageNo 0
                // and a last reply id of 57, it requests (57, articleId, commentId, 1, 10).
                // finishLoadMore is called right away instead of waiting for the response. With no
                // comment or no replies yet, no request is made and no-more-data is set.
                if (!ObjectUtils.isEmpty(commentBean) && !replyCommentBeanList.isEmpty()) {
                    getPresenter().loadReplyCommnetList(replyCommentBeanList.get(replyCommentBeanList.size() - 1).id, commentBean.getBelongArticleId(), commentBean.getCommentId(), ++pageNo, 10);
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.setNoMoreData(true);
                }

            }
        });

        commentAdapter.setOnClickReplyListener(new CommentAdapter.OnClickReplyListener() {
            // 点击评论内容
            @Override
            public void onClickReplyContent(JokeComment commentsBean) {

                // An empty commentId marks a reply that showReplyComment inserted locally and the
                // server has not confirmed yet; replying to, liking and deleting such rows are
                // refused with a toast.
                if (TextUtils.isEmpty(commentsBean.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                if (commentsBean != null) {
                    // Replies to the tapped reply under its first-level comment; isClickEdit false
                    // makes the local copy quote the target's author and content.
                    showPublishCommentDialog(null, null, commentsBean.getCommentId(), commentsBean.firstLevelCommentId, commentsBean.getAuthor().getNickName(), true, commentsBean,false);
                }
            }

            // 点赞评论
            @Override
            public void onDiggReply(JokeComment replyCommentBean, ImageView ivDigg, TextView tvDigg) {
                if (TextUtils.isEmpty(replyCommentBean.commentId) && TextUtils.isEmpty(replyCommentBean.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                String authId = UserInfoServiceHelper.getInstance().getUserId();
                // The like state is toggled at once in the bean and the views, without waiting for
                // the request. For example, a liked reply with 3 likes shows 2. The presenter
                // callbacks return early for any bean that is not commentBean, so reply rows are
                // updated only here.
                if (replyCommentBean.isLiked()) {
                    getPresenter().cancelCommentDigg(replyCommentBean.getBelongArticleId(), replyCommentBean.commentId, authId, replyCommentBean, ivDigg);

                    replyCommentBean.setLiked(false);
                    ivDigg.setSelected(false);
                    replyCommentBean.setLikeCount(replyCommentBean.likeCount - 1);
                    tvDigg.setText(String.valueOf(replyCommentBean.likeCount));
                    tvDigg.setSelected(false);
                } else {
                    getPresenter().diggComment(replyCommentBean.getBelongArticleId(), replyCommentBean.commentId, authId, replyCommentBean, ivDigg);
                    replyCommentBean.setLiked(true);
                    ivDigg.setSelected(true);
                    replyCommentBean.setLikeCount(replyCommentBean.likeCount + 1);
                    tvDigg.setText(String.valueOf(replyCommentBean.likeCount));
                    tvDigg.setSelected(true);
                }

            }

            // 回复评论
            @Override
            public void onReplyComment(JokeComment commentsBean) {
                // Unlike the content tap above, this path also checks that the author is present
                // before reading the nickname.
                if (commentsBean != null && commentsBean.getAuthor() != null) {
                    showPublishCommentDialog(null, null, commentsBean.getCommentId(), commentsBean.firstLevelCommentId, commentsBean.getAuthor().getNickName(), true, commentsBean,false);
                }
            }

            // 删除评论
            @Override
            public void onDeleteComment(JokeComment jokeComment, int position) {
                if (TextUtils.isEmpty(jokeComment.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                // Deletion goes through a confirm dialog; the presenter gets the row position and
                // reports back through showDeleteCommentSuccess(position).
                DialogUtils.showCustomMessageDialog(ActivityUtils.getTopActivity(), "是否删除这条评论", "否", "是", new DialogUtils.OnButtonClickListener() {
                    @Override
                    public void onConfirmButtonClick() {
                        getPresenter().deleteComment(jokeComment, position);
                    }
                });
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the fragment is hosted by CommentDetailActivity.
                CommentDetailActivity commentDetailActivity = (CommentDetailActivity) getActivity();
                if (commentDetailActivity != null) {
                    commentDetailActivity.finish();
                }
            }
        });

        mRlLookOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the article this comment belongs to, using the articleId argument.
                JokeDetailActivity.startActivity(getContext(), articleId, false);
            }
        });
        // Haptic feedback is turned off so the long press only copies the trimmed comment text to
        // the clipboard.
        tvContent.setHapticFeedbackEnabled(false);
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvContent.getText().toString().trim());
                ToastUtils.showShort("已复制到粘贴板");
                return true;
            }
        });
        mLlCommentAuthorDigg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the reply rows, the main comment's like UI is not changed here;
                // showDiggCommentSuccess and showCaneclDiggCommentSuccess update it after the
                // presenter answers.
                String authId = UserInfoServiceHelper.getInstance().getUserId();

                if (commentBean.isLiked()) {
                    getPresenter().cancelCommentDigg(commentBean.belongArticleId, commentBean.commentId, authId, commentBean, mIvCommentAuthorDigg);

                } else {
                    getPresenter().diggComment(commentBean.belongArticleId, commentBean.commentId, authId, commentBean, mIvCommentAuthorDigg);

                }
            }
        });
        videoPlayer.setPlayerClickListener(new CommentVideoPlayer.PlayerClickListener() {
            @Override
            public void setPlayerClickListener() {
                // Opens the full-screen video screen with the player's current media and the
                // fragment's shared key; onPause checks isStartActivityIng to avoid pausing during
                // this launch.
                CommentDetailVideoActivity.startActivity(videoPlayer.mJokeMedia, videoPlayer,getSwitchUtilKey());
                mActivity.overridePendingTransition(R.anim.anima_alpha_open, R.anim.anima_alpha_close_comment);

            }
        });

        videoPlayer.setShareViewClickListener(new CommentVideoPlayer.ShareViewClickListener() {
            @Override
            public void setShareViewClickListener() {
                showShareDialog();
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // Builds the share data from commentBean and mJokeArtic; mJokeArtic stays null until
        // fillArticleData has run.
        ShareBean shareBean = ConvertUtil.JokeCommentConvertShareBean(commentBean, mJokeArtic);
        // The share service is looked up by its simple class name; when it is not registered,
        // nothing is shown.
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            // The favourite callbacks report "not favourited" and do nothing, so the dialog is
            // used only for sharing.
            shareService.showdialog(shareBean, getActivity(), new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    return false;
                }

                @Override
                public void favorite() {
                }

                @Override
                public void cancelFavorite() {
                }

                @Override
                public void shareSuccessed() {

                }
            });
        }
    }

    private void loadcommentdetail(String articleId, String commentId) {
        // Skips the request while no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().loadCommentDetail(articleId, commentId);
        }
    }

    @Override
    public void setPresenter(CommentDetailContract.Presenter presenter) {
        // Only delegates to the base class.
        super.setPresenter(presenter);
    }


    /**
     * Fills the main comment's header, text, like state and media; it returns at once when
     * commentBean is null.
     */
    private void displayCommentAuthorUI() {
        if (commentBean == null) return;
        // The media list is appended to rather than replaced, so it builds up if this method runs
        // more than once.
        this.mediaList.addAll(commentBean.getMediaList());
        int replyCounts = commentBean.replyCount;
        // The reply count is shown with the suffix 条回复, for example 5 shows "5条回复".
        if (replyCounts == 0) {
            tv_replyCount.setText("0条回复");
        } else {
            tv_replyCount.setText(replyCounts + "条回复");
        }
        UserInfo replyUser = commentBean.getAuthor();
        // The header and nickname are set only when the author has a non-empty nickname; otherwise
        // the layout's defaults remain.
        if (replyUser != null && !TextUtils.isEmpty(replyUser.getNickName())) {
            tvCommenterNickname.setText(replyUser.getNickName());
            headerView.initUser(replyUser);
            headerView.setSexVisibility(View.GONE);

        }
        // Empty content hides the text view instead of showing a blank line.
        if (!TextUtils.isEmpty(commentBean.getContent())) {
            tvContent.setText(commentBean.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }


        // 点赞
        boolean hasDigg = commentBean.isLiked();
        mIvCommentAuthorDigg.setSelected(hasDigg);
        mTvCommentAuthorDigg.setSelected(hasDigg);
        mTvCommentAuthorDigg.setText(String.valueOf(commentBean.likeCount));

        // The "view original" row is shown only when the isFromInteract argument was true.
        if (isFromInteract) {
            mRlLookOriginal.setVisibility(View.VISIBLE);
        } else {
            mRlLookOriginal.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty((commentBean.mediaList))) {
            //设置视频或图片
            if ("video".equals(commentBean.mediaList.get(0).getMediaType())) {
                rv_comment_detail_photo.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                JokeMedia jokeMedia = commentBean.mediaList.get(0);
                videoPlayer.fillCommentDetailVideo(jokeMedia);
                // Enables the video-only lifecycle handling and the scroll listener's pause and
                // resume.
                hasInitVideo = true;
            } else {
                videoPlayer.setVisibility(View.GONE);
                rv_comment_detail_photo.setGridViewLayoutType(1);
                rv_comment_detail_photo.setGridViewLayoutFactory(new GridViewLayoutFactory() {

                    @Override
                    public GridViewAdapter createGridViewAdapter(Context context) {
                        return new CommentVideoListGridViewAdapter(context, false);
                    }
                });
                rv_comment_detail_photo.setData(ConvertUtil.convertFromJokeMedia(mediaList));

                rv_comment_detail_photo.setGridViewListener(new GridViewListener() {

                    @Override
                    public void onImageClick(int position, List<GridViewItem> imgList, View clickView) {
                        // The browse screen gets the comment's media and the tapped position; the
                        // clicked view and grid RecyclerView are passed along for the opening
                        // transition.
                        BrowsePhotoBean item = ConvertUtil.convertFromComment(commentBean, position);
                        rv_comment_detail_photo.getViewList();

                        BrowsePhotoRouterHelper.startCommonBrowseActivity(getContext(), item, clickView, position, rv_comment_detail_photo.mRecycleView);


                    }
                });
                rv_comment_detail_photo.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showCommentDetailSuccess(JokeComment commentBean) {
        // The comment is stored and passed to the adapter before the UI is filled, and the article
        // request is made only after that, so fillArticleData can rely on commentBean.
        showLoadSuccess();
        this.commentBean = commentBean;
        commentAdapter.setJokeComment(commentBean);
        displayCommentAuthorUI();
        getPresenter().loadJokeDetail(commentBean.belongArticleId);
    }

    @Override
    public void showCommentDetailFail() {
        // Shows the failed state; a retry from it comes back through onLoadRetry.
        showLoadFailed();
        LogUtils.d("加载评论详情失败");
    }

    @Override
    public void showReplyCommnetListSuccess(List<JokeComment> data) {
        // Any reply-list answer ends the loading overlay and stops the spinner.
        mRlCommentLoading.setVisibility(View.GONE);
        mProgressDrawable.stop();
        // A non-empty page is appended to the shared list. An empty or null page marks no more
        // data so load-more stops.
        if (!ObjectUtils.isEmpty(data)) {

            replyCommentBeanList.addAll(data);
            commentAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setNoMoreData(true);
        }
        // The empty placeholder appears only when the very first page (pageNo 0) is empty; an
        // empty later page leaves the loaded replies visible.
        if (CollectionUtils.isEmpty(data)) {
            if (pageNo == 0) {
                mLlEmptyComment.setVisibility(View.VISIBLE);
            }
        } else {
            mLlEmptyComment.setVisibility(View.GONE);
        }

    }


    @Override
    public void showReplyCommentSuccess(JokeComment replyCommentBean) {
        // New replies are placed at the top of the list.
        replyCommentBeanList.add(0,replyCommentBean);
        commentAdapter.notifyDataSetChanged();
    }
    @Override
    public void fillArticleData(final JokeArticle jokeArticle) {
        // The first reply page is requested only here, with cursor 0L, page 0 and size 10.
        // onLoadArticleFailed is empty, so no reply page is requested when the article fails to
        // load.
        mJokeArtic = jokeArticle;
        getPresenter().loadReplyCommnetList(0L, commentBean.getBelongArticleId(), commentBean.commentId, 0, 10);
        // The adapter receives the article author's id and text for its rows.
        commentAdapter.setAuthorId(jokeArticle.getAuthor().getUserId());
        commentAdapter.setTitle(jokeArticle.textContent);

        // The author tag is shown when the comment's author is also the article's author, compared
        // by user id.
        iv_commentdetailauthorTag.setVisibility(jokeArticle.getAuthor().getUserId().equals(commentBean.getAuthor().getUserId()) ? View.VISIBLE : View.GONE);

        // The original preview reads "nickname：text".
        mTvOriginalContent.setText(jokeArticle.author.getNickName() + "：" + jokeArticle.textContent);
        List<JokeMedia> jokeMediaList = jokeArticle.jokeMediaList;
        // The thumbnail depends on the media count: with 0 the frame is hidden; otherwise the
        // first item's cover is loaded, and the video icon is left visible only when the single
        // item is a video.
        int num = jokeMediaList.size();
        if (num == 0) {
            mFlRightOriginal.setVisibility(View.GONE);
        } else if (num == 1) {
            JokeMedia jokeMedia = jokeMediaList.get(0);
            String mediaType = jokeMedia.mediaType;
            if ("video".equals(mediaType)) {
                MyImageLoaderHelper.with(getContext()).target(mSvOriginal).load(jokeArticle.jokeMediaList.get(0).coverUrl).execute();

            } else {
                mIvVideoOriginal.setVisibility(View.GONE);

                MyImageLoaderHelper.with(getContext()).target(mSvOriginal).load(jokeArticle.jokeMediaList.get(0).coverUrl).execute();
            }

        } else {
            mIvVideoOriginal.setVisibility(View.GONE);
            MyImageLoaderHelper.with(getContext()).target(mSvOriginal).load(jokeArticle.jokeMediaList.get(0).coverUrl).execute();
        }

    }

    @Override
    public void onLoadArticleFailed() {
    }

    @Override
    public void showDeleteCommentSuccess(int position) {
        // The adapter's list is the same instance as replyCommentBeanList, so the empty check
        // below sees the list after removal.
        commentAdapter.removeToList(position);
        if (ObjectUtils.isEmpty(commentAdapter.replyCommentBeanList)) {
            mLlEmptyComment.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteCommentFailed(ErrorMsg error) {
        ToastUtils.showShort("删除评论失败");
    }

    @Override
    public void showReplyCommnetListFail() {
        // On failure the overlay is hidden and the empty placeholder shown; the spinner drawable
        // is not stopped on this path.
        mRlCommentLoading.setVisibility(View.GONE);
        mLlEmptyComment.setVisibility(View.VISIBLE);
        LogUtils.d("加载回复列表失败");
    }

    @Override
    public void showDiggCommentSuccess(JokeComment jokeComment, ImageView ivDigg) {
        // The comparison is by reference, so only the main comment's like results are applied
        // here; reply rows have already been updated in onDiggReply.
        if (jokeComment != commentBean) {
            return;
        }
        jokeComment.setLiked(true);
        ivDigg.setSelected(true);
        // The count is incremented locally, for example 7 becomes 8. The event then carries the
        // updated comment to subscribers elsewhere.
        jokeComment.setLikeCount(jokeComment.likeCount + 1);
        mTvCommentAuthorDigg.setText(String.valueOf(jokeComment.likeCount));
        mTvCommentAuthorDigg.setSelected(true);
        EventBus.getDefault().post(new UpdateCommentDetailNumEvent(jokeComment));
    }

    @Override
    public void showCaneclDiggCommentSuccess(JokeComment jokeComment, ImageView ivDigg) {
        if (jokeComment != commentBean) {
            return;
        }
        jokeComment.setLiked(false);
        ivDigg.setSelected(false);
        // This mirrors showDiggCommentSuccess in reverse, for example 8 becomes 7, and posts the
        // same update event.
        jokeComment.setLikeCount(jokeComment.likeCount - 1);
        mTvCommentAuthorDigg.setText(String.valueOf(jokeComment.likeCount));
        mTvCommentAuthorDigg.setSelected(false);
        EventBus.getDefault().post(new UpdateCommentDetailNumEvent(jokeComment));

    }

    @OnClick(R2.id.tv_edit_comment)
    void onEditCommentClick() {
        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (service != null) {
            boolean isTrue = service.getConfig().getComment_prohibit_text();
            if (isTrue) {
                ToastUtils.showShort("暂不支持评论");
                return;
            }
        }

        List<LocalMedia> chooseMediaList = null;
        String lastJokeContent = null;
        if (mPublishCommentDialog != null) {
            chooseMediaList = mPublishCommentDialog.mCurrentChoosePhoto;
            if (mPublishCommentDialog.mEtComment != null) {
                lastJokeContent = mPublishCommentDialog.mEtComment.getText().toString();
            }
        }
        if (commentBean != null) {
            UserInfo replyUser = commentBean.getAuthor();

            if (replyUser != null) {
                // commentId is passed as both the reply id and the parent id because the target is
                // the top-level comment; isClickEdit true stops the local copy from quoting a
                // reply.
                showPublishCommentDialog(chooseMediaList, lastJokeContent, commentBean.commentId, commentBean.commentId, replyUser.getNickName(), true, commentBean,true);

                JokeActionLog.replyCommentAction(commentBean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The dialog was dismissed before the picker opened, and here it
        // is rebuilt from the old dialog's fields plus the picked media.
        if (resultCode == -1 && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            final List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // The rebuild is posted to the view's message queue, so it runs after onActivityResult
            // returns.
            rv_replyComment.post(new Runnable() {
                @Override
                public void run() {
                    UserInfo replyUser = mPublishCommentDialog.jokeComment.getAuthor();
                    // Fallback hint used when the target comment has no author.
                    String userName = "期待你的神评论";
                    if (replyUser != null) {
                        userName = replyUser.getNickName();
                    }
                    showPublishCommentDialog(localMedia, mPublishCommentDialog.mEtComment.getText().toString(), mPublishCommentDialog.mReplyCommentId,
                            mPublishCommentDialog.mParentCommentId, userName, true,mPublishCommentDialog.jokeComment,mPublishCommentDialog.isClickEdit);
                }
            });
        }
    }

    /**
     * Each call builds a fresh dialog and stores it in mPublishCommentDialog; the
     * comment-prohibited config check is repeated here because several entry points call this
     * method.
     */
    private void showPublishCommentDialog(List<LocalMedia> chooseMedia, String previousText, String mReplyCommentId, String parentCommentId, String userName, boolean isReply,
                                          JokeComment jokeComment, boolean isClickEdit) {

        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (service != null) {
            boolean isTrue = service.getConfig().getComment_prohibit_text();
            if (isTrue) {
                ToastUtils.showShort("暂不支持评论");
                return;
            }
        }
        mPublishCommentDialog = new PublishCommentDialog(getActivity(), mReplyCommentId, parentCommentId, userName, true, jokeComment,isClickEdit);
        // Photos and text given as null start an empty dialog, while non-null values restore what
        // the user had before.
        mPublishCommentDialog.setPhotoData(chooseMedia);
        mPublishCommentDialog.setTextContent(previousText);
        mPublishCommentDialog.setListener(this);
        mPublishCommentDialog.show();
    }

    @Override
    public void onSelectPhotoClick(PublishCommentDialog publishCommentDialog) {
        // The dialog is dismissed but kept in the field, so onActivityResult can read its text and
        // reply target. The picker opens unless config forbids image comments, and it also opens
        // when the config service is absent.
        if (mPublishCommentDialog != null) {
            mPublishCommentDialog.dismiss();
        }
        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (service != null) {
            boolean isTrue = service.getConfig().getComment_prohibit_pic();
            if (isTrue) {
                ToastUtils.showShort("暂不支持图片评论");
            } else {
                PictureSelectorUtils.startForCommentChoose(CommentDetailFragment.this, REQUEST_CODE_CHOOSE_PHOTO,
                        mPublishCommentDialog != null ? mPublishCommentDialog.mCurrentChoosePhoto : null);
            }
        } else {
            PictureSelectorUtils.startForCommentChoose(CommentDetailFragment.this, REQUEST_CODE_CHOOSE_PHOTO,
                    mPublishCommentDialog != null ? mPublishCommentDialog.mCurrentChoosePhoto : null);
        }
    }

    @Override
    public void onSelectVideoClick(PublishCommentDialog publishCommentDialog) {
        // Video picking only dismisses the dialog.
        if (mPublishCommentDialog != null) {
            mPublishCommentDialog.dismiss();
        }
    }


    @Override
    public void onPublishClick(String replayConetnt, List<LocalMedia> chooseImgList, String parentCommentId, String replyCommentId, boolean isReplyReply, JokeComment currentCommentjokeComment,boolean isClickEdit) {
        // When not logged in, the login screen opens and the dialog stays in
        // mPublishCommentDialog; onLoginSuccessEvent later calls sendComment on it.
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            UserUIRouterHelper.startLoginActivity(getContext());
            return;
        }
        if (!NetworkUtils.isAvailable(getContext())) {
            ToastUtils.showShort("评论失败网络连接失败");
            return;
        }
        // Content of 1000 or more characters is rejected, so 999 characters is the longest
        // accepted.
        if (replayConetnt.length() >= 1000) {
            ToastUtils.showShort("评论失败，字数要小于1000");
            return;
        }
        // The reply is shown locally before the request. On success copyId moves the server's ids
        // into that local object, which lifts the empty-id guards on its row.
        final JokeComment showComment = showReplyComment(replayConetnt, chooseImgList, parentCommentId, replyCommentId, currentCommentjokeComment,isClickEdit);
        mPublishCommentHelper.publishComment(getActivity(), commentBean.getBelongArticleId(), replayConetnt, chooseImgList, replyCommentId, parentCommentId, new PublishCommentHelper.OnPublishListener() {
            @Override
            public void onPublishCommentSuccess(JokeComment commentsBean) {
                if (commentsBean != null) {
                    // The update event is posted with the parent comment, whose reply count
                    // showReplyComment has already incremented.
                    EventBus.getDefault().post(new UpdateCommentDetailNumEvent(commentBean));
                    JokeActionLog.replyCommentSuccessedAction(commentBean);
                    showComment.copyId(commentsBean);
                }
            }

            @Override
            public void onPublishCommentFail(ErrorMsg errorMsg) {
                // On failure the local reply stays in the list with its empty id.
                ToastUtils.showShort("发布失败");
                JokeActionLog.replyCommentFailedAction(commentBean,errorMsg);
            }
        });
    }

    /**
     * Builds and inserts a local reply with an empty commentId, which marks it as unconfirmed.
     * When isClickEdit is false, the reply also carries the target's author, reply count, media
     * and content as its quoted comment.
     */
    private JokeComment showReplyComment(String replayConetnt, List<LocalMedia> chooseImgList, String parentCommentId, String replyCommentId, JokeComment currentCommentjokeComment,boolean isClickEdit) {

        UserInfo replyUser = UserInfoServiceHelper.getInstance().getUserInfo();
        List<JokeMedia> jokeMediaList = ConvertUtil.JokeMediaconvertFrom(chooseImgList);

        JokeComment currentJokeComment = new JokeComment();
        currentJokeComment.setCommentId("");
        currentJokeComment.setBelongArticleId(commentBean.belongArticleId);
        currentJokeComment.setAuthor(replyUser);
        currentJokeComment.setContent(replayConetnt);
        currentJokeComment.setMediaList(jokeMediaList);
        currentJokeComment.setCanDelete(true);
        if (!isClickEdit) {
            currentJokeComment.setReplyUser(currentCommentjokeComment.getAuthor());
            currentJokeComment.setReplyCount(currentCommentjokeComment.replyCount);
            ReplyComment replyComment = new ReplyComment();
            replyComment.setReplyMediaList(currentCommentjokeComment.mediaList);
            replyComment.setContent(currentCommentjokeComment.getContent());
            currentJokeComment.setReplyComment(replyComment);

        }
        // The insert, dialog reset and count update happen together. For example, a count of 4
        // becomes 5 and shows "5条回复".
        replyCommentBeanList.add(0, currentJokeComment);
        commentAdapter.notifyDataSetChanged();
        mPublishCommentDialog.clearContent();
        mPublishCommentDialog.dismiss();
        mLlEmptyComment.setVisibility(View.GONE);
        commentBean.setReplyCount(commentBean.getReplyCount() + 1);
        tv_replyCount.setText(commentBean.getReplyCount() + "条回复");
        // The scroll is posted so it runs after the list has laid out the new row, bringing the
        // reply area at fl_root's top into view.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, fl_root.getTop());
            }
        });
        return currentJokeComment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if it was set up with a video; EventBus is unregistered to
        // match the registration in initValues.
        if (hasInitVideo) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        if (mPublishCommentDialog != null) {
            // Resends the comment left pending when onPublishClick sent the user to log in.
            mPublishCommentDialog.sendComment();
        }
    }
    @Override
    protected String getCurrentPageName() {
        return "评论详情页";
    }

    @Override
    protected void onLoadRetry() {
        // Retries the detail request with the original argument ids, which restarts the whole load
        // chain.
        loadcommentdetail(articleId, commentId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the fragment is visible, not hidden, the screen is unlocked
        // and a video was set up.
        if (getUserVisibleHint() && !isHidden() && !ScreenUtils.isScreenLock() && hasInitVideo) {
            videoPlayer.onVideoResume(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (hasInitVideo) {
            // Pausing is skipped while the full-screen video screen is starting, so playback
            // carries over to it.
            if (CommentDetailVideoActivity.isStartActivityIng()) {
                return;
            }
            videoPlayer.onVideoPause();
        }

    }


    private void setScrollChangeListener() {

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Does nothing for image or text comments, since only the video player is tracked.
                if (!hasInitVideo) {
                    return;
                }
                LogUtils.i("scrollY" + "::" + scrollY + ",,," + "oldScrollY" + "::" + oldScrollY);
                // The title bar is measured lazily, because its screen position is known only
                // after layout.
                if (rlTitleBottom == 0) {
                    // 获取到栏标题的height
                    getTopTitleLocation();
                }
                int[] location = new int[2];
                videoPlayer.getLocationOnScreen(location);
                int x = location[0];
                // Pauses and resumes the video by comparing the player's bottom edge with the
                // title bar's bottom edge, both in screen coordinates. When the player scrolls
                // fully under the title bar, its state is recorded once and playback pauses. When
                // it comes back into view the sentinel is restored, and playback resumes if the
                // recorded state was a playing state. Recording only while the sentinel is set
                // stops later scroll events under the bar from overwriting the saved state with
                // "paused".
                int y = location[1];
                LogUtils.i("x" + "::" + x + ",,," + "y" + "::" + y);
                // For example, with the title bottom at 200, a player at y=-100 with height 300
                // has its bottom at 200, which is not below the bar, so the player counts as
                // hidden.
                int videoPlayerBottom = y + videoPlayer.getHeight();
                if (videoPlayerBottom <= rlTitleBottom) {
                    if (lastVisibleState == DEFAULT_VIDEO_STATUS) {
                        lastVisibleState = videoPlayer.getCurrentState();
                        // 暂停
                        if (videoPlayer.isPlaying()) {
                            videoPlayer.onVideoPause();
                        }
                    }
                }
                if (videoPlayerBottom > rlTitleBottom && lastVisibleState != DEFAULT_VIDEO_STATUS) {
                    if (videoPlayer.judgeInPlayingState(lastVisibleState)) {
                        videoPlayer.onVideoResume(false);
                    }
                    lastVisibleState = DEFAULT_VIDEO_STATUS;
                }

            }
        });

    }

    /**
     * Stores the title bar's bottom edge in screen coordinates, so it can be compared directly
     * with the player's screen position from getLocationOnScreen.
     */
    private void getTopTitleLocation() {

        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        rlTitle.getLocationOnScreen(location);
        int titleY = location[1];
        rlTitleBottom = titleY + rlTitle.getHeight();
        LogUtils.i("Y" + "::" + titleY + ",,height" + "::" + rlTitle.getHeight() + "buttom" + "::" + rlTitleBottom);

    }

    /**
     * A random UUID is generated on first use and returned on every later call, so repeated video
     * launches share one key.
     */
    public String getSwitchUtilKey() {
        if (ObjectUtils.isEmpty(mSwitchUtilKey)) {
            mSwitchUtilKey = UUID.randomUUID() + "";
        }
        return mSwitchUtilKey;
    }

}
