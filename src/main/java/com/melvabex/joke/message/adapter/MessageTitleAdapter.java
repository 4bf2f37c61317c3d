/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator navigator built over a
 * fixed array of tab labels. The navigator asks for the count, then one title view per index and
 * one indicator. Each title view forwards its click to an optional listener as a tab position. As
 * titles are built, the one at index 0 is kept as the interactive title and any other index is
 * kept as the system title. Callers can reach those views through the getters only after the
 * navigator has created them.
 */
package com.melvabex.joke.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.message.R;
import com.melvabex.discovermodule.view.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageTitleAdapter extends CommonNavigatorAdapter {
    private Context context;
    /**
     * Tab labels in display order; the array length decides how many tabs exist.
     */
    private String[] messageCenterTab;
    /**
     * Optional listener; clicks are ignored while it is null, which is the case until
     * setOnTitleViewClick is called.
     */
    private OnTitleViewClick onTitleViewClick;
    /**
     * Title view built for index 0; null until getTitleView has run for that index.
     */
    private SimplePagerTitleView interactiveTitleView;
    /**
     * Title view built for the latest index other than 0; with more than two tabs, each new one
     * replaces the previous.
     */
    private SimplePagerTitleView systemTitleView;

    public MessageTitleAdapter(Context context, String[] messageCenterTab) {
        this.context = context;
        this.messageCenterTab = messageCenterTab;
    }

    @Override public int getCount() {
        // A null or empty array gives zero tabs, so the navigator builds no titles.
        return ObjectUtils.isEmpty(messageCenterTab) ? 0 : messageCenterTab.length;
    }

    @Override public IPagerTitleView getTitleView(final Context context, final int index) {
        ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(messageCenterTab[index]);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onTitleViewClick != null) {
                    // Reports the index captured when this view was built, which is the tab
                    // position.
                    onTitleViewClick.onTitleViewClick(index);
                }
            }
        });
        if (index == 0) {
            setInteractiveTitleView(simplePagerTitleView);
        } else {
            setSystemTitleView(simplePagerTitleView);
        }
        return simplePagerTitleView;
    }

    @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed width set below instead of following the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setYOffset(UIUtil.dip2px(context, 7));
        // The accelerating start and decelerating end make the line's two edges move at different
        // speeds during a swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // One color, taken from the app's primary color resource.
        indicator.setColors(context.getResources().getColor(R.color.app_primary_color));
        return indicator;
    }

    public SimplePagerTitleView getInteractiveTitleView() {
        return interactiveTitleView;
    }

    public void setInteractiveTitleView(SimplePagerTitleView interactiveTitleView) {
        this.interactiveTitleView = interactiveTitleView;
    }

    public SimplePagerTitleView getSystemTitleView() {
        return systemTitleView;
    }

    public void setSystemTitleView(SimplePagerTitleView systemTitleView) {
        this.systemTitleView = systemTitleView;
    }

    public void setOnTitleViewClick(OnTitleViewClick onTitleViewClick) {
        this.onTitleViewClick = onTitleViewClick;
    }

    public interface OnTitleViewClick {
        void onTitleViewClick(int position);
    }
}
