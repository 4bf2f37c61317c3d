/*
 * Feeds a MagicIndicator navigator with one bold-on-select title per string in the given array and
 * a fixed 16dp by 4dp rounded line under the selected title. Title taps are passed by index to one
 * optional listener, which the host uses to move its pager.
 */
package com.melvabex.joke.login.topicattention;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.login.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DiscoverTitleAdapter extends CommonNavigatorAdapter {

    private OnTitleViewClick onTitleViewClick;
    private String[] discoverCenterTab;


    public DiscoverTitleAdapter(String[] discoverCenterTab) {
        this.discoverCenterTab = discoverCenterTab;
    }

    @Override
    public int getCount() {
        // A null or empty array yields zero titles instead of an exception.
        return ObjectUtils.isEmpty(discoverCenterTab) ? 0 : discoverCenterTab.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        // The navigator asks only for indexes below getCount, so this stays in bounds.
        simplePagerTitleView.setText(discoverCenterTab[index]);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_5));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_color_3));
        // The single-argument setTextSize uses sp, matching the 16sp set on selection.
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(onTitleViewClick != null) {
                    onTitleViewClick.onTitleViewClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed width below instead of the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        // The 6dp offset is converted with ConvertUtils, while the other sizes use UIUtil; both
        // turn dp into pixels.
        indicator.setYOffset(ConvertUtils.dp2px(6));
        indicator.setColors(context.getResources().getColor(R.color.app_primary_color));
        return indicator;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnTitleViewClick(OnTitleViewClick onTitleViewClick) {
        this.onTitleViewClick = onTitleViewClick;
    }

    public interface OnTitleViewClick {
        void onTitleViewClick(int index);
    }
}
