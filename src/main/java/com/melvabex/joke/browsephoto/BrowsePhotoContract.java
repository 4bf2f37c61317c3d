/*
 * Declares the view and presenter pair for photo browsing: the presenter saves the current photo,
 * opens sharing and toggles an article's like, and the view hears whether a save succeeded or
 * failed.
 */
package com.melvabex.joke.browsephoto;

import android.content.Context;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public class BrowsePhotoContract {
    interface View extends BaseView<Presenter> {


        void savePhotoSuccess();

        void savePhotoFailed(Error error);

    }

    interface Presenter extends BasePresenter {

        void savePhoto(BrowsePhotoBean browsePhotoBean, Context context, int currentPositon);

        void share(BrowsePhotoBean browsePhotoBean, Context context);

        void likeArtic(JokeArticle jokeArticle, TextView likeText);

    }
}
