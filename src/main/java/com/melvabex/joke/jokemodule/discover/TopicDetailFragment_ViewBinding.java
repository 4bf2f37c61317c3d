/*
 * Binds TopicDetailFragment's annotated view fields to views found by id in the inflated layout,
 * after the base class binds its own fields, and clears them again on unbind. Each lookup requires
 * the view to exist with the stated type, and a binding can be unbound only once.
 */
package com.melvabex.joke.jokemodule.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment_ViewBinding;

public class TopicDetailFragment_ViewBinding extends JokeListFragment_ViewBinding {
  private TopicDetailFragment target;

  @UiThread
  public TopicDetailFragment_ViewBinding(TopicDetailFragment target, View source) {
    // Base bindings run first, so the parent fragment's fields are set before these ones.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecycleView'", HeaderAndFooterRecycleView.class);
    target.mFlGloadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_gloading_container, "field 'mFlGloadingContainer'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.Rl_topicdetail_titlebar, "field 'titleBar'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_topicdetail, "field 'imageView'", MyLoadImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention_btn, "field 'tv_attention'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_topicdetail_bar = Utils.findRequiredViewAsType(source, R.id.ll_topicdetail_bar, "field 'll_topicdetail_bar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_empty_back = Utils.findRequiredViewAsType(source, R.id.iv_empty_back, "field 'iv_empty_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mRecycleView = null;
    target.mFlGloadingContainer = null;
    target.titleBar = null;
    target.imageView = null;
    target.tv_attention = null;
    target.tv_title = null;
    target.ll_topicdetail_bar = null;
    target.ivBack = null;
    target.iv_empty_back = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
