/*
 * Supplies a MagicIndicator CommonNavigator with one title per string in discoverCenterTab and a
 * single line indicator under the selected title. Each title is a ColorFlipPagerTitleView with a
 * normal and a selected color at 15sp. A tap only reports its index to the OnTitleViewClick
 * listener, so switching the page is left to whoever sets that listener.
 */
package com.melvabex.discovermodule.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.view.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DiscoverTitleAdapter extends CommonNavigatorAdapter {

    private String[] discoverCenterTab;
    private OnTitleViewClick onTitleViewClick;

    public DiscoverTitleAdapter(String[] discoverCenterTab) {
        this.discoverCenterTab = discoverCenterTab;
    }

    @Override
    public int getCount()
    {
        // A null or empty array counts as zero tabs, so no titles are built and discoverCenterTab
        // is never indexed.
        return ObjectUtils.isEmpty(discoverCenterTab) ? 0 : discoverCenterTab.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new view is built on every call, with no reuse between calls.
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(discoverCenterTab[index]);
        titleView.setNormalColor(context.getResources().getColor(R.color.text_color_5));
        titleView.setSelectedColor(context.getResources().getColor(R.color.text_color_3));
        titleView.setTextSize(15f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after the titles exist still
                // works; if it is null, taps do nothing.
                if (onTitleViewClick != null) {
                    onTitleViewClick.onTitleViewClick(index);
                }
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In MODE_EXACTLY the line takes the fixed width set below rather than the width of the
        // title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Sets the line to 4dp high, 16dp wide, with a 2dp corner radius, each converted by screen
        // density; at density 3 that gives 12px, 48px and 6px.
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // The 6dp vertical offset is converted with ConvertUtils rather than UIUtil; both turn dp
        // into pixels.
        indicator.setYOffset(ConvertUtils.dp2px(6f));
        indicator.setColors(context.getResources().getColor(R.color.app_primary_color));
        return indicator;
    }

    public void setOnTitleViewClick(OnTitleViewClick onTitleViewClick) {
        this.onTitleViewClick = onTitleViewClick;
    }

    public interface OnTitleViewClick{
        void onTitleViewClick(int index);
    }
}
