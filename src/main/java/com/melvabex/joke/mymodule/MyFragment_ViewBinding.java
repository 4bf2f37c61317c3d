/*
 * Connects MyFragment to its layout through ButterKnife. The constructor finds each view by id in
 * the given root view, assigns the seven view fields the fragment reads, and attaches click
 * listeners that call the fragment's @OnClick handlers. Every view that received a listener is
 * also kept in a private field so that unbind can detach it later. unbind reverses all of this
 * once; a second call throws.
 */
package com.melvabex.joke.mymodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.widget.PersonalDataView;
import com.melvabex.joke.mymodule.view.MySwitchButtonItemView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it, and a null value marks the bindings as already cleared.
   */
  private MyFragment target;

  /**
   * Each of these thirteen fields holds one view that received a click listener, kept only so
   * unbind can remove that listener.
   */
  private View view2131493204;

  private View view2131493318;

  private View view2131493090;

  private View view2131493091;

  private View view2131493295;

  private View view2131493323;

  private View view2131493299;

  private View view2131493298;

  private View view2131493310;

  private View view2131493178;

  private View view2131493179;

  private View view2131493176;

  private View view2131493183;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from this description string in the error. A view that is both a field and a click target is
    // found once, cast to the field's type, then given a listener.
    view = Utils.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar' and method 'onSdvAvatarClicked'");
    target.sdvAvatar = Utils.castView(view, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    view2131493204 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSdvAvatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onTvNicknameClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view2131493318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNicknameClicked();
      }
    });
    // These three views are only stored as fields and get no listener; the fragment wires the
    // night-mode switch itself.
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.rlNightMode = Utils.findRequiredViewAsType(source, R.id.rl_night_mode, "field 'rlNightMode'", MySwitchButtonItemView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", PersonalDataView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onLlFansClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", PersonalDataView.class);
    view2131493090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onLlFollowClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", PersonalDataView.class);
    view2131493091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFollowClicked();
      }
    });
    // Click-only views from here on: the fragment gets no field for them, only its handler is
    // called.
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'onTvCardClicked'");
    view2131493295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onTvPraiseClicked'");
    view2131493323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPraiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onTvCommentClicked'");
    view2131493299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onTvCollectionClicked'");
    view2131493298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCollectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onTvHistoryClicked'");
    view2131493310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onLlLoginClicked'");
    view2131493178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_market, "method 'onLlMarketClicked'");
    view2131493179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlMarketClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onLlFeedbackClicked'");
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onLlSettingClicked'");
    view2131493183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlSettingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled; if the field is already null, unbind
    // has run before and this is reported as an error.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the old view tree.
    target.sdvAvatar = null;
    target.tvNickname = null;
    target.tvSignature = null;
    target.rlNightMode = null;
    target.llPraise = null;
    target.llFans = null;
    target.llFollow = null;

    // Each stored view loses its listener, so it no longer reaches the fragment through the
    // anonymous listener, and then the stored reference is dropped.
    view2131493204.setOnClickListener(null);
    view2131493204 = null;
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
    view2131493090.setOnClickListener(null);
    view2131493090 = null;
    view2131493091.setOnClickListener(null);
    view2131493091 = null;
    view2131493295.setOnClickListener(null);
    view2131493295 = null;
    view2131493323.setOnClickListener(null);
    view2131493323 = null;
    view2131493299.setOnClickListener(null);
    view2131493299 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493183.setOnClickListener(null);
    view2131493183 = null;
  }
}
