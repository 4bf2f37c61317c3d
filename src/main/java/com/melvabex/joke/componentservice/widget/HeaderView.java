/*
 * Shows a user's avatar as a circular Fresco image with a sex badge, and opens that user's
 * personal homepage when tapped. Every constructor calls init, which inflates the layout and sets
 * up the image hierarchy. initUser then stores the user, loads the avatar and picks the badge. The
 * click listener reads the stored user, so a tap before initUser, or for a user without an id,
 * does nothing.
 */
package com.melvabex.joke.componentservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;

public class HeaderView extends FrameLayout {

    /**
     * Public so callers can reach the avatar view directly; it is found and given its hierarchy in
     * init.
     */
    public MyLoadImageView mImageView;

    private ImageView mIvSex;

    /**
     * Null until initUser runs; from then on it is never null, because initUser substitutes an
     * empty UserInfo for null.
     */
    private UserInfo mUserInfo;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        View.inflate(context, R.layout.layout_header_view, this);
        mImageView = findViewById(R.id.miv);
        mIvSex = findViewById(R.id.iv_sex);
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());

        // The avatar is rounded to a circle. The placeholder shows until the real image loads, and
        // both are center-cropped to fill the view.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5);
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = builder
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(R.drawable.home_icon_loading_defaultpic)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        mImageView.setHierarchy(hierarchy);


        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for both a missing user and an empty id, so the router is only called
                // with a real target.
                if (mUserInfo == null || ObjectUtils.isEmpty(mUserInfo.getUserId())) {
                    return;
                }
                UserUIRouterHelper.startPersonalHomepageActivity(getContext(), mUserInfo.getUserId());
            }
        });
    }


    public void initUser(UserInfo userInfo) {
        // Replacing null with an empty UserInfo keeps the getters below from failing. The click
        // listener then sees an empty id and ignores taps.
        this.mUserInfo = (userInfo == null ? new UserInfo() : userInfo);
        // null2Length0 turns a null URL into an empty string, so a missing head picture reaches
        // setImageURI as "" rather than null.
        mImageView.setImageURI(StringUtils.null2Length0(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(mUserInfo.getHeadPic())));
        // Made visible first because an earlier call may have hidden it in the default branch, and
        // a reused view would otherwise keep it hidden.
        mIvSex.setVisibility(View.VISIBLE);
        // A sex of 1 shows the male badge and 2 the female badge; any other value hides the badge.
        switch (mUserInfo.getSex()) {
            case 1:
                mIvSex.setImageResource(R.drawable.sex_male);
                break;
            case 2:
                mIvSex.setImageResource(R.drawable.sex_female);
                break;
            default:
                mIvSex.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets callers override the badge; the next initUser call sets the visibility again from the
     * user's sex.
     */
    public void setSexVisibility(int visibility) {
        mIvSex.setVisibility(visibility);
    }
}
