/*
 * Serializable holder for everything one share action needs: the text, link, image and icon to
 * send, some flags, and the joke article or comment it came from. It does no work itself. Callers
 * fill it through the setters and read it back through the getters, so the object is only as
 * complete as the caller made it.
 */
package com.melvabex.joke.componentservice.module.share.bean;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.io.File;
import java.io.Serializable;

public class ShareBean implements Serializable {
    //分享类型
    private int shareType;
    //单图片分享压缩类型
    private int compressStyle;
    //分享 标题
    private String title;
    //需要分享的内容
    private String content;
    //分享链接
    private String linkUrl;
    //分享图标URL地址
    private String thumbUrl;
    //分享图像 URL地址
    private String photoUrl;
    //分享应用 icon
    private int logoIcon;
    //分享物理图片文件
    private File photoFile;
    //下载地址
    private String downloadUrl;
    //文章ID
    private String articleId;
    //分类CODE
    private String categoryCode;
    //是否评论分享
    private boolean isCommentShare = false;
    //是否是视频
    private boolean isVideo = false;
    /**
     * Both flags start false and change only through their setters, so a bean built without
     * calling them reads as not set.
     */
    private boolean isShowRepot = false;
    private boolean isFromBrowse = false;
    /**
     * Default Java serialization writes these two references along with the bean, so the article
     * and comment must themselves be serializable or be null when an instance is serialized.
     */
    private JokeComment jokeComment;
    private JokeArticle jokeArticle;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public boolean isFromBrowse() {
        return isFromBrowse;
    }

    public void setFromBrowse(boolean fromBrowse) {
        isFromBrowse = fromBrowse;
    }


    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getShareType() {
        return shareType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getLogoIcon() {
        return logoIcon;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public int getCompressStyle() {
        return compressStyle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setLogoIcon(int logoIcon) {
        this.logoIcon = logoIcon;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public void setCompressStyle(int compressStyle) {
        this.compressStyle = compressStyle;
    }

    /**
     * Any int is stored as given; the class keeps no list of valid share types and does no range
     * check.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * The accessor pair is spelled DownLoadUrl while the field is downloadUrl, so code that finds
     * bean properties by getter and setter names sees a property called downLoadUrl.
     */
    public String getDownLoadUrl() {
        return downloadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downloadUrl = downLoadUrl;
    }

    public boolean isCommentShare() {
        return isCommentShare;
    }

    public void setCommentShare(boolean commentShare) {
        isCommentShare = commentShare;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * The setter is named setVideoType while the getter is isVideo, so under JavaBeans naming they
     * do not form one read-write property; call this setter explicitly to change the flag that
     * isVideo reads.
     */
    public void setVideoType(boolean isVideoType) {
        this.isVideo = isVideoType;
    }

    public JokeComment getJokeComment() {
        return jokeComment;
    }

    public void setJokeComment(JokeComment jokeComment) {
        this.jokeComment = jokeComment;
    }

    public JokeArticle getJokeArticle() {
        return jokeArticle;
    }

    public void setJokeArticle(JokeArticle jokeArticle) {
        this.jokeArticle = jokeArticle;
    }

    public boolean isShowRepot() {
        return isShowRepot;
    }

    public void setShowRepot(boolean showRepot) {
        isShowRepot = showRepot;
    }
}
