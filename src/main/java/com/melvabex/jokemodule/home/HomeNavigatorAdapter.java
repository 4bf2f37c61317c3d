/*
 * Supplies a MagicIndicator common navigator with one tab title per JokeCategory, plus a line
 * indicator. Each title shows the category's desc, switches between two resource colours, and
 * reports clicks by index to an optional listener. While building the titles it keeps the view of
 * the category whose code is FOLLOW, which callers can fetch later through getAttentionTitleView.
 */
package com.melvabex.jokemodule.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.home.widget.HomeIndicatorTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The list is held by reference, not copied, and getCount reads its size on every call.
     */
    private List<JokeCategory> mData;
    private OnTabChooseListener mOnTabChooseListener;
    /**
     * Stays null until getTitleView builds the FOLLOW tab. If the titles are built again, it
     * points to the newest view.
     */
    private TextView mAttentionTitleView;

    public HomeNavigatorAdapter(List<JokeCategory> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        String title = mData.get(index).getDesc();
        HomeIndicatorTitleView simplePagerTitleView = new HomeIndicatorTitleView(context);
        simplePagerTitleView.setText(title);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_5));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_color_3));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (mOnTabChooseListener != null)
                    mOnTabChooseListener.onTabChoose(index);
            }
        });
        // The match is case-sensitive, and a category with a null code throws NullPointerException
        // here.
        if (mData.get(index).getCode().equals("FOLLOW")) {
            mAttentionTitleView = simplePagerTitleView;
        }
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the indicator use the fixed line width set below.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px turns dp into pixels for the screen density. At density 3, the height 4 becomes
        // 12px, the width 16 becomes 48px and the radius 2 becomes 6px, which is half the height,
        // so the ends are fully round.
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setYOffset(ConvertUtils.dp2px(2f));
        indicator.setColors(context.getResources().getColor(R.color.app_primary_color));
        return indicator;
    }

    public void setOnTabChooseListener(OnTabChooseListener onTabChooseListener) {
        mOnTabChooseListener = onTabChooseListener;
    }

    public interface OnTabChooseListener {
        void onTabChoose(int index);
    }

    /**
     * Returns null if no category has code FOLLOW or its title has not been built yet.
     */
    public TextView getAttentionTitleView(){
        return mAttentionTitleView;
    }
}
