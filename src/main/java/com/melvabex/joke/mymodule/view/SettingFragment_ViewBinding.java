/*
 * Binds SettingFragment's view fields and click handlers to a layout root and undoes both in
 * unbind. A view that needs both a field and a click handler is found once with findRequiredView,
 * cast for the field and kept in a private field, so that unbind can detach its listener. Views
 * with only a click handler are kept the same way. Each click handler forwards to the matching
 * @OnClick method of the fragment.
 */
package com.melvabex.joke.mymodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.mymodule.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null value to detect a second call.
   */
  private SettingFragment target;

  private View rlClearCacheView;

  private View tvExitView;

  private View rlUpdateView;

  private View rlPrivacyView;

  private View rlUserAgreementView;

  /**
   * target is final because the anonymous click handlers capture it; they call the fragment
   * directly, not through this field.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.btnContentPush = Utils.findRequiredViewAsType(source, R.id.btn_content_push, "field 'btnContentPush'", SwitchButton.class);
    target.rlAutoPlay = Utils.findRequiredViewAsType(source, R.id.rl_auto_play, "field 'rlAutoPlay'", MySwitchButtonItemView.class);
    target.rlAllowAutoPlayNoWifi = Utils.findRequiredViewAsType(source, R.id.rl_allow_auto_play_no_wifi, "field 'rlAllowAutoPlayNoWifi'", MySwitchButtonItemView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    View view = Utils.findRequiredView(source, R.id.rl_clearCache, "field 'rlClearCache' and method 'onLlClearCacheClicked'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clearCache, "field 'rlClearCache'", MySingleItemView.class);
    rlClearCacheView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous click, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    // rl_update, rl_privacy and rl_userAgreement have no field in the fragment, so only the
    // listener is attached and the view is remembered.
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onLlUpdateClicked'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClickPrivacy'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userAgreement, "method 'onClickUserAgreement'");
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContentPush = null;
    target.rlAutoPlay = null;
    target.rlAllowAutoPlayNoWifi = null;
    target.rlClearCache = null;
    target.tvExit = null;
    target.tvVersion = null;
    target.progress = null;
    target.llClearCache = null;

    // Listeners are removed from the remembered views so that those views no longer reach the
    // fragment through them.
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
  }
}
