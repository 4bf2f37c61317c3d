package com.melvabex.joke.jokemodule.homelist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment_ViewBinding;

public class HomeListFragment_ViewBinding extends JokeListFragment_ViewBinding {
  private HomeListFragment target;

  private View viewIvJokelistRefreshBtn;

  @UiThread
  public HomeListFragment_ViewBinding(final HomeListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvFirstBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg_01, "field 'mIvFirstBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_jokelist_refresh_btn, "field 'mIvRefreshLayout' and method 'onFloatButtonRefresh'");
    target.mIvRefreshLayout = Utils.castView(view, R.id.iv_jokelist_refresh_btn, "field 'mIvRefreshLayout'", ImageView.class);
    viewIvJokelistRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatButtonRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    HomeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFirstBg = null;
    target.mIvRefreshLayout = null;

    viewIvJokelistRefreshBtn.setOnClickListener(null);
    viewIvJokelistRefreshBtn = null;

    super.unbind();
  }
}
