/*
 * Binds interaction rows: reply text, upvote icon, deleted marker, the referenced comment or
 * article text, its picture with a video icon, and the reply's own image grid or video cover. The
 * super constructor binds the shared header fields first, so these lookups add to an already
 * partly filled holder. unbind clears these ten fields and then calls the base unbind. A second
 * call throws here before the base is reached.
 */
package com.melvabex.joke.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.message.R;

public class InteractMessageAdapter$InteractViewHolder_ViewBinding extends InteractMessageAdapter$BaseViewHolder_ViewBinding {
  private InteractMessageAdapter.InteractViewHolder target;

  @UiThread
  public InteractMessageAdapter$InteractViewHolder_ViewBinding(InteractMessageAdapter.InteractViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tv_reply_content'", TextView.class);
    target.iv_reply_digg = Utils.findRequiredViewAsType(source, R.id.iv_reply_digg, "field 'iv_reply_digg'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // The field tv_criticContent is filled from the tv_content id, so the layout id and the field
    // name differ.
    target.tv_criticContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_criticContent'", TextView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", SimpleDraweeView.class);
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.imageGridView, "field 'imageGridView'", ImageGridView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.videoCover, "field 'videoCover'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    InteractMessageAdapter.InteractViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reply_content = null;
    target.iv_reply_digg = null;
    target.tv_delete = null;
    target.tv_criticContent = null;
    target.sv_content = null;
    target.rlPicture = null;
    target.iv_video = null;
    target.imageGridView = null;
    target.rlVideo = null;
    target.videoCover = null;

    super.unbind();
  }
}
