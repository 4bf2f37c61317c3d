/*
 * Renders a RecyclerView list of interaction messages from MessageListBean items: replies, upvotes
 * on comments or articles, comments on articles, and new followers. Each item's tag string picks a
 * view type, and the view type picks one of two row layouts. Binding fills the shared header
 * (avatar, nickname, time), then branches on the same tag to fill either the interaction content
 * or the follow button. Because rows are recycled, the binding steps hide optional views before
 * showing the ones a message needs. Taps on the header container or the reply text are forwarded
 * by position to an optional OnItemClick listener.
 */
package com.melvabex.joke.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.baselibrary.utils.ImageLoaderHelp;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.gridview.adapter.MultiStyleGridViewAdapter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.message.R;
import com.melvabex.joke.message.R2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class InteractMessageAdapter extends BaseRecycleAdapter<MessageListBean, RecyclerView.ViewHolder> {

	/**
	 * Tag values read from MessageListBean.getTag(). They are matched as switch cases here and as
	 * literals in dealInteractContent, so a changed value must be changed in both places.
	 * UPVOTE_COMMENT's value is "UPVOTE".
	 */
	public static final String FOLLOW = "FOLLOW";
	public static final String UPVOTE_COMMENT = "UPVOTE";
	public static final String UPVOTE_ARTICLE = "UPVOTE_ARTICLE";
	public static final String COMMENT = "COMMENT";
	public static final String COMMENT_ARTICLE = "COMMENT_ARTICLE";
	private Context context;
	/**
	 * View type ids returned by getItemViewType. Only ITEM_TYPE_FOLLOW selects a different layout
	 * in onCreateViewHolder; the other four share the interaction row.
	 */
	public final int ITEM_TYPE_COMMENT = 1; //评论
	public final int ITEM_TYPE_UPVOTE_COMMENT = 2;//赞评论
	public final int ITEM_TYPE_UPVOTE_ARTICLE = 3;//赞段子
	public final int ITEM_TYPE_ARTICLE = 4;//回复 段子
	public final int ITEM_TYPE_FOLLOW = 5;//关注

	public InteractMessageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// The tag must not be null, because a Java switch on a null String throws
		// NullPointerException inside getInteractType.
		String tag = getItemBean(position).getTag();
		return getInteractType(tag);

	}

	private int getInteractType(String tag) {
		// Unknown tags fall back to ITEM_TYPE_COMMENT. For example, a tag "OTHER" yields type 1
		// and gets the interaction row.
		int type = ITEM_TYPE_COMMENT;
		switch (tag) {
			case COMMENT:
				type = ITEM_TYPE_COMMENT;
				break;
			case UPVOTE_COMMENT:
				type = ITEM_TYPE_UPVOTE_COMMENT;
				break;
			case UPVOTE_ARTICLE:
				type = ITEM_TYPE_UPVOTE_ARTICLE;
				break;

			case COMMENT_ARTICLE:
				type = ITEM_TYPE_ARTICLE;
				break;
			case FOLLOW:
				type = ITEM_TYPE_FOLLOW;
				break;
		}
		return type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 5 inflates the follow layout. Every other type, including the fallback for unknown
		// tags, inflates the interaction layout. The false flag leaves attaching the row to the
		// RecyclerView.
		if (viewType == ITEM_TYPE_FOLLOW) {
			return new FollowViewHolder(LayoutInflater.from(context)
					.inflate(R.layout.message_item_interact_follow, parent, false));
		}
		return new InteractViewHolder(LayoutInflater.from(context)
				.inflate(R.layout.message_item_interact, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		MessageListBean interactResponse = getItemBean(position);
		// The cast holds for both holder types because each extends BaseViewHolder. The header is
		// filled before the tag-specific content, so the follow branch can overwrite the plain
		// nickname.
		fillCommonView((BaseViewHolder) viewHolder, interactResponse, position);
		// The cases mirror getInteractType, so each cast matches the holder created for that view
		// type. A tag that fell back to type 1 matches no case here and gets only the header.
		switch (interactResponse.getTag()) {
			case UPVOTE_COMMENT:
			case COMMENT:
			case UPVOTE_ARTICLE:
			case COMMENT_ARTICLE:
				dealInteractContent(interactResponse, (InteractViewHolder) viewHolder, position);
				break;
			case FOLLOW:
				dealFollowContent(interactResponse, (FollowViewHolder) viewHolder, position);
				break;
		}
	}

	private void dealFollowContent(MessageListBean interactResponse, final FollowViewHolder viewHolder, final int position) {
		// null2Length0 turns a null title into an empty string, so the span below always has text
		// to append.
		String followInfo = StringUtils.null2Length0(interactResponse.getTitle());
		UserInfo replyUser = interactResponse.getSender();
		String nickName = "";
		if (replyUser != null && !ObjectUtils.isEmpty(replyUser.getNickName())) {
			nickName = replyUser.getNickName();
		}
		viewHolder.tv_reply_Nickname.setText(nickName);
		// create() applies the built text to tv_reply_Nickname, replacing the plain text set just
		// above. The result is the bold nickname, a 10 dp gap, then the follow text.
		SpanUtils.with(viewHolder.tv_reply_Nickname)
				.append(nickName).setBold()
				.appendSpace(ConvertUtils.dp2px(10))
				.append(followInfo)
				.create();

		UserInfo sender = interactResponse.getSender();
		UserInfoServiceHelper.getInstance().refreshAttentionBtn(sender, viewHolder.tvFollow, null);
		// changeFollowTextSize reads the sender's follow status when a sender is present.
		changeFollowTextSize(viewHolder, sender);

	}

	private void changeFollowTextSize(FollowViewHolder viewHolder, UserInfo userInfo) {
		// A follow status of 2 gets 12 sp text; any other status, or a null user, gets 14 sp. Both
		// branches set the size, so a recycled row never keeps the previous size.
		if (userInfo != null && 2 == userInfo.getFollowStatus()) {
			viewHolder.tvFollow.setTextSize(12);
		} else {
			viewHolder.tvFollow.setTextSize(14);
		}
	}


	private void dealInteractContent(MessageListBean interactResponse, InteractViewHolder holder, final int position) {
		// Recycled holders may still show views from an earlier message. The deleted marker, the
		// video block and the image grid are therefore hidden before the tag handler decides what
		// to show.
		holder.tv_delete.setVisibility(View.GONE);
		holder.tv_reply_Nickname.setTypeface(Typeface.DEFAULT_BOLD);
		holder.rlVideo.setVisibility(View.GONE);
		holder.imageGridView.setVisibility(View.GONE);
		switch (interactResponse.getTag()) {
			case "UPVOTE":
				dealUpvoteComment(holder, interactResponse);
				break;
			case "COMMENT":
				dealComment(holder, interactResponse);
				break;
			case "UPVOTE_ARTICLE":
				dealUpvoteAricle(holder, interactResponse);
				break;

			case "COMMENT_ARTICLE":
				dealCommentArticle(holder, interactResponse);
				break;
		}
		// The listener captures the position passed to this bind. onItemClick is checked for null
		// only when tapped, so a listener set after binding is still used.
		holder.tv_reply_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onItemClick) {
					onItemClick.onItemClickListener(position);
				}
			}
		});
	}

	/**
	 * 填充头像，昵称等
	 *
	 * @param holder
	 * @param interactResponse
	 */
	private void fillCommonView(BaseViewHolder holder, MessageListBean interactResponse, final int position) {
		// A missing sender or empty nickname leaves an empty string, so a recycled row never keeps
		// an earlier row's name.
		UserInfo replyUser = interactResponse.getSender();
		String nickName = "";
		if (replyUser != null && !ObjectUtils.isEmpty(replyUser.getNickName())) {
			nickName = replyUser.getNickName();
		}
		holder.tv_reply_Nickname.setText(nickName);

		long timeCreated = interactResponse.getTimeCreated();

		holder.tv_reply_publishTime.setText(getTimeStr(timeCreated));
		holder.sdv_reply_commenterAvatar.initUser(interactResponse.getSender());
		holder.sdv_reply_commenterAvatar.setSexVisibility(View.GONE);
		holder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onItemClick) {
					onItemClick.onItemClickListener(position);
				}
			}
		});
	}

	/**
	 * 消息时间显示 逻辑：
	 * 时间判断：
	 * 今天 9：00
	 * 11-19  17：00
	 * 2017-11-20  22：00
	 *
	 * @param timeCreated
	 * @return
	 */

	private String getTimeStr(long timeCreated) {
		// A message from today shows only "HH:mm". Any other message is first formatted as
		// "yyyy-MM-dd  HH:mm", with two spaces. If its year equals the current year, the year and
		// its dash are removed, leaving "MM-dd  HH:mm". A message from another year keeps the full
		// pattern.
		if (TimeUtils.isToday(timeCreated)) {
			return TimeUtils.millis2String(timeCreated, new SimpleDateFormat("HH:mm", Locale.getDefault()));
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault());
			String timeText = TimeUtils.millis2String(timeCreated, simpleDateFormat);
			// The current year is formatted in the same default locale as timeText, so the prefix
			// comparison uses the same digits.
			String curYear = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy", Locale.getDefault()));
			if (timeText.startsWith(curYear)) {
				timeText = timeText.replace(curYear + "-", "");
			}
			return timeText;
		}
	}

	/**
	 * 处理bean数据，赞评论
	 *
	 * @param interactResponse
	 */
	private void dealUpvoteComment(InteractViewHolder holder, MessageListBean interactResponse) {
		// Upvote rows show the upvote icon instead of reply text. The liked comment is then shown
		// as the referenced content.
		upvoteCommonDeal(holder);
		JokeComment currentComment = interactResponse.getCurrentComment();
		dealParentCommentContent(holder, currentComment);

	}

	/**
	 * 评论回复
	 *
	 * @param holder
	 * @param interactResponse
	 */
	private void dealComment(InteractViewHolder holder, MessageListBean interactResponse) {
		// A reply shows its own text or media, with the comment it answered as the referenced
		// content.
		JokeComment currentComment = interactResponse.getCurrentComment();
		dealCommentContent(holder, currentComment);
		JokeComment parentLevelComment = interactResponse.getParentLevelComment();
		dealParentCommentContent(holder, parentLevelComment);
	}

	private void dealUpvoteAricle(InteractViewHolder holder, MessageListBean interactResponse) {
		upvoteCommonDeal(holder);
		deleteArticleContent(holder, interactResponse);
	}


	private void dealCommentArticle(InteractViewHolder holder, MessageListBean interactResponse) {
		JokeComment currentComment = interactResponse.getCurrentComment();
		dealCommentContent(holder, currentComment);
		deleteArticleContent(holder, interactResponse);

	}

	/**
	 * 点赞布局处理
	 *
	 * @param holder
	 */
	private void upvoteCommonDeal(InteractViewHolder holder) {
		holder.tv_reply_content.setVisibility(View.GONE);
		holder.iv_reply_digg.setVisibility(View.VISIBLE);
	}

	/**
	 * 处理评论内容
	 *
	 * @param holder
	 * @param currentComment
	 */
	private void dealCommentContent(final InteractViewHolder holder, final JokeComment currentComment) {
		// The upvote icon belongs only to upvote rows, so it is hidden for every comment-bearing
		// row, even when the comment itself is missing.
		holder.iv_reply_digg.setVisibility(View.GONE);

		if (currentComment == null) {
			holder.tv_reply_content.setVisibility(View.GONE);
			return;
		}

		// deleted is a Boolean that may be null. isEmpty treats null as empty, so a null flag
		// counts as not deleted, and the unboxing in the second test only runs on a non-null
		// value.
		Boolean deleted = currentComment.deleted;

		if (!ObjectUtils.isEmpty(deleted) && deleted) {
			holder.tv_reply_content.setVisibility(View.GONE);
			holder.tv_delete.setVisibility(View.VISIBLE);
			// A deleted comment returns before media handling, leaving the video block and grid
			// hidden as dealInteractContent set them.
			return;
		}

		String replyContent = currentComment.getContent();
		if (StringUtils.isTrimEmpty(replyContent)) {
			holder.tv_reply_content.setVisibility(View.GONE);
		} else {
			holder.tv_reply_content.setText(replyContent);
			holder.tv_reply_content.setVisibility(View.VISIBLE);
		}
		// Only the first media item's type is checked. If it is "video", one cover is shown, using
		// coverUrl or mediaUrl when there is no cover. Otherwise the whole list goes to the image
		// grid, whatever the later items are.
		if (!ObjectUtils.isEmpty(currentComment.mediaList)) {
			final JokeMedia jokeMedia = currentComment.mediaList.get(0);
			if ("video".equals(jokeMedia.getMediaType())) {
				holder.rlVideo.setVisibility(View.VISIBLE);
				ImageLoaderHelp.loadImage(holder.videoCover, !ObjectUtils.isEmpty(jokeMedia.coverUrl) ? jokeMedia.coverUrl : jokeMedia.mediaUrl);
			} else {
				holder.imageGridView.setVisibility(View.VISIBLE);
				// The layout type, adapter factory, data and listener are all set again on every
				// bind, because the grid view is reused across rows.
				holder.imageGridView.setGridViewLayoutType(1);
				holder.imageGridView.setGridViewLayoutFactory(new GridViewLayoutFactory() {
					@Override
					public GridViewAdapter createGridViewAdapter(Context context) {
						return new MultiStyleGridViewAdapter(context);
					}
				});
				holder.imageGridView.setData(ConvertUtil.convertFromJokeMedia(currentComment.mediaList));
				holder.imageGridView.setGridViewListener(new GridViewListener() {
					@Override
					public void onImageClick(int currentIndex, List<GridViewItem> imgList, View clickView) {
						// The tapped index selects the starting photo and the comment's article id
						// is attached. The tapped view and the grid's inner RecyclerView are
						// passed to the browse screen.
						BrowsePhotoBean browsePhotoBean = ConvertUtil.JokeMediaConvertBrowsePhoto(currentComment.mediaList, currentIndex);
						browsePhotoBean.setArticleId(currentComment.belongArticleId);
						BrowsePhotoRouterHelper.startCommonBrowseActivity(context, browsePhotoBean, clickView, currentIndex, holder.imageGridView.mRecycleView);
					}
				});
			}
		}
	}

	/**
	 * 处理章段父评论内容
	 *
	 * @param holder
	 * @param jokeComment
	 */
	private void dealParentCommentContent(InteractViewHolder holder, JokeComment jokeComment) {
		// A missing parent comment is treated like a deleted one and shows the comment-deleted
		// tip. As in dealCommentContent, a null deleted flag counts as not deleted.
		if (jokeComment == null || (!ObjectUtils.isEmpty(jokeComment.deleted) && jokeComment.deleted)) {
			String deletedStr = StringUtils.getString(R.string.message_comment_deleted_tip);
			parentCommentOrArticleDeleted(holder, deletedStr);
			return;
		}

		String content = jokeComment.content;
		// Text is shown when there is no media or the first entry is null. Otherwise only the
		// first media item is pictured, and the comment text is not shown.
		if (ObjectUtils.isEmpty(jokeComment.mediaList) || ObjectUtils.isEmpty(jokeComment.mediaList.get(0))) {
			dealParentCommentOrArticleContent(holder, content);
		} else {
			JokeMedia jokeMedia = jokeComment.mediaList.get(0);
			dealPicture(holder, jokeMedia);
		}

	}

	/**
	 * 处理章段删除的内容
	 *
	 * @param holder
	 * @param interactResponse
	 */
	private void deleteArticleContent(InteractViewHolder holder,
									  MessageListBean interactResponse) {
		// Renders the article a message refers to. A true isDeleted flag shows the article-deleted
		// tip; a null flag counts as not deleted.
		Boolean deleted = interactResponse.isDeleted();
		String title = interactResponse.getTitle();
		if (!ObjectUtils.isEmpty(deleted) && deleted) {
			String deletedStr = StringUtils.getString(R.string.message_article_deleted_tip);
			parentCommentOrArticleDeleted(holder, deletedStr);
			return;
		}

		JokeArticle jokeArticle = interactResponse.getArticle();
		// With no article, no media list, or a null first media entry, the message title is shown
		// as text. Otherwise the first media item is pictured.
		if (ObjectUtils.isEmpty(jokeArticle)
				|| ObjectUtils.isEmpty(jokeArticle.getJokeMediaList())
				|| ObjectUtils.isEmpty(jokeArticle.getJokeMediaList().get(0))) {
			dealParentCommentOrArticleContent(holder, title);
		} else {
			JokeMedia jokeMedia = jokeArticle.getJokeMediaList().get(0);
			dealPicture(holder, jokeMedia);
		}
	}

	/**
	 * 处理图片
	 *
	 * @param holder
	 * @param jokeMedia
	 */
	private void dealPicture(InteractViewHolder holder, JokeMedia jokeMedia) {
		// The text area and the picture area are exclusive. This method and the two below each set
		// both, so a recycled row never shows both.
		holder.tv_criticContent.setVisibility(View.GONE);
		holder.rlPicture.setVisibility(View.VISIBLE);
		String mediaType = jokeMedia.mediaType;
		// Video media gets an overlay icon over its image; any other type, including null, hides
		// it.
		if ("video".equals(mediaType)) {
			holder.iv_video.setVisibility(View.VISIBLE);
		} else {
			holder.iv_video.setVisibility(View.GONE);
		}
		String imageUrl;
		String coverUrl = jokeMedia.coverUrl;
		// An empty or null coverUrl falls back to mediaUrl. For example, an image with only
		// mediaUrl loads that URL directly.
		if (!ObjectUtils.isEmpty(coverUrl)) {
			imageUrl = coverUrl;
		} else {
			imageUrl = jokeMedia.mediaUrl;
		}
		ImageLoaderHelp.loadImage(holder.sv_content, imageUrl);
	}

	private void parentCommentOrArticleDeleted(InteractViewHolder holder, String deletedStr) {
		holder.tv_criticContent.setVisibility(View.VISIBLE);
		holder.tv_criticContent.setText(deletedStr);
		holder.rlPicture.setVisibility(View.GONE);
	}

	private void dealParentCommentOrArticleContent(InteractViewHolder holder, String content) {
		holder.tv_criticContent.setVisibility(View.VISIBLE);
		holder.tv_criticContent.setText(content);
		holder.rlPicture.setVisibility(View.GONE);
	}

	/**
	 * Holds the header views shared by both row types. It does not bind itself; its fields are
	 * filled when a subclass calls ButterKnife.bind.
	 */
	class BaseViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.linearLayout)
		LinearLayout linearLayout;
		@BindView(R2.id.sdv_reply_commenterAvatar)
		HeaderView sdv_reply_commenterAvatar;
		@BindView(R2.id.tv_reply_Nickname)
		TextView tv_reply_Nickname;
		@BindView(R2.id.tv_reply_publishTime)
		TextView tv_reply_publishTime;

		public BaseViewHolder(View itemView) {
			super(itemView);

		}
	}

	public class InteractViewHolder extends BaseViewHolder {
		@BindView(R2.id.tv_reply_content)
		TextView tv_reply_content;
		@BindView(R2.id.iv_reply_digg)
		ImageView iv_reply_digg;
		@BindView(R2.id.tv_delete)
		TextView tv_delete;

		@BindView(R2.id.tv_content)
		TextView tv_criticContent;
		@BindView(R2.id.sv_content)
		SimpleDraweeView sv_content;
		@BindView(R2.id.rl_picture)
		RelativeLayout rlPicture;
		@BindView(R2.id.iv_video)
		ImageView iv_video;

		@BindView(R2.id.imageGridView)
		ImageGridView imageGridView;
		@BindView(R2.id.rl_video)
		RelativeLayout rlVideo;
		@BindView(R2.id.videoCover)
		SimpleDraweeView videoCover;

		public InteractViewHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind fills this class's fields and the inherited header fields. Without
			// it, every field stays null and the first bind fails.
			ButterKnife.bind(this, itemView);
		}
	}

	public class FollowViewHolder extends BaseViewHolder {
		@BindView(R2.id.tv_follow)
		TextView tvFollow;

		public FollowViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Optional. While it is null, row taps are ignored.
	 */
	private OnItemClick onItemClick;

	public void setOnItemClickListener(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	/**
	 * Receives the adapter position of the tapped row, as captured when the row was bound.
	 */
	public interface OnItemClick {
		void onItemClickListener(int position);
	}

}
