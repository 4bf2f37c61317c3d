/*
 * Binds UserInfoFragment's top bar, nickname and signature inputs, sex radio group and avatar. It
 * sends avatar clicks to onViewClicked. Unbind nulls all five fields and removes the avatar's
 * listener.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.login.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * The avatar is kept here so unbind can remove its listener after the target's fields are
   * nulled.
   */
  private View viewSdvAvatar;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", Topbar.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.etSignature, "field 'etSignature'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The message names both the field and the click method, so a missing sdvAvatar id reports
    // both.
    view = Utils.findRequiredView(source, R.id.sdvAvatar, "field 'sdvAvatar' and method 'onViewClicked'");
    target.sdvAvatar = Utils.castView(view, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    viewSdvAvatar = view;
    // Debouncing drops a tap that follows right after another, so a double tap opens the avatar
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etNickName = null;
    target.etSignature = null;
    target.radioGroup = null;
    target.sdvAvatar = null;

    // Removing the listener stops the avatar view from holding the unbound fragment.
    viewSdvAvatar.setOnClickListener(null);
    viewSdvAvatar = null;
  }
}
