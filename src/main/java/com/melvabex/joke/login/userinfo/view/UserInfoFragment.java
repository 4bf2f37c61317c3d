/*
 * Lets the user edit avatar, nickname, signature and sex and save them through the presenter.
 * initValues styles the top bar, registers listeners and then fills the views from the UserInfo
 * held by UserManagerUtil. Tapping the avatar asks for camera and storage permissions and opens
 * the picture selector. onActivityResult keeps the cropped path of the first pick in headLocalPath
 * and previews it. The top bar's right button sends headLocalPath with the current texts and sex
 * to the presenter. On success, onUpdateUserInfoSuccess posts EditUserInfoSuccess, shows a toast
 * and closes the activity.
 */
package com.melvabex.joke.login.userinfo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.EditTextUtils;
import com.melvabex.joke.baselibrary.utils.PictureSelectorUtils;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.EditUserInfoSuccess;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.userinfo.presenter.UserInfoContract;
import com.melvabex.joke.login.utils.UserManagerUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseMvpFragment<UserInfoContract.Presenter> implements UserInfoContract.View {

    @BindView(R2.id.topBar)
    Topbar topBar;
    @BindView(R2.id.etNickName)
    EditText etNickName;
    @BindView(R2.id.etSignature)
    EditText etSignature;
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R2.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;

    /**
     * Values read from the stored UserInfo only to fill the views; saving reads the EditTexts
     * instead.
     */
    private String nickName;
    private String avatarUrl;
    private String signature;
    /**
     * Sex codes matching the three radio buttons; fillData maps a code to a button and the check
     * listener maps it back.
     */
    private final int SEX_OTHER = 0;
    private final int SEX_MAN = 1;
    private final int SEX_WOMEN = 2;
    /**
     * Current sex code, seeded from UserInfo, then kept in step with the radio group and sent as
     * is on save.
     */
    private int sex = SEX_OTHER;
    /**
     * Host activity captured in initView and used for image loading, the picture selector and
     * finishing.
     */
    private Activity act;

    /**
     * Cropped path of the newly picked avatar. It stays null until a pick succeeds and is passed
     * to the presenter either way.
     */
    private String headLocalPath;
    /**
     * Shared by PictureSelectorUtils.start and onActivityResult to recognise the selector's
     * result.
     */
    private final int REQUEST_CODE = 100;
    private RxPermissions rxPermissions;

    public static UserInfoFragment getInstance() {
        return new UserInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_user_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act = getActivity();
    }

    @Override
    public void initValues(Bundle arguments) {

        TextView tv_right = topBar.getTv_right();
        if (tv_right != null) {
            tv_right.setTextColor(getResources().getColor(R.color.text_color_1));
            topBar.getTv_right().setTypeface(Typeface.DEFAULT_BOLD);
            topBar.getTv_right().setTextSize(14);
        }

        // Listeners are registered before fillData, so the radioGroup.check in fillData also runs
        // the check listener and sets sex from the checked button.
        initListeners();

        UserInfo userInfo = UserManagerUtil.getInstance().getUserInfo();
        // With no stored UserInfo the views keep their layout defaults and sex stays SEX_OTHER.
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            avatarUrl = userInfo.getHeadPic();
            signature = userInfo.getSignature();
            sex = userInfo.getSex();
            fillData();
        }

    }

    private void initListeners() {
        topBar.setOnClickTopbarRightListener(new Topbar.OnClickTopbarRightListener() {
            @Override
            public void onClickTopbarRight() {
                // These locals shadow the fields: the save takes what is typed now, not the values
                // loaded at start.
                String nickName = etNickName.getText().toString();
                String signature = etSignature.getText().toString();
                getPresenter().updateUserInfo(act, headLocalPath, nickName, signature, sex);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.check(checkedId);
                if (R.id.rb_other == checkedId) {
                    sex = SEX_OTHER;
                } else if (checkedId == R.id.rb_man) {
                    sex = SEX_MAN;
                } else if (checkedId == R.id.rb_women) {
                    sex = SEX_WOMEN;
                }
            }
        });
    }

    @OnClick(R2.id.sdvAvatar)
    public void onViewClicked() {
        UserActionLog.clickUpdateAvatar();
        gotoPhoto();
    }

    private void fillData() {
        MyImageLoaderHelper.with(act)
                .load(avatarUrl)
                .target(sdvAvatar)
                .error(R.drawable.personal_icon_defaultpic)
                .placeHolder(R.drawable.personal_icon_defaultpic)
                .execute();
        etNickName.setText(StringUtils.null2Length0(nickName));
        EditTextUtils.moveCursorToLast(etNickName);
        etSignature.setText(StringUtils.null2Length0(signature));
        EditTextUtils.moveCursorToLast(etSignature);
        // A sex code other than 0, 1 or 2 checks no button and leaves the group as laid out.
        switch (sex) {
            case SEX_OTHER:
                radioGroup.check(R.id.rb_other);
                break;
            case SEX_MAN:
                radioGroup.check(R.id.rb_man);
                break;
            case SEX_WOMEN:
                radioGroup.check(R.id.rb_women);
                break;
        }
    }

    private void gotoPhoto() {
        // Created on the first tap and reused for later ones.
        if (ObjectUtils.isEmpty(rxPermissions)) {
            rxPermissions = new RxPermissions(getActivity());
        }
        rxPermissions.request(
                Manifest.permission.CAMERA, 
                Manifest.permission.READ_EXTERNAL_STORAGE, 
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true only when all three permissions are granted;
                        // any refusal shows a failure toast and opens nothing.
                        if (granted != null && granted) {
                            PictureSelectorUtils.start(act, REQUEST_CODE);
                        } else {
                            ToastUtils.showShort("申请权限失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other requests and cancelled picks. Only the first item of the selection is
        // used, and its cut path is both stored for saving and previewed.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ObjectUtils.isEmpty(selectList)) return;
            LocalMedia localMedia = selectList.get(0);

            headLocalPath = localMedia.getCutPath();
            MyImageLoaderHelper.with(act)
                    .load(new File(headLocalPath))
                    .target(sdvAvatar)
                    .error(R.drawable.home_icon_loading_defaultpic)
                    .placeHolder(R.drawable.home_icon_loading_defaultpic)
                    .execute();
        }
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        // Posts the event so subscribers can react to the new profile, then shows a toast and
        // closes the host activity.
        EventBus.getDefault().post(new EditUserInfoSuccess(true));
        ToastUtils.showShort("修改成功");
        finish(act);
    }

    private void finish(Activity activity) {
        // act is null if initView never ran, and the guard skips finishing in that case.
        if (activity != null) activity.finish();
    }

    @Override
    protected String getCurrentPageName() {
        // The page name comes from a string resource.
        return getResources().getString(R.string.user_user_info);
    }
}
