/*
 * Binds the fragment's root layout and status container fields to views looked up by id, on top of
 * the base list fragment's bindings. unbind clears them again.
 */
package com.melvabex.joke.jokemodule.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment_ViewBinding;

public class CollectListFragment_ViewBinding extends JokeListFragment_ViewBinding {
  private CollectListFragment target;

  @UiThread
  public CollectListFragment_ViewBinding(CollectListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mFlGloadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_gloading_container, "field 'mFlGloadingContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CollectListFragment target = this.target;
    // A second unbind fails fast, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mFlGloadingContainer = null;

    // Fields of this class are cleared before super.unbind releases the base fields.
    super.unbind();
  }
}
