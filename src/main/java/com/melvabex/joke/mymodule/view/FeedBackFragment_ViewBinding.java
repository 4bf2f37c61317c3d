package com.melvabex.joke.mymodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melvabex.joke.mymodule.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View viewTvSubmit;
  private View viewTvCode;
  private View viewTvService;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.edtAdvise = Utils.findRequiredViewAsType(source, R.id.edt_advise, "field 'edtAdvise'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvContentLenght' and method 'onClickContentLenght'");
    target.tvContentLenght = Utils.castView(view, R.id.tv_code, "field 'tvContentLenght'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContentLenght();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onTvServiceViewClicked'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvServiceViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAdvise = null;
    target.tvContentLenght = null;
    target.tvSubmit = null;
    target.recyclerView = null;
    target.linearLayout = null;

    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
