/*
 * Extends the shared item binding with the photo grid. The constructor binds all the shared views
 * first, then the grid by its id. unbind clears the grid field before delegating to the base
 * unbind, which keeps the double-unbind check.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.jokemodule.R;

/**
 * 图片段子
 */
public class JokeListPhotoHolder_ViewBinding extends JokeListBaseHolder_ViewBinding {
    private JokeListPhotoHolder target;

    @UiThread
    public JokeListPhotoHolder_ViewBinding(JokeListPhotoHolder target, View source) {
        super(target, source);
        this.target = target;

        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photo_grid_view, "field 'photoGridView'", ImageGridView.class);
    }

    @Override
    public void unbind() {
        JokeListPhotoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoGridView = null;

        super.unbind();
    }
}
