/*
 * Butter Knife binding for EditArticleFragment. The constructor finds the fragment's views in the
 * inflated source, assigns its fields and wires three click handlers, and unbind undoes all of it.
 * The clickable views are kept in fields so unbind can remove their listeners. unbind may run
 * once, and after it the fragment's view fields are null.
 */
package com.melvabex.joke.postedmodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.postedmodule.R;

public class EditArticleFragment_ViewBinding implements Unbinder {
  private EditArticleFragment target;

  private View chooseVideoView;
  private View choosePhotoView;
  private View publishView;

  @UiThread
  public EditArticleFragment_ViewBinding(final EditArticleFragment target, View source) {
    this.target = target;

    // The required-view lookups throw an exception naming the field when an id is missing or has
    // the wrong type, so layout mismatches show up at bind time.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_choose_video, "field 'mIvChooseVideo' and method 'chooseVideoClick'");
    target.mIvChooseVideo = Utils.castView(view, R.id.iv_choose_video, "field 'mIvChooseVideo'", ImageView.class);
    chooseVideoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
    // posted after the first, so a quick double tap reaches chooseVideoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_photo, "field 'mIvChoosePhoto' and method 'choosePhotoClick'");
    target.mIvChoosePhoto = Utils.castView(view, R.id.iv_choose_photo, "field 'mIvChoosePhoto'", ImageView.class);
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'publishClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
    target.mPublishMediaView = Utils.findRequiredViewAsType(source, R.id.publish_media_view, "field 'mPublishMediaView'", PublishMediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditArticleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtTitle = null;
    target.mIvChooseVideo = null;
    target.mIvChoosePhoto = null;
    target.mTvPublish = null;
    target.mPublishMediaView = null;

    // Listeners are removed so these views no longer hold references back to the fragment.
    chooseVideoView.setOnClickListener(null);
    chooseVideoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
