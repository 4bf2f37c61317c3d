/*
 * A bottom-anchored input dialog for writing a comment or a reply, made of text plus media the
 * host picks. The icon buttons ask the host listener to choose photos or video. The host then
 * hands back the chosen list through setPhotoData. Two flags, one for non-blank text and one for a
 * non-empty photo list, decide whether the submit button is enabled. Publishing passes the text,
 * the media, the constructor's ids, the comment and the flags to the listener. The dialog neither
 * clears nor dismisses itself afterwards; the host calls clearContent and dismiss.
 */
package com.melvabex.joke.jokemodule.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.utils.SimpleTextWatcherAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.NormalVerGLRVDecoration;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.comment.adapter.CommentPublishSelectedPhotoAdapter;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PublishCommentDialog extends Dialog implements CommentPublishSelectedPhotoAdapter.OnPhotoDeleteListener {

    private static final String LOG_TAG = PublishCommentDialog.class.getSimpleName();
    @BindView(R2.id.rcv_selected_photo)
    RecyclerView mRcvSelectedPhoto;
    @BindView(R2.id.iv_selectPic)
    ImageView mIvSelectPhoto;
    @BindView(R2.id.iv_selectVideo)
    ImageView mIvSelectVideo;
    @BindView(R2.id.et_comment)
    public EditText mEtComment;
    @BindView(R2.id.tv_submitComment)
    TextView mTvCommentSubmit;

    private OnPublishCommentDialogListener mListener;
    /**
     * isHasContent is true when the trimmed text is non-empty; isHasPhoto is true when the last
     * list given to setPhotoData was non-empty. Together they drive updateSendBtnUI.
     */
    private boolean isHasContent;
    private boolean isHasPhoto;
    private Activity mActivity;
    private boolean isReply;

    public JokeComment jokeComment;
    public boolean isClickEdit;


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public PublishCommentDialog(@NonNull Context context, String replyCommentId, String parentCommentId, String nickName, boolean reply, JokeComment jokeComment, boolean isClickedit) {
        super(context, R.style.joke_inputDialog);
        this.mActivity = (Activity) context;
        // These must be set before init runs, because init reads nickName to build the hint.
        this.mReplyCommentId = replyCommentId;
        this.mParentCommentId = parentCommentId;
        this.nickName = nickName;

        this.isReply = reply;
        this.jokeComment = jokeComment;
        this.isClickEdit = isClickedit;

        init();
    }

    /**
     * Public and passed unchanged to the listener on publish.
     */
    public String mReplyCommentId;
    public String mParentCommentId;
    public List<LocalMedia> mCurrentChoosePhoto;//当前需要发布的评论所含图片
    CommentPublishSelectedPhotoAdapter mPhotoAdapter;
    public String nickName;

    private void init() {
        setContentView(R.layout.joke_dialog_publish_comment);

        // Binding comes after setContentView, because the binding searches the window's decor
        // view.
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(nickName)) {
            // With nickName set to "Tom", for example, the hint reads 回复Tom.
            mEtComment.setHint("回复" + nickName);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mRcvSelectedPhoto.setLayoutManager(linearLayoutManager);
        // Adds 4 dp of spacing between the selected-photo thumbnails in the horizontal strip.
        mRcvSelectedPhoto.addItemDecoration(new NormalVerGLRVDecoration(ConvertUtils.dp2px(4), getContext().getResources().getDrawable(com.melvabex.joke.baselibrary.R.drawable.base_gridview_divider_background)));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width panel that is as tall as
        // its content, pinned to the bottom.
        lp.width = -1; //设置宽度
        lp.height = -2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        mEtComment.addTextChangedListener(new SimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed here, so whitespace alone leaves the button disabled.
                isHasContent = !TextUtils.isEmpty(mEtComment.getText().toString().trim());
                updateSendBtnUI();
            }
        });

        mIvSelectVideo.setVisibility(isReply ? View.GONE : View.VISIBLE);//回复时不可发布视频语音
        // Both flags start false, so the button starts disabled.
        updateSendBtnUI();
    }

    @OnClick(R2.id.iv_selectPic)
    void onSelectPicClick() {
        if (mListener != null) {
            mListener.onSelectPhotoClick(this);
        }
    }

    @OnClick(R2.id.iv_selectVideo)
    void onSelectVideoClick() {
        if (mListener != null) {
            mListener.onSelectVideoClick(this);
        }
    }


    @OnClick(R2.id.tv_submitComment)
    void onPublishClick() {
        if (mListener == null) {
            return;
        }
        // This check uses the untrimmed text, unlike the text watcher.
        if (TextUtils.isEmpty(mEtComment.getText().toString()) && ObjectUtils.isEmpty(mCurrentChoosePhoto)) {//没有文字内容，并且无media
            updateSendBtnUI();
            return;
        }
        // The dialog stays open with its content intact; clearing is left to the host.
        mListener.onPublishClick(mEtComment.getText().toString(), mCurrentChoosePhoto, mParentCommentId, mReplyCommentId, isReply, jokeComment, isClickEdit);
    }

    private void updateSendBtnUI() {
        if (mTvCommentSubmit != null) {
            // Non-short-circuit OR of the two flags; the button is enabled if either is true.
            mTvCommentSubmit.setEnabled(isHasPhoto | isHasContent);
        }
    }

    /**
     * The list is kept by reference, and onPhotoDelete later tests this same field for emptiness.
     */
    public void setPhotoData(List<LocalMedia> data) {
        this.mCurrentChoosePhoto = data;
        if (!CollectionUtils.isEmpty(data)) {
            // The adapter is created on the first non-empty list and reused afterwards.
            if (mPhotoAdapter == null) {
                mPhotoAdapter = new CommentPublishSelectedPhotoAdapter(getContext());
                mPhotoAdapter.setOnPhotoDeleteListener(this);
                mRcvSelectedPhoto.setAdapter(mPhotoAdapter);
            }
            mRcvSelectedPhoto.setVisibility(View.VISIBLE);
            mPhotoAdapter.setData(data);
            isHasPhoto = true;
            updateSendBtnUI();
        } else {
            // A null or empty list hides the strip but does not refresh the button; clearContent
            // refreshes it afterwards.
            mRcvSelectedPhoto.setVisibility(View.GONE);
            isHasPhoto = false;
        }
    }

    public void setTextContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            mEtComment.setText(text);
            mEtComment.setSelection(text.length());
        }
    }

    public void setListener(OnPublishCommentDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPhotoDelete(int selectedIndex) {
        if (ObjectUtils.isEmpty(mCurrentChoosePhoto)) {//全部删除时，重置一下按钮状态
            isHasPhoto = false;
            updateSendBtnUI();
            mRcvSelectedPhoto.setVisibility(View.GONE);


        }

    }


    /**
     * Clearing the text fires afterTextChanged, which refreshes the button. isHasPhoto and the
     * photo strip are reset here as well.
     */
    public void clearContent() {
        // Passing null hides the strip and sets isHasPhoto to false.
        setPhotoData(null);
        mEtComment.getText().clear();
        updateSendBtnUI();
    }

    /**
     * 发布评论
     */
    public void sendComment() {
        // Runs the same checks and listener call as onPublishClick, for callers that send without
        // the button.
        if (mListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mEtComment.getText().toString()) && ObjectUtils.isEmpty(mCurrentChoosePhoto)) {//没有文字内容，并且无media
            updateSendBtnUI();
            return;
        }
        mListener.onPublishClick(mEtComment.getText().toString(), mCurrentChoosePhoto, mParentCommentId, mReplyCommentId, isReply, jokeComment, isClickEdit);

    }

    @Override
    public void show() {
        super.show();
        // Focus goes to the text field each time the dialog is shown.
        mEtComment.requestFocus();
    }


    public interface OnPublishCommentDialogListener {
        void onPublishClick(String content, List<LocalMedia> photoList, String parentId, String replyId, boolean isReply, JokeComment jokeComment, boolean isClickEdit);

        void onSelectPhotoClick(PublishCommentDialog dialog);

        void onSelectVideoClick(PublishCommentDialog dialog);
    }
}
