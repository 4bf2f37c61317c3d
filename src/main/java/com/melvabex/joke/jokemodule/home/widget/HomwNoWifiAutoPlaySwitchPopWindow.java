/*
 * Popup holding one switch that shows and edits the setting for auto-playing video when not on
 * Wi-Fi. The constructor inflates the layout, reads the current value from MyServiceHelper into
 * the switch, and sets the popup to full width. Each toggle is written straight back through the
 * same helper.
 */
package com.melvabex.joke.jokemodule.home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.jokemodule.R;

public class HomwNoWifiAutoPlaySwitchPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener{

    public HomwNoWifiAutoPlaySwitchPopWindow(Context context) {
        super(context);
        View conentView = View.inflate(context, R.layout.joke_home_nowifi_autoplay_switch_layout,null);
        conentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        SwitchButton switchButton = (SwitchButton) conentView.findViewById(R.id.switchbutton);
        // The listener is attached before setChecked, so setting the initial state can fire
        // onCheckedChanged, which writes back the value just read.
        switchButton.setOnCheckedChangeListener(this);

        boolean isChecked = MyServiceHelper.getInstance().getAllowAutoPlayVideoNoWifi();
        switchButton.setChecked(isChecked);
        setContentView(conentView);
        // A fully transparent background lets the inflated layout supply all visible styling.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved on every toggle, so closing the popup needs no extra save step.
        MyServiceHelper.getInstance().setAllowAutoPlayVideoNoWifi(isChecked);
    }
}
