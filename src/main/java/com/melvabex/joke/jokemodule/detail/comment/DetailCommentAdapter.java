/*
 * Binds a list of JokeComment objects to comment rows in a RecyclerView. A row shows the author's
 * avatar, nickname and tags, the content, the like count, the reply label, an image grid and an
 * optional first reply. onBindViewHolder fills each row and wires its taps either to the listener
 * interfaces set by the owner or straight to CommentDetailActivity and the photo browser. The list
 * is held by reference, so removeToList and updateCommentItem change the caller's list in place
 * and redraw the rows they affect. fillCommentPart is the shared code for the like and reply part.
 * Several tap handlers cast the context to Activity, and articAuthorId and title are read at bind
 * and click time.
 */
package com.melvabex.joke.jokemodule.detail.comment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.utils.CopyReportPopup;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.MyImageSpan;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.DetailReplyFirstLevelComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.gridphoto.CommentVideoListGridViewAdapter;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 详情评论
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.CommentViewHolder> {

    /**
     * Long-press menu for comments the user cannot delete. Index 0 is report and index 1 is copy,
     * and the popup handlers below branch on that index.
     */
    List<String> popupMenuItemList = Arrays.asList("举报", "复制");
    /**
     * Same layout for deletable comments: index 0 is delete and index 1 is copy.
     */
    List<String> popupdeleteItemList = Arrays.asList("删除", "复制");
    /**
     * Compared with each comment author's user id and each first reply's replyUserId to choose the
     * author tags. When it is null or empty, the row's tag visibility is left untouched.
     */
    public  String articAuthorId;
    /**
     * Handed to the photo browser as its content text whenever an image is opened.
     */
    public  String title;

    /**
     * The same list object the constructor received, so removals and count updates made here are
     * visible to the caller.
     */
    public List<JokeComment> jokeCommentList;


    protected Context context;
    /**
     * Receives content taps, like taps and delete requests. Every call site checks it for null
     * first.
     */
    public OnClickCommentListener onClickCommentListener;
    /**
     * Asked to start a reply when the reply label is tapped on a comment with no replies.
     */
    private OnReplyCommentListener onReplyCommentListener;

    public DetailCommentAdapter(List<JokeComment> commentList ,Context context) {
        this.context = context;
        jokeCommentList = commentList;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(v);
    }



    /**
     * Reads the shared list directly, so a position outside it throws IndexOutOfBoundsException.
     */
    public JokeComment get(int pos){
        return jokeCommentList.get(pos);
    }


    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        final JokeComment jokeComment = jokeCommentList.get(position);
        // The holder keeps its comment so getCommentViewHolderById can later match visible rows by
        // comment id.
        holder.mJokeComment = jokeComment;
        if(jokeComment.isGodComment()){
            holder.iv_comment_godComment.setVisibility(View.VISIBLE);
        }else {
            holder.iv_comment_godComment.setVisibility(View.GONE);
        }

        UserInfo author = jokeComment.getAuthor();
        if (author != null) {
            holder.tvReplyNickname.setText(author.getNickName());
            holder.headerView.initUser(author);
            holder.headerView.setSexVisibility(View.GONE);
            // Tag choice when the comment's author wrote the article: a god comment shows the
            // combined tag, otherwise only the author tag. Any other author hides both tags.
            if(!TextUtils.isEmpty(articAuthorId)) {
                if (articAuthorId.equals(author.getUserId())) {
                    if(jokeComment.isGodComment()){
                        holder.iv_godAndauthortag.setVisibility(View.VISIBLE);
                        holder.iv_authorTag.setVisibility(View.GONE);
                    }else {
                        //不是神评，显示作者
                        holder.iv_authorTag.setVisibility(View.VISIBLE);
                        holder.iv_godAndauthortag.setVisibility(View.GONE);
                    }
                }else {
                    holder.iv_authorTag.setVisibility(View.GONE);
                    holder.iv_godAndauthortag.setVisibility(View.GONE);
                }
            }

        }

        // The text is set even when it is empty, so a recycled row never keeps the previous
        // comment's text.
        if(TextUtils.isEmpty(jokeComment.content)){
            holder.tv_content.setVisibility(View.GONE);
        }else {
            holder.tv_content.setVisibility(View.VISIBLE);
        }
        holder.tv_content.setText(jokeComment.content);
        //显示删除
        holder.tv_canDelete.setVisibility(jokeComment.isCanDelete()?View.VISIBLE:View.GONE);

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment without a commentId is treated as under review. A toast says so
                // ("评论审核中") and the tap goes no further.
                if(TextUtils.isEmpty(jokeComment.commentId)){
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                if (onClickCommentListener != null) {
                    onClickCommentListener.onClickCommentContent(jokeComment);
                }
            }
        });


        // The author block reports the comment to the listener without the review check.
        holder.llReplyerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCommentListener != null) {
                    onClickCommentListener.onClickCommentContent(jokeComment);
                }
            }
        });


        holder.tv_content.setHapticFeedbackEnabled(false);  //取消长按震动
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Popup anchor: x is the content view's screen left plus half its width, and y is
                // its screen top plus 10. A 600 px wide view at (40, 900) anchors at (340, 910).
                int[] location = new int[2] ;
                final TextView view2 = holder.tv_content ;
                view2.getLocationOnScreen(location);
                CopyReportPopup copyReportPopup = new CopyReportPopup(view2.getContext());

                if(!jokeComment.isCanDelete()){ //不可删除：举报、复制
                    // The content background is highlighted while the menu shows and set back to
                    // white on a choice or on dismiss.
                    copyReportPopup.showPopupListWindow(view2, position, location[0] +  view2.getWidth()/2 , location[1]+10 , popupMenuItemList, new CopyReportPopup.PopupListListener() {
                        @Override
                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.app_copy_bg_color));
                            return true;
                        }

                        @Override
                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.white));
                                // Here position is the menu item index, which shadows the row
                                // position. 1 copies the text; anything else opens the report
                                // dialog for this comment.
                                if(position==1){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the trimmed text shown in the view, not the raw
                                    // comment field.
                                    cmb.setText(holder.tv_content.getText().toString().trim());
                                    ToastUtils.showShort("已复制到粘贴板");
                                }else {
                                    UserInfoServiceHelper.getInstance().showReportDialogComment(jokeComment);
                                }

                             }
                        @Override
                        public void onDissMiss(View contextView, int contextPosition, int position) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.white));
                         }
                    });
                }else {
                    //删除
                    copyReportPopup.showPopupListWindow(view2, position, location[0] +  view2.getWidth()/2 , location[1]+10 , popupdeleteItemList, new CopyReportPopup.PopupListListener() {
                        @Override
                        public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.app_copy_bg_color));
                            return true;
                        }

                        @Override
                        public void onPopupListClick(View contextView, int contextPosition, int position) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.white));
                            // Same index split as the report menu. Index 0 asks the listener to
                            // delete, passing the popup's contextPosition.
                            if(position==1){
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(holder.tv_content.getText().toString().trim());
                                ToastUtils.showShort("已复制到粘贴板");
                            }else {
                                if (onClickCommentListener != null) {
                                    onClickCommentListener.onDeleteComment(jokeComment,contextPosition);
                                }
                            }
                        }
                        @Override
                        public void onDissMiss(View contextView, int contextPosition, int position) {
                            view2.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    });

                }
            // Returning true consumes the long press, so no click fires after it.
            return true;

            }
        });


        // Opens CommentDetailActivity with the comment id and article id, after the same review
        // check. The open animation is applied, and the click is logged.
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(jokeComment.commentId)){
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("intent_key_comment_id", jokeComment.getCommentId());
                intent.putExtra("is_from_msg_or_comment_articleid", jokeComment.getBelongArticleId());
                 ((Activity) context).startActivity(intent);
                 ((Activity) context).overridePendingTransition(R.anim.comment_detail_activity_open, R.anim.comment_detail_activity_open);

                JokeActionLog.clickCommentAction(null);
            }
        });




        // The review check only runs when a listener is set. The listener gets the like icon and
        // count views so it can update them itself.
        holder.llDigg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCommentListener != null) {
                    if(TextUtils.isEmpty(jokeComment.commentId)){
                        ToastUtils.showShort("评论审核中");
                        return;
                    }
                    onClickCommentListener.onDiggComment(jokeComment, holder.ivDigg, holder.tvDigg);
                }
            }
        });
        //删除评论
        holder.tv_canDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCommentListener != null) {
                    // Passes the row position captured when this row was bound.
                    onClickCommentListener.onDeleteComment(jokeComment,position);
                }
            }
        });



        //首条回复
        DetailReplyFirstLevelComment detailReplyFirstLevelComment = jokeComment.getDetailReplyFirstLevelComment();
        // The first-reply block shows only when the comment carries one; otherwise it is hidden at
        // the end of this branch.
        if (!ObjectUtils.isEmpty(detailReplyFirstLevelComment)) {
            holder.ll_detail_replied.setVisibility(View.VISIBLE);
             String nickName=detailReplyFirstLevelComment.getNickname();
             String content= detailReplyFirstLevelComment.getContent();
            // Author-written first reply. A label icon is placed between the nickname and the
            // colon.
            if(articAuthorId != null && articAuthorId.equals(detailReplyFirstLevelComment.replyUserId)){
                //作者标签
                SpannableString spannableString = new SpannableString(nickName +"  " +": " + content);
                //设置文字的前景色
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // Example: nickname "Ann" gives "Ann  : hi". The colour covers indices 0–4 ("Ann"
                // plus the first space), and bold covers 0–3.
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_color_3)), 0, nickName.length()+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
                spannableString.setSpan(span,0,nickName.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体
                Drawable d = this.context.getResources().getDrawable(R.drawable.details_icon_author_label);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                MyImageSpan span2 = new MyImageSpan(d);
                // The image span covers index 4, the second space, so the author-label icon is
                // drawn in its place. Its bounds are set from the drawable's minimum size.
                spannableString.setSpan(span2,nickName.length()+1,nickName.length()+2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //字体大小
                AbsoluteSizeSpan sp = new AbsoluteSizeSpan(14, true);
                // The true flag makes 14 a dip size, applied to the nickname only.
                spannableString.setSpan(sp, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_replied_content.setText(spannableString);
            }else {
                // A full-width colon follows the nickname. The colour range of length+1 includes
                // it: "Ann：hi" colours "Ann：".
                SpannableString spannableString = new SpannableString(nickName +"："+content);
                //设置文字的前景色
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_color_3)), 0, nickName.length()+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
                spannableString.setSpan(span,0,nickName.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体

                //字体大小
                AbsoluteSizeSpan sp = new AbsoluteSizeSpan(14, true);
                spannableString.setSpan(sp, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_replied_content.setText(spannableString);
            }

            //显示图片

            final List<JokeMedia> mediaList = detailReplyFirstLevelComment.getMediaList();
            // The reply's media uses the same grid setup as the comment's own images below. The
            // grid is hidden when there is no media.
            if (!ObjectUtils.isEmpty(mediaList)) {
                holder.rv_first_replied_comment_photo.setGridViewLayoutType(1);
                holder.rv_first_replied_comment_photo.setGridViewLayoutFactory(new GridViewLayoutFactory() {
                    @Override
                    public GridViewAdapter createGridViewAdapter(Context context) {
                        return new CommentVideoListGridViewAdapter(context ,false);
                    }
                });
                holder.rv_first_replied_comment_photo.setData(ConvertUtil.convertFromJokeMedia(mediaList));
                holder.rv_first_replied_comment_photo.setGridViewListener(new GridViewListener() {
                    @Override
                    public void onImageClick(int pos, List<GridViewItem> imgList, View clickView) {

                        //启动浏览大图页面
                        BrowsePhotoBean browsePhotoBean = ConvertUtil.JokeMediaConvertBrowsePhoto(mediaList,pos);
                        // The browser receives the parent comment's article id and comment id,
                        // plus the adapter title. The media list comes from the reply, opened at
                        // the tapped index.
                        browsePhotoBean.setArticleId(jokeComment.belongArticleId);
                        browsePhotoBean.setCommentId(jokeComment.commentId);
                        browsePhotoBean.setContent(title);
                        BrowsePhotoRouterHelper.startCommonBrowseActivity(context,browsePhotoBean, clickView,pos, holder.rv_first_replied_comment_photo.mRecycleView);
                    }
                });
                holder.rv_first_replied_comment_photo.setVisibility(View.VISIBLE);
            } else {
                holder.rv_first_replied_comment_photo.setVisibility(View.GONE);
            }
        } else {
            holder.ll_detail_replied.setVisibility(View.GONE);
        }
        // Tapping the reply text opens the parent comment's detail screen with no review check.
        holder.tv_replied_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("intent_key_comment_id", jokeComment.getCommentId());
                    intent.putExtra("is_from_msg_or_comment_articleid", jokeComment.getBelongArticleId());
                    ((Activity) context).startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.comment_detail_activity_open, R.anim.comment_detail_activity_open);
                JokeActionLog.clickCommentAction(null);
            }
        });


        // The comment's own media, shown in the main image grid.
        final List<JokeMedia> mediaList = jokeComment.getMediaList();
        if (!CollectionUtils.isEmpty(mediaList)) {
            holder.mImageGridView.setGridViewLayoutType(1);
            holder.mImageGridView.setGridViewLayoutFactory(new GridViewLayoutFactory() {
                @Override
                public GridViewAdapter createGridViewAdapter(Context context) {
                    return new CommentVideoListGridViewAdapter(context ,false);
                }
            });
            holder.mImageGridView.setData(ConvertUtil.convertFromJokeMedia(mediaList));
            holder.mImageGridView.setGridViewListener(new GridViewListener() {
                @Override
                public void onImageClick(int pos, List<GridViewItem> imgList, View clickView) {
                    // When the grid holds exactly one item of image type 4, the tap opens the
                    // comment detail screen instead of the photo browser.
                    if(imgList.size()==1 && imgList.get(0).getImageType()==4){

                        if(TextUtils.isEmpty(jokeComment.commentId)){
                            ToastUtils.showShort("评论审核中");
                            return;
                        }
                        Intent intent = new Intent(context, CommentDetailActivity.class);
                        intent.putExtra("intent_key_comment_id", jokeComment.getCommentId());
                        intent.putExtra("is_from_msg_or_comment_articleid", jokeComment.getBelongArticleId());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.comment_detail_activity_open, R.anim.comment_detail_activity_open);
                    }else {
                        //启动浏览大图页面

                        BrowsePhotoBean browsePhotoBean = ConvertUtil.convertFromComment(jokeComment,pos);
                        browsePhotoBean.setArticleId(jokeComment.belongArticleId);
                        browsePhotoBean.setCommentId(jokeComment.commentId);
                        browsePhotoBean.setContent(title);
                        BrowsePhotoRouterHelper.startCommonBrowseActivity(context, browsePhotoBean, clickView, pos, holder.mImageGridView.mRecycleView);
                    }

                }


            });
            holder.mImageGridView.setVisibility(View.VISIBLE);
        } else {
            // The data is cleared as well as hidden, so the recycled grid keeps no items from an
            // earlier comment.
            holder.mImageGridView.setData(null);
            holder.mImageGridView.setVisibility(View.GONE);
        }


        // Like and reply state is drawn through fillCommentPart, which updateCommentItem also uses
        // to redraw a single row.
        fillCommentPart(holder, jokeComment);

        holder.tv_lookup_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(jokeComment.commentId)){
                    ToastUtils.showShort("评论审核中");
                    return;
                }
                //判断下条数
                int replyCount=jokeComment.getReplyCount();

                // With replies, the label opens the detail screen. With none,
                // onReplyCommentListener is asked to start a reply for this row.
                if(replyCount>0) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("intent_key_comment_id", jokeComment.getCommentId());
                    intent.putExtra("is_from_msg_or_comment_articleid", jokeComment.getBelongArticleId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.comment_detail_activity_open, R.anim.comment_detail_activity_open);
                    JokeActionLog.clickCommentAction(null);
                }else {
                    onReplyCommentListener.replyComment(jokeComment,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return jokeCommentList.size();
    }

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    public void setOnReplyCommentListener(OnReplyCommentListener onReplyCommentListener) {
        this.onReplyCommentListener = onReplyCommentListener;
    }

    /**
     * 更新评论
     */
    public void updateCommentItem(RecyclerView recyclerView, JokeComment jokeComment) {

        // A comment without an id cannot be matched, so nothing is updated.
        if (!TextUtils.isEmpty(jokeComment.getCommentId())){

            // Every entry with the same id is updated, not only the first one.
            for (JokeComment item : jokeCommentList) {
                if (item != null && jokeComment.getCommentId().equals(item.getCommentId())) {
                    item.setLikeCount(jokeComment.getLikeCount());
                    item.setLiked(jokeComment.isLiked());
                    item.setReplyCount(jokeComment.replyCount);
                }
            }

            CommentViewHolder viewHolder = getCommentViewHolderById(recyclerView,jokeComment.getCommentId());

            // Only rows currently attached to the RecyclerView are found, and only they are redrawn.
            // Their comment is the list entry updated above, as are the rows off screen, which show
            // the new values when they are next bound.
            if(viewHolder != null && viewHolder.mJokeComment !=null) {
                fillCommentPart(viewHolder,jokeComment);
            }


        }

    }

    /**
     * Redraws only the like state, like count and reply label from the given comment. Example:
     * replyCount 3 shows the reply icon at the end and "3条回复"; 0 shows no icon and "回复".
     */
    private void fillCommentPart(CommentViewHolder viewHolder, JokeComment jokeComment) {
        viewHolder.ivDigg.setSelected(jokeComment.isLiked());
        viewHolder.tvDigg.setSelected(jokeComment.isLiked());
        viewHolder.tvDigg.setText(CountConvertUtil.convert(jokeComment.likeCount));
        int replyCount=jokeComment.replyCount;
        if(replyCount>0) {
            Drawable d = this.context.getResources().getDrawable(R.drawable.comment_icon_reply);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon has no size.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            viewHolder.tv_lookup_comment.setCompoundDrawables(null , null ,d, null);
            viewHolder.tv_lookup_comment.setText( replyCount+"条回复");
        }else {
            viewHolder.tv_lookup_comment.setCompoundDrawables(null , null ,null, null);
            viewHolder.tv_lookup_comment.setText( "回复");
        }
    }

    /**
     * Walks only the children the layout manager currently has attached. It returns the first
     * CommentViewHolder whose comment id equals commentId, or null if none matches.
     */
    public CommentViewHolder getCommentViewHolderById(RecyclerView recyclerView, String commentId) {
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            View view =  recyclerView.getLayoutManager().getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            // A row whose comment or comment id is null throws inside the try. The exception is
            // printed and the search moves on to the next row.
            try {
                if (childViewHolder instanceof CommentViewHolder) {
                    CommentViewHolder baseHomeViewHolder = (CommentViewHolder) childViewHolder;
                    if (baseHomeViewHolder.mJokeComment.getCommentId().equals(commentId)) {
                        return baseHomeViewHolder;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return null;
    }



    /**
     * ButterKnife fills its fields from the row layout when the holder is created.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind, and null until the holder is first bound.
         */
        public JokeComment mJokeComment;

        @BindView(R.id.sdv_commenterAvatar)
        public  HeaderView headerView;
        @BindView(R.id.tv_replyNickname)
        TextView tvReplyNickname;
        @BindView(R.id.iv_digg)
        ImageView ivDigg;
        @BindView(R.id.tv_digg)
        public TextView tvDigg;
        @BindView(R.id.ll_digg)
        LinearLayout llDigg;
        @BindView(R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.ll_commenter_Info)
        LinearLayout llReplyerInfo;

        @BindView(R.id.tv_replied_content)
        TextView tv_replied_content;
        @BindView(R.id.igv_comment_photo)
        public ImageGridView mImageGridView;

        @BindView(R.id.tv_lookup_comment)
        public TextView tv_lookup_comment;
        @BindView(R.id.iv_comment_godComment)
        ImageView iv_comment_godComment;

        //首条回复
        @BindView(R.id.ll_detail_replied)
        LinearLayout ll_detail_replied;
        @BindView(R.id.rv_first_replied_comment_photo)
        ImageGridView rv_first_replied_comment_photo;

        //删除
        @BindView(R.id.tv_canDelete)
        TextView tv_canDelete;

        @BindView(R.id.iv_authorTag)
        public ImageView iv_authorTag;
        @BindView(R.id.iv_godAndauthortag)
        ImageView iv_godAndauthortag;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }



    public void removeToList(int position) {
       // Removes the row and always notifies the RecyclerView.
       removeToList(position,true) ;
    }

    public void removeToList(int position , boolean notifyDataSetChanged) {
        // Positions at or past the end of the list are ignored.
        if ( jokeCommentList.size()  <= position) {
            return;
        }
        jokeCommentList.remove(position);
        if(notifyDataSetChanged) {
            notifyItemRemoved(position);
            // Rebinding the rows after the removed one updates the position their listeners
            // captured. Removing index 2 of 5 leaves 4 rows and rebinds indices 2 and 3 (count 4 −
            // 2 = 2).
            notifyItemRangeChanged(position, jokeCommentList.size() - position);
        }
    }


    public void setArticAuthorId(String articAuthorId) {
        this.articAuthorId = articAuthorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Actions the adapter hands back to its owner. Only the content and author taps, likes and
     * deletes go through here.
     */
    public interface OnClickCommentListener {
        void onClickCommentContent(JokeComment jokeComment);

        void onDiggComment(JokeComment jokeComment, ImageView ivDigg, TextView tvDigg);
        /**
         * The position is the bound row position from the delete label, or the popup's
         * contextPosition from the long-press menu.
         */
        void onDeleteComment(JokeComment jokeComment,int position); //删除
    }

    //回复 和 显示更多回复 的点击
    public interface OnReplyCommentListener {

        /**
         * Also given the row position captured at bind time.
         */
        void replyComment(JokeComment jokeComment,int position);
    }

}
