/*
 * Binds one entry of the user's own comment list to a recycled row view: fillData writes the
 * commenter's name and avatar, the comment text and attached media grid, and a summary of the
 * commented article, then wires row clicks and the delete button to an OnCommentListener. The
 * listener is optional and is set through setOnCommentListener; each callback receives the
 * position passed to the latest fillData. fillCommentContent is protected and called through this,
 * so a subclass can replace how comment media is shown while the user and article parts stay the
 * same.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.baselibrary.utils.ImageLoaderHelp;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.gridview.adapter.MultiStyleGridViewAdapter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

import java.util.List;

/**
 * Views are injected by ButterKnife in the constructor, so the bound fields are ready to use once
 * construction returns.
 */
public class MyCommentHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.ltl_publishedText)
    ExpandableTextView tvPublishedContent;
    @BindView(R2.id.imageGridView)
    ImageGridView imageGridView;
    @BindView(R2.id.rl_picture)
    RelativeLayout rlPicture;
    @BindView(R2.id.ll_my_comment)
    LinearLayout linearLayout;
    @BindView(R2.id.tv_joke_content)
    TextView tvJokeContent;
    @BindView(R2.id.iv_content)
    SimpleDraweeView ivContent;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_video)
    ImageView ivVideo;
    @BindView(R2.id.iv_deleteMyComment)
    ImageView ivDeleteMyComment;

    /**
     * Read when a click happens rather than when the listener is attached, so a listener set after
     * fillData still receives later clicks.
     */
    protected OnCommentListener onCommentListener;
    /**
     * Position from the latest fillData call; the video subclass reports it as its current
     * position.
     */
    protected int mCurrentPosition;

    public MyCommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Rebinds every part of a recycled row; listeners are replaced on each call so they carry the
     * position of this bind, not of an earlier item that used the same view.
     */
    public void fillData(MyCommentBean myCommentBean, int position) {
        mCurrentPosition = position;
        fillUserInfo(myCommentBean.user, this);
        fillCommentContent(myCommentBean, this);
        fillArticleContent(myCommentBean, this);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentListener != null) {
                    onCommentListener.onClickComment(position);
                }
            }
        });

        // The comment text gets the same open-comment callback as the row container.
        tvPublishedContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentListener != null) {
                    onCommentListener.onClickComment(position);
                }
            }
        });

        // The delete icon shows only when a user is logged in, the comment has an author, and that
        // author's id equals the logged-in id; otherwise it is set GONE so a recycled row does not
        // keep a previous item's delete icon.
        if (UserInfoServiceHelper.getInstance().isLogin() && myCommentBean.user != null
                && myCommentBean.user.getUserId().equals(UserInfoServiceHelper.getInstance().getUserId())) {
            ivDeleteMyComment.setVisibility(View.VISIBLE);
        } else {
            ivDeleteMyComment.setVisibility(View.GONE);
        }

        // The listener is attached even when the icon is hidden; a GONE view receives no taps.
        ivDeleteMyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentListener != null) {
                    onCommentListener.onDeleteMyComment(position);
                }
            }
        });
    }

    /**
     * A null user clears the nickname and avatar views and returns early.
     */
    private void fillUserInfo(UserInfo userInfo, MyCommentHolder holder) {
        if (userInfo == null) {
            holder.tvNickname.setText("");
            holder.sdvAvatar.setImageURI((String) null);
            return;
        }
        String nickName = userInfo.getNickName();
        String headPic = userInfo.getHeadPic();
        // A null nickname is shown as empty text.
        holder.tvNickname.setText(StringUtils.null2Length0(nickName));
        // The avatar loads through the image loader with the same default drawable as placeholder
        // and error image.
        MyImageLoaderHelper.with(itemView.getContext())
                .placeHolder(R.drawable.home_icon_loading_defaultpic)
                .error(R.drawable.home_icon_loading_defaultpic)
                .load(headPic)
                .target(holder.sdvAvatar)
                .execute();
    }

    /**
     * The text and the media grid are each hidden when empty, so an item with neither shows only
     * the author and article parts.
     */
    protected void fillCommentContent(MyCommentBean itemBean, MyCommentHolder holder) {
        String content = itemBean.content;
        final List<JokeMedia> mediaList = itemBean.mediaList;

        if (!TextUtils.isEmpty(content)) {
            holder.tvPublishedContent.setText(content);
            holder.tvPublishedContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublishedContent.setVisibility(View.GONE);
        }

        if (!ObjectUtils.isEmpty(mediaList)) {
            holder.imageGridView.setVisibility(View.VISIBLE);
            holder.imageGridView.setGridViewLayoutType(1);
            // The factory makes the grid build a MultiStyleGridViewAdapter for its cells.
            holder.imageGridView.setGridViewLayoutFactory(new GridViewLayoutFactory() {
                @Override
                public GridViewAdapter createGridViewAdapter(Context context) {
                    return new MultiStyleGridViewAdapter(context);
                }
            });
            // The grid receives items converted from the comment's media, while the click handler
            // below goes back to the original mediaList.
            holder.imageGridView.setData(ConvertUtil.convertFromJokeMedia(mediaList));
            holder.imageGridView.setGridViewListener(new GridViewListener() {
                @Override
                public void onImageClick(int position, List<GridViewItem> imgList, View clickView) {
                    // Relies on the grid's click position matching the same index in mediaList.
                    BrowsePhotoBean browsePhotoBean = ConvertUtil.JokeMediaConvertBrowsePhoto(mediaList, position);
                    browsePhotoBean.setArticleId(itemBean.articleId);
                    browsePhotoBean.setCommentId(itemBean.commentId);
                    // The clicked view, its index and the grid's mRecycleView are handed to the
                    // browser along with the bean.
                    BrowsePhotoRouterHelper.startCommonBrowseActivity(itemView.getContext(),
                            browsePhotoBean,
                            clickView,
                            position,
                            holder.imageGridView.mRecycleView);
                }
            });

        } else {
            holder.imageGridView.setVisibility(View.GONE);
        }
    }

    /**
     * A missing article and an article flagged deleted both show the same fixed placeholder text;
     * the missing case also hides the picture block and returns.
     */
    private void fillArticleContent(MyCommentBean itemBean, MyCommentHolder holder) {
        JokeArticle articleBean = itemBean.article;
        if (articleBean == null) {
            holder.tvJokeContent.setText("原帖已删除");
            holder.rlPicture.setVisibility(View.GONE);
            return;
        }
        String textContent = articleBean.textContent;

        List<JokeMedia> jokeMediaList = articleBean.jokeMediaList;
        // A deleted article keeps its media: only the text is swapped, so its first picture is
        // still previewed below the placeholder.
        if (articleBean.deleted) {
            textContent = "原帖已删除";
        }
        holder.tvJokeContent.setText(textContent);
        if (!ObjectUtils.isEmpty(jokeMediaList)) {
            // Only the first media item of the article is previewed.
            JokeMedia jokeMedia = jokeMediaList.get(0);
            dealPicture(holder, jokeMedia);
        } else {
            holder.rlPicture.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the preview block visible; video media also shows ivVideo and ivCover, and any other
     * type hides them so a reused view loses a previous video's overlay.
     */
    private void dealPicture(MyCommentHolder holder, JokeMedia jokeMedia) {
        holder.rlPicture.setVisibility(View.VISIBLE);

        String mediaType = jokeMedia.mediaType;
        if ("video".equals(mediaType)) {
            holder.ivVideo.setVisibility(View.VISIBLE);
            holder.ivCover.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
            holder.ivCover.setVisibility(View.GONE);
        }

        String coverUrl = jokeMedia.coverUrl;
        String imageUrl;
        // The cover URL is used when present, else the media URL itself is loaded; a video with no
        // cover thus loads its media URL as the image.
        if (!ObjectUtils.isEmpty(coverUrl)) {
            imageUrl = coverUrl;
        } else {
            imageUrl = jokeMedia.mediaUrl;
        }
        ImageLoaderHelp.loadImage(holder.ivContent, imageUrl);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Callbacks from the rows to their host; onVideoFullScreenClick is fired from
     * MyCommentVideoHolder's full-screen button.
     */
    public interface OnCommentListener {
        void onClickComment(int position);

        void onDeleteMyComment(int position);

        void onVideoFullScreenClick(JokeVideoPlayer videoPlayer);
    }
}
