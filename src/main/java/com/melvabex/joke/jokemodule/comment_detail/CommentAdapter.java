/*
 * Binds a list of JokeComment replies into RecyclerView rows. Each row shows the commenter's name
 * and avatar, the reply text, an optional quoted block for the comment being replied to, image
 * grids, and the like state. onBindViewHolder reads one JokeComment and fills the holder. It also
 * installs click and long-click handlers that forward user actions to an OnClickReplyListener.
 * Shared fields set from outside (authorId, title, mJokeComment, the listener) are read both while
 * binding and later inside those handlers, so they should be set before rows are shown or tapped.
 * removeToList changes the same list the caller passed in and tells the RecyclerView which rows
 * moved.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.utils.CopyReportPopup;
import com.melvabex.joke.baselibrary.utils.MyImageSpan;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.joke.bean.ReplyComment;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.gridphoto.CommentVideoListGridViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @Description 回复列表
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ReplyCommentViewHolder> {

    /**
     * The constructor stores the caller's list reference directly, so removeToList and the caller
     * see the same list.
     */
    public List<JokeComment> replyCommentBeanList;
    /**
     * Compared with user IDs to decide where the author label appears; while it is null, equals()
     * returns false and no label is shown.
     */
    private String authorId;
    /**
     * Passed as the content of the photo browser opened from either image grid.
     */
    private String title;
    /**
     * Callbacks for row actions; all except onDeleteComment from the long-press popup are invoked
     * without a null check.
     */
    public interface OnClickReplyListener {
        void onClickReplyContent(JokeComment replyCommentBean);

        void onDiggReply(JokeComment replyCommentBean, ImageView ivContentDigg, TextView tvContentDigg);

        /**
         * position is the adapter position captured when the row was bound.
         */
        void onDeleteComment(JokeComment commentBean, int position);

        void onReplyComment(JokeComment commentBean);
    }

    private Context context;
    private OnClickReplyListener onClickReplyListener;

    /**
     * Index 0 is the report entry and index 1 is the copy entry; the popup click handler uses
     * index 1 to decide on copying.
     */
    List<String> popupMenuItemList = Arrays.asList("举报", "复制");
    /**
     * Same layout as popupMenuItemList, but index 0 is delete, so index 1 still means copy.
     */
    List<String> popupdeleteItemList = Arrays.asList("删除", "复制");
    /**
     * One comment for the whole adapter, not per row; it decides the long-press menu and supplies
     * article and comment IDs to the photo browser.
     */
    private JokeComment mJokeComment;

    public CommentAdapter(List<JokeComment> replyCommentBeanList, Context context) {
        this.context = context;
        this.replyCommentBeanList = replyCommentBeanList;
    }

    @Override
    public ReplyCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment, parent, false);
        ReplyCommentViewHolder holder = new ReplyCommentViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ReplyCommentViewHolder holder, final int position) {
        // Every view touched below is set explicitly on each bind, because holders are recycled
        // between rows.
        final JokeComment replyCommentBean = replyCommentBeanList.get(position);
        UserInfo author = replyCommentBean.getAuthor();
        // When author is null, the name, avatar and author tag keep whatever an earlier bind of
        // this recycled holder put there.
        if (author != null) {
            holder.tvReplyNickname.setText(author.getNickName());
            holder.headerView.initUser(author);
            holder.headerView.setSexVisibility(View.GONE);
            // Shows the author tag only when the commenter's ID equals authorId.
            holder.iv_secondaryCommentAuthorTag.setVisibility(author.getUserId().equals(authorId) ? View.VISIBLE : View.GONE);
        }
        UserInfo replyAuthor = replyCommentBean.getReplyUser();
        String content = replyCommentBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.tvReplyContent.setText(replyCommentBean.getContent());
            holder.tvReplyContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvReplyContent.setVisibility(View.GONE);
        }

        ReplyComment replyComment = replyCommentBean.getReplyComment();
        // Without a quoted comment, the tag, quoted header and quoted block are all hidden,
        // including its photo grid inside ll_replied.
        if (null == replyComment) {
            holder.tv_comment_tag.setVisibility(View.GONE);
            holder.ll_replied_comment.setVisibility(View.GONE);
            holder.ll_replied.setVisibility(View.GONE);
        } else {
            holder.ll_replied.setVisibility(View.VISIBLE);
            // Read from the same getter as replyAuthor, so nickName and replyAuthor.getNickName()
            // name the same user.
            UserInfo replyUser = replyCommentBean.getReplyUser();
            String nickName = "";
            // Hidden first, then shown only when a reply user exists, so a recycled row never
            // keeps a stale header.
            holder.ll_replied_comment.setVisibility(View.GONE);
            if (replyUser != null) {
                nickName = replyUser.getNickName();
                holder.ll_replied_comment.setVisibility(View.VISIBLE);
            }
            String repliedContent = replyComment.content;
            // Stays hidden unless a span is built below, which needs a reply author with a
            // non-empty nickname.
            holder.tv_replied_content.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(repliedContent)) {
                holder.tv_comment_tag.setVisibility(View.VISIBLE);
                if (replyAuthor != null && !TextUtils.isEmpty(replyAuthor.getNickName())) {

                    // Example: nickName "Amy" and content "hi" give "Amy  : hi" (length 9). [0,4)
                    // "Amy " is colored, [4,5) the second space is replaced by the author label
                    // image, [0,3) is bold at 13dp, and [5,9) ": hi" is colored.
                    if (replyAuthor.getUserId().equals(authorId)) {
                        SpannableString spannableString = new SpannableString(nickName + "  : " + repliedContent);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_3)),
                                0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Drawable drawable = context.getResources().getDrawable(R.drawable.details_icon_author_label);
                        // An ImageSpan draws nothing unless its drawable has bounds, so the
                        // intrinsic minimum size is used.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        MyImageSpan imageSpan = new MyImageSpan(drawable);
                        spannableString.setSpan(imageSpan, nickName.length() + 1, nickName.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The end index nickName.length() + 4 + repliedContent.length() equals the
                        // full string length, so the span covers the rest of the text exactly.
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_3)),
                                nickName.length() + 2, nickName.length() + 4 + repliedContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.tv_replied_content.setText(spannableString);
                        holder.tv_replied_content.setVisibility(View.VISIBLE);

                    } else {
                        // Example: "Amy" and "hi" give "Amy：hi" (length 6); [0,4) covers "Amy："
                        // and [4,6) covers "hi", both in the same color.
                        SpannableString spannableString = new SpannableString(nickName + "：" + repliedContent);//知乎用户：哈哈
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_3)),
                                0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_3)),
                                nickName.length() + 1, nickName.length() + 1 + repliedContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_replied_content.setText(spannableString);
                        holder.tv_replied_content.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With empty quoted text, only the name and separator are shown, using
                // comment_tag_color instead of text_color_3.
                holder.tv_comment_tag.setVisibility(View.VISIBLE);
                if (replyAuthor != null && !TextUtils.isEmpty(replyAuthor.getNickName())) {
                    if (replyAuthor.getUserId().equals(authorId)) {
                        // Example: "Amy" gives "Amy  :"; the image again replaces index 4, the
                        // second space.
                        SpannableString spannableString = new SpannableString(nickName + "  :");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.details_icon_author_label);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        MyImageSpan imageSpan = new MyImageSpan(drawable);
                        spannableString.setSpan(imageSpan, nickName.length() + 1, nickName.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_tag_color)),
                                0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_replied_content.setText(spannableString);
                        holder.tv_replied_content.setVisibility(View.VISIBLE);
                    } else {
                        SpannableString spannableString = new SpannableString(nickName + "：");//知乎用户：哈哈
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_tag_color)),
                                0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, replyAuthor.getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tv_replied_content.setText(spannableString);
                        holder.tv_replied_content.setVisibility(View.VISIBLE);
                    }
                }
            }
            final List<JokeMedia> replyMediaList = replyComment.getReplyMediaList();
            // The quoted comment's images are shown only when its media list is non-empty;
            // otherwise the grid is hidden so a recycled row shows none.
            if (!CollectionUtils.isEmpty(replyMediaList)) {
                holder.rv_replied_comment_photo.setVisibility(View.VISIBLE);
                holder.rv_replied_comment_photo.setGridViewLayoutType(1);
                holder.rv_replied_comment_photo.setGridViewLayoutFactory(new GridViewLayoutFactory() {
                    @Override
                    public GridViewAdapter createGridViewAdapter(Context context) {
                        // A new factory and adapter are installed on every bind.
                        return new CommentVideoListGridViewAdapter(context,false);
                    }
                });
                holder.rv_replied_comment_photo.setData(ConvertUtil.convertFromJokeMedia(replyMediaList));
                holder.rv_replied_comment_photo.setGridViewListener(new GridViewListener() {
                    @Override
                    public void onImageClick(int position, List<GridViewItem> imgList, View clickView) {
                        // This position is the tapped image's index in the grid and shadows the
                        // row position.
                        BrowsePhotoBean browsePhotoBean = ConvertUtil.JokeMediaConvertBrowsePhoto(replyMediaList,position);
                        // The IDs come from mJokeComment, not from this row's comment.
                        browsePhotoBean.setArticleId(mJokeComment.belongArticleId);
                        browsePhotoBean.setCommentId(mJokeComment.commentId);
                        browsePhotoBean.setContent(title);
                        BrowsePhotoRouterHelper.startCommonBrowseActivity(context,browsePhotoBean,clickView,position,holder.rv_replied_comment_photo.mRecycleView);
                    }
                });
            } else {
                holder.rv_replied_comment_photo.setVisibility(View.GONE);
            }
        }

        // Selected state on all three views lets selector drawables and colors show the liked
        // look.
        holder.llDigg.setSelected(replyCommentBean.isLiked());
        holder.ivDigg.setSelected(replyCommentBean.isLiked());
        holder.tvDigg.setSelected(replyCommentBean.isLiked());

        holder.tv_canDelete.setVisibility(replyCommentBean.isCanDelete() ? View.VISIBLE : View.GONE);
        holder.tv_canDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position can become outdated after removals; removeToList rebinds
                // shifted rows so it is refreshed.
                onClickReplyListener.onDeleteComment(replyCommentBean, position);
            }
        });

        holder.tvReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply text and tapping the replier info area report the same event.
                onClickReplyListener.onClickReplyContent(replyCommentBean);
            }
        });
        holder.llReplyerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReplyListener.onClickReplyContent(replyCommentBean);
            }
        });
        holder.tvReplyContent.setHapticFeedbackEnabled(false);
        holder.tvReplyContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // Receives the view's x and y on screen, used to place the popup.
                int[] location = new int[2];
                final TextView textView = holder.tvReplyContent;
                //getLocationOnScreen方法可以获取控件在整个屏幕中的x、y坐标
                textView .getLocationOnScreen(location);
                CopyReportPopup copyReportPopup = new CopyReportPopup(textView.getContext());
                // The menu choice depends on mJokeComment.isCanDelete(), not on this row's
                // comment.
                if (!mJokeComment.isCanDelete()){
                    // Anchors the popup at the horizontal center of the text and 10 px below its
                    // top edge.
                    copyReportPopup.showPopupListWindow(textView, position, location[0] + textView.getWidth()/2, location[1] + 10, popupMenuItemList, new CopyReportPopup.PopupListListener() {
                        @Override
                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                            // The text is highlighted while the popup is open; both click and
                            // dismiss restore white.
                            view.setBackgroundColor(context.getResources().getColor(R.color.app_copy_bg_color));
                            return true;
                        }

                        @Override
                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.white));
                            if (position == 1) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the displayed reply text with surrounding whitespace
                                // trimmed.
                                cmb.setText(holder.tvReplyContent.getText().toString().trim());
                                ToastUtils.showShort("已复制到粘贴板");
                            } else {
                                // Index 0 in this menu opens the report dialog for mJokeComment.
                                UserInfoServiceHelper.getInstance().showReportDialogComment(mJokeComment);
                            }
                        }

                        @Override
                        public void onDissMiss(View contextView, int contextPosition, int position) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    });
                }else {
                    copyReportPopup.showPopupListWindow(textView, position, location[0] + textView.getWidth()/2, location[1] + 10, popupdeleteItemList, new CopyReportPopup.PopupListListener() {
                        @Override
                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.app_copy_bg_color));
                            return true;
                        }

                        @Override
                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.white));
                            if (position == 1) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(holder.tvReplyContent.getText().toString().trim());
                                ToastUtils.showShort("已复制到粘贴板");
                            } else {
                                if (onClickReplyListener != null) {
                                    // contextPosition is the row position given to
                                    // showPopupListWindow above.
                                    onClickReplyListener.onDeleteComment(mJokeComment,  contextPosition);
                                }
                            }
                        }

                        @Override
                        public void onDissMiss(View contextView, int contextPosition, int position) {
                            view.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    });
                }
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            }
        });

        holder.tvDigg.setText(String.valueOf(replyCommentBean.getLikeCount()));
        holder.llDigg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are passed so the listener can update the like icon and count after
                // handling the action.
                onClickReplyListener.onDiggReply(replyCommentBean, holder.ivDigg, holder.tvDigg);
            }
        });

        // This is the same item as replyCommentBean, read again from the list.
        final List<JokeMedia> mediaList = replyCommentBeanList.get(position).getMediaList();
        if (!CollectionUtils.isEmpty(mediaList)) {
            holder.rvCommentPhoto.setVisibility(View.VISIBLE);
            // Uses the same grid setup as the quoted-comment photos, with listeners bound to this
            // row's own media.
            holder.rvCommentPhoto.setGridViewLayoutType(1);
            holder.rvCommentPhoto.setGridViewLayoutFactory(new GridViewLayoutFactory() {
                @Override
                public GridViewAdapter createGridViewAdapter(Context context) {
                    return new CommentVideoListGridViewAdapter(context,false);
                }
            });
            holder.rvCommentPhoto.setData(ConvertUtil.convertFromJokeMedia(mediaList));
            holder.rvCommentPhoto.setGridViewListener(new GridViewListener() {
                @Override
                public void onImageClick(int position, List<GridViewItem> imgList, View clickView) {
                    BrowsePhotoBean browsePhotoBean = ConvertUtil.JokeMediaConvertBrowsePhoto(mediaList,position);
                    browsePhotoBean.setArticleId(mJokeComment.belongArticleId);
                    browsePhotoBean.setCommentId(mJokeComment.commentId);
                    browsePhotoBean.setContent(title);
                    BrowsePhotoRouterHelper.startCommonBrowseActivity(context,browsePhotoBean,clickView,position,holder.rvCommentPhoto.mRecycleView);
                }
            });
        } else {
            holder.rvCommentPhoto.setVisibility(View.GONE);
        }

        holder.tv_lookup_reply_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A comment without an ID only triggers a toast, and the listener is not called.
                if (TextUtils.isEmpty(replyCommentBean.commentId) && TextUtils.isEmpty(replyCommentBean.commentId)) {
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                onClickReplyListener.onReplyComment(replyCommentBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so changes made outside must be followed by a notify call.
        return replyCommentBeanList.size();
    }

    /**
     * Should be set before rows are long-pressed or images tapped, since those handlers read its
     * fields.
     */
    public void setJokeComment(JokeComment commentBean) {
        this.mJokeComment = commentBean;
    }

    /**
     * Each field is filled by the generated _ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    public class ReplyCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_commenterAvatar)
        HeaderView headerView;
        @BindView(R.id.tv_replyNickname)
        TextView tvReplyNickname;
        @BindView(R.id.iv_digg)
        ImageView ivDigg;
        @BindView(R.id.tv_digg)
        TextView tvDigg;
        @BindView(R.id.ll_digg)
        LinearLayout llDigg;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.ll_replyerInfo)
        LinearLayout llReplyerInfo;
        @BindView(R.id.rv_comment_photo)
        public ImageGridView rvCommentPhoto;

        @BindView(R.id.rv_replied_comment_photo)
        ImageGridView rv_replied_comment_photo;
        @BindView(R.id.ll_replied)
        LinearLayout ll_replied;
        @BindView(R.id.tv_replied_content)
        TextView tv_replied_content;

        //查看全部对他的回复
        @BindView(R.id.tv_lookup_reply_comment)
        TextView tv_lookup_reply_comment;

        @BindView(R.id.tv_comment_tag)
        TextView tv_comment_tag;
        @BindView(R.id.ll_replied_comment)
        LinearLayout ll_replied_comment;
        @BindView(R.id.tv_canDelete)
        TextView tv_canDelete;

        @BindView(R.id.iv_secondaryCommentAuthorTag)
        ImageView iv_secondaryCommentAuthorTag;

        public ReplyCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickReplyListener(OnClickReplyListener onClickReplyListener) {
        this.onClickReplyListener = onClickReplyListener;
    }

    public void removeToList(int position) {
       // Defaults to notifying the RecyclerView.
       removeToList(position,true);
    }

    public void removeToList(int position,boolean notifyDataSetChanged) {
        // A position at or past the end is ignored and nothing is removed.
        if (replyCommentBeanList.size() <= position) return;
        replyCommentBeanList.remove(position);
        if(notifyDataSetChanged){
            notifyItemRemoved(position);
            // Example: size 5, remove 2; then notifyItemRemoved(2) and notifyItemRangeChanged(2,
            // 2) rebind the rows now at 2 and 3, so their captured positions are updated.
            notifyItemRangeChanged(position, replyCommentBeanList.size() - position);
        }
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
