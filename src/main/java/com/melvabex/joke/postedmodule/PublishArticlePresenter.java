/*
 * Validates article titles and routes the compose screen's choices. checkArticle trims surrounding
 * whitespace and enforces a length of 5 to 1000 characters, throwing CheckArticleException with
 * the message to show. publish hands a valid title and the media list to the shared PublishHelper,
 * or shows that message instead. The choose and goBack methods inspect the media list, where a
 * single item of type "video" counts as a video post and anything else as photos. They then either
 * proceed or ask the view to confirm discarding content.
 */
package com.melvabex.joke.postedmodule;

import android.text.TextUtils;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.helper.PublishHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishArticlePresenter extends BaseMvpPresenter<PublishArticleContract.View> implements PublishArticleContract.Presenter {

    public PublishArticlePresenter() {
        start();
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public String checkArticle(String title) throws CheckArticleException {
        if (TextUtils.isEmpty(title)) {
            throw new CheckArticleException("标题至少需要5个字哦~");
        } else {
            //去除前后空格
            Pattern pattern = Pattern.compile("\\S[\\s\\S]*\\S");
            Matcher matcher = pattern.matcher(title);
            if (!matcher.find()) {
                throw new CheckArticleException("标题至少需要5个字哦~");
            }
            String result = matcher.group();
            // Length is counted after trimming. For example, " abcd " trims to 4 characters and is
            // rejected.
            if (result.length() < 5) {
                throw new CheckArticleException("标题至少需要5个字哦~");
            } else if (result.length() > 1000) {
                throw new CheckArticleException("标题最多1000个字~");
            }
            return result;
        }
    }

    @Override
    public void publish(String title, List<PublishMediaRequest> list) {
        try {
            // The trimmed title, not the raw input, is what gets published.
            String checkedtitle = checkArticle(title);
            PublishHelper.getInstance().publish(checkedtitle, list);
        } catch (CheckArticleException e) {
            getView().showCheckArticleErrorTip(e.getMessage());
        }
    }

    @Override
    public void chooseVideo(List<PublishMediaRequest> list) {
        if (list != null && list.size() > 0) {
            // When the media is exactly one video, picking another video is allowed. Existing
            // photos must be given up first.
            if (list.size() == 1 && "video".equals(list.get(0).getType())) {
                getView().chooseVideo();
            } else {
                getView().showGiveUpPhoto();
            }
        } else {
            getView().chooseVideo();
        }
    }

    @Override
    public void choosePhoto(List<PublishMediaRequest> list) {
        if (list != null && list.size() > 0) {
            // Switching from an existing single video to photos requires confirming that the video
            // is discarded.
            if (list.size() == 1 && "video".equals(list.get(0).getType())) {
                getView().showGiveUpVideo();
            } else {
                getView().choosePhoto();
            }
        } else {
            getView().choosePhoto();
        }
    }

    @Override
    public boolean goBack(List<PublishMediaRequest> list) {
        // Returns true, letting the caller leave at once, only when both the title and the media
        // list are empty. Otherwise it prompts and returns false so the screen stays open.
        if (TextUtils.isEmpty(getView().getEditTitleString()) && (list == null || list.size() <= 0)) {
            return true;
        } else {
            getView().showGiveUpAllContent();
            return false;
        }
    }

    /**
     * Checked exception whose message is the user-facing tip shown by publish.
     */
    public static class CheckArticleException extends Exception {

        public CheckArticleException(String message) {
            super(message);
        }
    }
}
