/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator common navigator, with
 * one title per string in the array given to the constructor. The navigator reads getCount for the
 * number of tabs, builds each title through getTitleView, and builds one indicator through
 * getIndicator. A selected title switches to bold and the selected color, and a deselected title
 * switches back to normal weight and the normal color. A tap on a title is passed out through the
 * OnTitleViewClick callback with that title's index.
 */
package com.melvabex.joke.login.userinfo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.login.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PersonalHomepageTitleAdapter extends CommonNavigatorAdapter {
    private String[] messageCenterTab;

    public PersonalHomepageTitleAdapter(Context context, String[] messageCenterTab) {
        this.messageCenterTab = messageCenterTab;
    }

    @Override
    public int getCount() {
        // A null array and a zero-length array both give zero tabs, so the navigator builds no
        // titles.
        return ObjectUtils.isEmpty(messageCenterTab) ? 0 : messageCenterTab.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The super calls keep the library's own color transition, and the typeface change is
        // added on top of it.
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        };
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_color_5));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_color_3));
        // Relies on index being below getCount(), so that it stays inside the array bounds.
        simplePagerTitleView.setText(messageCenterTab[index]);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a callback set after the titles are built
                // still gets the taps. With no callback set, taps do nothing.
                if (null != onTitleViewClick) {
                    onTitleViewClick.onTitleViewClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 16dp width set below instead of taking the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setYOffset(UIUtil.dip2px(context, 5));
        // During a swipe the two ends of the line move on different curves: the start end
        // accelerates and the end end decelerates with factor 2.0.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.app_primary_color));
        return indicator;
    }

    private OnTitleViewClick onTitleViewClick;

    public void setOnTitleViewClick(OnTitleViewClick onTitleViewClick) {
        this.onTitleViewClick = onTitleViewClick;
    }

    /**
     * Receives the zero-based position of the tapped title.
     */
    public interface OnTitleViewClick {
        void onTitleViewClick(int position);
    }
}
