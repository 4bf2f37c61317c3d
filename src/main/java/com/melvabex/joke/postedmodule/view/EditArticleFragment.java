/*
 * Drives the post editor screen: a title field, a PublishMediaView holding the chosen photos or
 * one video, and a publish button. Button clicks go to the presenter, and the View methods
 * implemented here (choosePhoto, chooseVideo, the give-up dialogs, error tips) are its way back.
 * Picker results come back in onActivityResult and replace the media list. The fragment registers
 * with PublishHelper as a publish listener and closes its activity once publishing starts. The
 * top-bar back button and the back key both ask the presenter's goBack whether leaving is allowed.
 */
package com.melvabex.joke.postedmodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.PictureSelectorUtils;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.event.PublishArticleStartEvent;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.post.OnPublishListener;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.postedmodule.PublishArticleContract;
import com.melvabex.joke.postedmodule.R;
import com.melvabex.joke.postedmodule.R2;
import com.melvabex.joke.postedmodule.helper.PublishHelper;
import com.melvabex.joke.postedmodule.view.adapter.PublishPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditArticleFragment extends BaseMvpFragment<PublishArticleContract.Presenter> implements PublishArticleContract.View, OnPublishListener, PublishPhotoAdapter.PublishPhotoListener {
    /**
     * Copies of EditArticleActivity's constants; the "type" argument is compared against these, so
     * both sets must stay equal.
     */
    private static final String INTENT_KEY_TYPE = "intent_key_type";
    private static final String INTENT_TYPE_PHOTO = "intent_type_photo";
    private static final String INTENT_TYPE_VIDEO = "intent_type_video";
    private static final String INTENT_TYPE_TEXT = "intent_type_text";

    /**
     * The _FIRST codes mark pickers opened automatically when the screen starts; cancelling one of
     * them closes the screen, while cancelling the others just returns to the editor.
     */
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_VIDEO_FIRST = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO_FIRST = 4;

    private List<LocalMedia> selectList;

    @BindView(R2.id.topbar)
    Topbar mTopbar;
    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.iv_choose_video)
    ImageView mIvChooseVideo;
    @BindView(R2.id.iv_choose_photo)
    ImageView mIvChoosePhoto;
    @BindView(R2.id.tv_publish)
    TextView mTvPublish;
    @BindView(R2.id.publish_media_view)
    PublishMediaView mPublishMediaView;

    @Override
    public int getLayoutId() {
        return R.layout.post_fragment_edit_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

    }

    /**
     * 初始化数据
     *
     * @param bundle
     */
    @Override
    public void initValues(Bundle bundle) {
        // Registers this fragment for publish callbacks, then resets PublishHelper's publish state
        // before any picker opens.
        PublishHelper.getInstance().addOnPublishListener(this);
        PublishHelper.getInstance().resetPublish();
        //根据发帖的类型进行不同的操作
        String type = bundle.getString("type");

        // Photo and video posts open their picker at once with a _FIRST code; a text type or a
        // null type opens nothing.
        if (INTENT_TYPE_PHOTO.equals(type)) { //如果是发布图片
            PictureSelectorUtils.startForPostPhotoChoose(this, REQUEST_CODE_CHOOSE_PHOTO_FIRST, null);
        } else if (INTENT_TYPE_VIDEO.equals(type)) { //如果是发布视频
            Intent i = new Intent(getActivity(), PostVideoActivity.class);
            startActivityForResult(i, REQUEST_CODE_CHOOSE_VIDEO_FIRST);
        }

        //设置检测图片的监听
        mPublishMediaView.setOnPublishPhotoListener(this);
        mTopbar.setLeftMode(1);
        mTopbar.setOnClickTopbarLeftListener(new Topbar.OnClickTopbarLeftListener() {
            @Override
            public void onClickTopbarLeft() {
                // A true result from goBack means the screen may close now; false leaves it open.
                boolean finish = getPresenter().goBack(mPublishMediaView.getDataList());
                if (finish) {
                    EditArticleFragment.this.finish();
                }

            }
        });

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // checkArticle signals an invalid title by throwing. Any exception unselects
                    // the publish button, so its selected state follows the latest text.
                    getPresenter().checkArticle(s.toString());
                    mTvPublish.setSelected(true);
                } catch (Exception e) {
                    mTvPublish.setSelected(false);
                }
            }
        });

    }

    @OnClick(R2.id.iv_choose_video)
    public void chooseVideoClick() {
        // The config service comes from the component router; if it is absent the click does
        // nothing.
        ConfigService configService = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (configService != null) {
            boolean article_prohibit_video = configService.getConfig().getArticle_prohibit_video();
            // When the config flag is set, only a toast is shown and no picker opens.
            if (article_prohibit_video) {
                ToastUtils.showShort("暂不支持视频发帖");
            } else {
                getPresenter().chooseVideo(mPublishMediaView.control().getDataList());

            }
        }
    }

    @OnClick(R2.id.iv_choose_photo)
    public void choosePhotoClick() {
        ConfigService configService = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if (configService != null) {
            // Same gate as the video button, using the config's picture flag and its own toast.
            boolean article_prohibit_video = configService.getConfig().getArticle_prohibit_pic();
            if (article_prohibit_video) {
                ToastUtils.showShort("暂不支持图片发帖");
            } else {
                getPresenter().choosePhoto(mPublishMediaView.control().getDataList());
            }
        }

    }

    @OnClick(R2.id.tv_publish)
    public void publishClick() {
        // The presenter receives the raw title text and the media list as they stand.
        getPresenter().publish(mEtTitle.getText().toString(), mPublishMediaView.control().getDataList());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both video codes expect one PublishMediaRequest under the "MediaEdit" extra and replace
        // the media with a one-item list. Both photo codes convert PictureSelector's multiple
        // result and replace the media with that list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_VIDEO_FIRST:
                case REQUEST_CODE_CHOOSE_VIDEO:
                    PublishMediaRequest publishMediaRequest = (PublishMediaRequest) data.getSerializableExtra("MediaEdit");
                    List<PublishMediaRequest> list = new ArrayList<>();
                    list.add(publishMediaRequest);
                    mPublishMediaView.control().setMediaDto(list);
                    break;
                case REQUEST_CODE_CHOOSE_PHOTO:
                case REQUEST_CODE_CHOOSE_PHOTO_FIRST:
                    List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                    List<PublishMediaRequest> PublishMediaRequests2 = ConvertUtil.convertFromLocalMedia(selectLists);
                    mPublishMediaView.control().setMediaDto(PublishMediaRequests2);
                    break;
            }
        } else {

            // On cancel only the _FIRST codes end the screen, so backing out of the automatic
            // picker leaves no empty editor behind; a later cancelled picker keeps the current
            // content.
            switch (requestCode) {

                case REQUEST_CODE_CHOOSE_PHOTO_FIRST:
                case REQUEST_CODE_CHOOSE_VIDEO_FIRST:
                    finish();
                    break;
            }


        }

    }

    /**
     * 开始发帖
     *
     * @param mediaThumb   封面（视频帖子需要）
     * @param type         发帖类型
     * @param mediaDTOList 图片数据（图片帖必传）
     * @param title        帖子标题
     */
    @Override
    public void onPublishStart(String mediaThumb, String type, List<PublishMediaRequest> mediaDTOList, String title) {
        // The event is posted before finish so subscribers learn that publishing began; the
        // progress, success, cancel and error callbacks below are left empty because the screen is
        // gone by then.
        EventBus.getDefault().post(new PublishArticleStartEvent());
        finish();
    }

    /**
     * 上传进度
     *
     * @param progress
     */
    @Override
    public void onProgressChanged(float progress) {

    }

    /**
     * 发布帖子成功
     *
     * @param jokeArticle
     */
    @Override
    public void onPublishSuccess(JokeArticle jokeArticle) {

    }

    /**
     * 发布已取消
     */
    @Override
    public void onPublishCancel() {

    }

    /**
     * 发布失败
     *
     * @param throwable
     */
    @Override
    public void onPublishError(Throwable throwable) {

    }

    /**
     * 点击了图片
     */
    @Override
    public void onPhotoClick(int position, List<PublishMediaRequest> dtoList) {
    }


    /**
     * 点击了添加图片
     *
     * @param dtoList
     */
    @Override
    public void onAddClick(List<PublishMediaRequest> dtoList) {
        // The add tile goes through the presenter with the adapter's list, the same path as the
        // photo button.
        getPresenter().choosePhoto(dtoList);
    }

    /**
     * 显示检测图片发生错误
     *
     * @param error
     */
    @Override
    public void showCheckArticleErrorTip(String error) {
        ToastUtils.showShort(error);
    }

    /**
     * 选择图片  跳转图片选择页面
     */
    @Override
    public void choosePhoto() {
        // The current media is converted to LocalMedia and handed to the picker; results return
        // under REQUEST_CODE_CHOOSE_PHOTO.
        PictureSelectorUtils.startForPostPhotoChoose(this, REQUEST_CODE_CHOOSE_PHOTO, ConvertUtil.LocalMediaconvertFrom(mPublishMediaView.getDataList()));
    }

    /**
     * 选择视频
     */
    @Override
    public void chooseVideo() {
        Intent i = new Intent(getActivity(), PostVideoActivity.class);
        // Unlike the automatic launch, cancelling this request keeps the screen open.
        startActivityForResult(i, REQUEST_CODE_CHOOSE_VIDEO);
    }

    /**
     * 视频帖子 选择了图片 提示更改帖子类型
     */
    @Override
    public void showGiveUpVideo() {
        DialogUtils.showCustomMessageDialog(getActivity(), "选择图片将会丢弃视频内容", "取消", "依然选择", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // Media is cleared before the picker opens, so a cancelled picker leaves the post
                // with no media.
                mPublishMediaView.clearMedia();
                choosePhoto();
            }
        });
    }

    /**
     * 图片帖子 选择了视频 提示是否更改帖子类型
     */
    @Override
    public void showGiveUpPhoto() {
        DialogUtils.showCustomMessageDialog(getActivity(), "选择视频将会丢弃图片内容", "取消", "依然选择", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // Same order as above: the photos are dropped before the video picker opens.
                mPublishMediaView.clearMedia();
                chooseVideo();
            }
        });
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void showGiveUpAllContent() {
        DialogUtils.showCustomMessageDialog(getActivity(), "是否放弃编辑内容", "否", "是", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // Confirming closes the whole activity and drops the edits; cancelling keeps
                // editing.
                finish();
            }
        });
    }

    @Override
    public String getEditTitleString() {
        return mEtTitle.getText().toString();
    }

    /**
     * A detached fragment has no activity, and then the call does nothing.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event consults goBack, and the method returns its inverse, so
        // true when the presenter keeps the screen open. Every other key or action also returns
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean finish = getPresenter().goBack(mPublishMediaView.getDataList());
            return !finish;
        }
        return true;
    }

    @Override
    protected String getCurrentPageName() {
        return "发贴发文字界面";
    }
}
