/*
 * Shows a user's profile summary: the avatar header, the praise, fans and follow counts, the
 * signature, a follow button and a sex label. setData must be called first, because it stores the
 * UserInfo that every later method reads and writes and fills all the views from it.
 * changeFollowState(int) stores a new follow status, redraws the follow button and changes the
 * shown fan count locally. Taps on the fans and follow rows open their list screens for this user,
 * and a tap on the avatar opens a photo browser for the head picture.
 */
package com.melvabex.joke.login.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.PersonalDataView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.attention.user.fans.FansActivity;
import com.melvabex.joke.login.topicattention.AttentionActivity;

import java.util.ArrayList;

public class PersonalInfoView extends LinearLayout {

    private String TAG = PersonalInfoView.class.getSimpleName();

    @BindView(R2.id.header_view)
    HeaderView headerView;
    @BindView(R2.id.ll_praise)
    PersonalDataView llPraise;
    @BindView(R2.id.ll_fans)
    PersonalDataView llFans;
    @BindView(R2.id.ll_follow)
    PersonalDataView llFollow;
    @BindView(R2.id.tv_signature)
    TextView tvSignature;
    @BindView(R2.id.tv_follow)
    TextView tvFollow;
    @BindView(R2.id.tv_sex)
    TextView tvSex;

    public PersonalInfoView(Context context) {
        this(context, null);
    }

    public PersonalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        // Inflating with this view as root attaches the layout and returns this view, so bind
        // connects the annotated fields to this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.user_personal_info_personal_homepage, this);
        ButterKnife.bind(view);
    }

    /**
     * 个人中心数据
     */
    private UserInfo userInfo;

    /**
     * A null argument is replaced by an empty UserInfo, so the views below can be filled without
     * null checks on the object.
     */
    public void setData(UserInfo mUserInfo) {
        userInfo = null == mUserInfo ? new UserInfo() : mUserInfo;

        headerView.initUser(userInfo);
        // The sex is shown in tvSex further down, so the header's own sex display is hidden.
        headerView.setSexVisibility(View.GONE);

        llPraise.setTvCount(userInfo.getUpNum());
        llFans.setTvCount(userInfo.getFansNum());
        llFollow.setTvCount(userInfo.getFollowNum());

        // A null or empty signature falls back to the default signature string.
        tvSignature.setText(ObjectUtils.isEmpty(userInfo.getSignature()) ? getResources().getString(R.string.default_user_signature) : userInfo.getSignature());

        // This runs after userInfo is assigned because it reads the follow status and the user id
        // from it.
        changeFollowState();

        //性别
        int sex = userInfo.getSex();
        // Code 1 shows the male label and 2 the female label. Any other value, including 0, shows
        // the other label.
        if (sex == 1) {
            tvSex.setText(getResources().getString(R.string.user_sex_man));
        } else if (sex == 2) {
            tvSex.setText(getResources().getString(R.string.user_sex_women));
        } else {
            tvSex.setText(getResources().getString(R.string.user_info_sex_other));
        }
    }

    /**
     * 改变关注状态
     *
     */
    public void changeFollowState(int followStatus) {
        // Requires setData to have run, because userInfo is null until then. The status is stored
        // before the redraw because the redraw reads it.
        userInfo.setFollowStatus(followStatus);
        changeFollowState();

        // Each call moves the fan count by one according to the status, so repeating a call with
        // the same status moves the count again.
        byFollowStatusChangeFansCout(followStatus);
    }

    private void changeFollowState() {
        // The shared helper first styles the button from the follow status. On the user's own
        // profile the block below then replaces that text, color and background, so the block must
        // come after the helper call.
        UserInfoServiceHelper.getInstance().refreshAttentionBtn(userInfo, tvFollow, null);
        if (UserInfoServiceHelper.getInstance().isMine(userInfo.getUserId())) {
            tvFollow.setVisibility(VISIBLE);
            tvFollow.setText(getResources().getString(R.string.user_user_info));
            tvFollow.setTextColor(getResources().getColor(R.color.text_color_1));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.user_shape_mine));
        }
    }

    private void byFollowStatusChangeFansCout(int followStatus) {
        LogUtils.iTag(TAG, "onResult .....");
        // Status 3 lowers the fan count by one, and status 1 or 2 raises it by one. For example,
        // 10 fans become 9 after status 3 and 11 after status 1. Any other status leaves the count
        // unchanged.
        if (followStatus == 3) {
            //取消关注
            userInfo.setFansNum(userInfo.getFansNum() - 1);
            llFans.setTvCount(userInfo.getFansNum());
        } else if (followStatus == 1 || followStatus == 2) {
            //关注
            userInfo.setFansNum(userInfo.getFansNum() + 1);
            llFans.setTvCount(userInfo.getFansNum());
        }
    }

    @OnClick(R2.id.ll_fans)
    public void onLlFansClicked() {
        // userInfo stays null until setData runs, so taps before then are ignored.
        if (null == userInfo) {
            return;
        }
        // The screen is started from the top activity, not from this view's context.
        FansActivity.startActivity(ActivityUtils.getTopActivity(), userInfo.getUserId());
    }

    @OnClick(R2.id.ll_follow)
    public void onLlFollowClicked() {
        if (null == userInfo) {
            return;
        }
        AttentionActivity.startActivity(ActivityUtils.getTopActivity(), userInfo.getUserId());
    }

    @OnClick(R2.id.header_view)
    public void onViewClicked() {
        if (null == userInfo) {
            return;
        }
        // Builds a one-item gallery starting at position 0 with sharing hidden. The head picture
        // URL serves as the full image, the thumbnail and the download source.
        BrowsePhotoBean browsePhotoBean = new BrowsePhotoBean();
        browsePhotoBean.position = 0;
        browsePhotoBean.setHiddenShare(true);
        BrowseMedia browseMedia = new BrowseMedia();
        browseMedia.setType(BrowseMedia.NORMAL);
        browseMedia.setUrl(userInfo.getHeadPic());
        browseMedia.setThumbUrl(userInfo.getHeadPic());
        browseMedia.setDownLoadUrl(userInfo.getHeadPic());
        ArrayList<BrowseMedia> list = new ArrayList<>();
        list.add(browseMedia);
        browsePhotoBean.setBrowseMediaList(list);

        BrowsePhotoRouterHelper.startHeaderBrowseActivity(getContext(), browsePhotoBean, 0, headerView);
    }
}
