/*
 * Pager adapter for the joke detail screen: page 0 is always a transparent placeholder, and each
 * later page shows one article. Only the first article page created is told to scroll to the
 * comment area, and every page gets the same comment id.
 */
package com.melvabex.joke.jokemodule.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import java.util.List;

/**
 * ViewPager分发携带着文章id、评论和评论id需要展示打开界面一些信息；
 * 设置mNeedToComment控制打开画面是否需要滑到评论区，只有第一次创建的文章页需要。
 */
public class JokeDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<JokeArticle> mJokeArticles;

    private boolean mNeedToComment;
    private String mCommentId;

    public JokeDetailViewPagerAdapter(FragmentManager fm, boolean needToComment, List<JokeArticle> jokeArticles, String commentId) {
        super(fm);
        mNeedToComment = needToComment;
        mJokeArticles = jokeArticles;
        mCommentId = commentId;
    }

    /**
     * Adds one for the placeholder page; a null or empty list gives 1, and three articles give 4.
     */
    @Override
    public int getCount() {
        // 默认添加第0页透明文章页
        return (ObjectUtils.isEmpty(mJokeArticles) ? 0 : mJokeArticles.size()) + 1;
    }

    @Override
    public Fragment getItem(int position) {
        // 默认添加第0页透明文章页
        if (position == 0) {
            return new JokeTransparentFragment();
        }
        // Shifts past the placeholder, so position 2 shows the article at index 1.
        JokeArticle jokeArticle = mJokeArticles.get(position - 1);
        String articleId = jokeArticle.getArticleId();
        boolean toCommentPlace = false;
        // The flag is used up by whichever article page is built first, which need not be position
        // 1.
        if (mNeedToComment) {
            toCommentPlace = true;
            mNeedToComment = false;
        }
        // Without author data, the fragment is built from the id alone; otherwise the whole
        // article is passed in.
        if (ObjectUtils.isEmpty(jokeArticle.getAuthor())) {
            return JokeDetailFragment.newInstance(articleId, toCommentPlace, mCommentId);
        } else {
            return JokeDetailFragment.newInstance(jokeArticle, toCommentPlace, mCommentId);
        }
    }
}
