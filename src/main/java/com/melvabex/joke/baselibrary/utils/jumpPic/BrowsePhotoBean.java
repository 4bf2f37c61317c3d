/*
 * Carries the state that an image-browsing screen opens with: the media list, the index to start
 * at, the article data used when sharing a single image, and whether sharing is hidden. It is
 * Serializable, so it can be written out whole, for example into a Bundle extra. Writing it only
 * succeeds if the list and its BrowseMedia elements are serializable too.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import java.io.Serializable;
import java.util.List;

public class BrowsePhotoBean implements Serializable {

    public int position; // 点击图片的索引
    public List<BrowseMedia> browseMediaList;
//    单图片分享引用
    public String articleId;
    public String content;
    public String categoryCode;
    public boolean hiddenShare ; // 是否隐藏分享


//   是不是来自评论内容
    private boolean isCommentPic = false ;
    private String commentId ; // 评论id


    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BrowseMedia> getBrowseMediaList() {
        return browseMediaList;
    }

    public void setBrowseMediaList(List<BrowseMedia> browseMediaList) {
        this.browseMediaList = browseMediaList;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getHiddenShare() {
        return hiddenShare;
    }

    public void setHiddenShare(boolean hiddenShare) {
        this.hiddenShare = hiddenShare;
    }


    public boolean isCommentPic() {
        return isCommentPic;
    }

    public void setCommentPic(boolean commentPic) {
        isCommentPic = commentPic;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }


}
