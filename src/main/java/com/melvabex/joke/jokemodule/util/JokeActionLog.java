/*
 * Records analytics events for joke articles and comments. Each static method builds an ActionLog
 * with a fixed numeric code, adds fields taken from an article, a comment, a category, a topic or
 * a reason, and passes it to the DataAnalysisServiceHelper singleton's saveActionLog.
 * Article-based events share fillActionLogFromJokeArticle, which copies id, author, category, text
 * and publish time and derives an article type from the media list. List events join article ids
 * into one string with fillJokeIds. The class keeps no state, so the methods can be called in any
 * order.
 */
package com.melvabex.joke.jokemodule.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;

import java.util.List;

/**
 * Holds only static helpers and the ArticleType string constants.
 */
public class JokeActionLog {


    /**
     * 点击文章话题
     *
     * @param topicId
     */
    public static void clickArticleTopic(String topicId) {
        // Only the topic id is recorded; no article fields are filled for this event.
        ActionLog log = new ActionLog(307);
        log.setTopicId(topicId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(log);
    }

    /**
     * 删除我的评论
     */
    public static void deleteMyCommentItemSuccess() {
        // Saves a log carrying just its code, with no article or reason attached.
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(219));
    }

    /**
     * 不感兴趣
     *
     * @param jokeArticle
     * @param reason
     */
    public static void dislikeHomeListItem(JokeArticle jokeArticle, String reason) {
        // The reason is set first; fillActionLogFromJokeArticle never writes the reason, so both
        // survive together.
        ActionLog actionLog = new ActionLog(75);
        actionLog.setReason(reason);
        // With a null article the fill returns early, and the log is still saved holding only code
        // and reason.
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击播放小视频
     *
     * @param jokeArticle
     */
    public static void clickVideoPlay(JokeArticle jokeArticle) {
        // Like most article events here, a null article still saves a log that carries only the
        // code.
        ActionLog actionLog = new ActionLog(190);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 暂停播放小视频
     */
    public static void clickVideoPause(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(191);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 开始播放网络视频
     */
    public static void startVideoPlay(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(280);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 停止播放网络视频
     */
    public static void stopVideoPlay(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(281);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 自动播放网络视频
     *
     * @param jokeArticle
     */
    public static void autoPlayVideo(JokeArticle jokeArticle) {

        ActionLog actionLog = new ActionLog(250);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 进入热门微评详情页
     */
    public static void enterJokeArticleDetail(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(246);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);

    }

    /**
     * 离开热门微评详情页
     */
    public static void leaveJokeArticleDetail(JokeArticle jokeArticle) {
        // Unlike the other article events, leaving the detail page with an empty article saves
        // nothing.
        if (ObjectUtils.isEmpty(jokeArticle)) return;
        ActionLog actionLog = new ActionLog(247);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 请求首页微评列表接口成功
     *
     * @param jokeArticleList
     */
    public static void requestHomeJokeListSuccess(List<JokeArticle> jokeArticleList, String category) {
        ActionLog actionLog = new ActionLog(242);
        // A null or empty list leaves the article id unset, but the category is still recorded.
        if (!ObjectUtils.isEmpty(jokeArticleList)) {
            actionLog.setArticleId(fillJokeIds(jokeArticleList));
        }
        actionLog.setCategory(category);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 请求首页微评列表接口失败
     */
    public static void requestHomeJokeListFailed(String msg, String category) {
        // The failure message is stored in the reason field alongside the category.
        ActionLog actionLog = new ActionLog(243);
        actionLog.setCategory(category);
        actionLog.setReason(msg);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 点击进入视频全屏
     */
    public static void startVideoFullScreen(JokeArticle jokeArticle) {
        // Same pattern as the other article events: fixed code plus the fields copied from the
        // article.
        ActionLog actionLog = new ActionLog(189);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 播放器进度滚动到中线以上
     */
    public static void enterJokeListMiddleLine(JokeArticle jokeArticle) {
        // Entering and leaving the middle line use separate codes but fill the same article
        // fields.
        ActionLog actionLog = new ActionLog(181);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);

    }

    /**
     * 播放器进度滚动到中线以下
     */
    public static void leaveJokeListMiddleLine(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(182);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击热门微评的热门详情
     */
    public static void clickJokeListGodComment(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(151);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 切换热门微评类型
     */
    public static void switchJokeType(String code) {
        // The switched-to type code is stored in the category field.
        ActionLog actionLog = new ActionLog(22);
        actionLog.setCategory(code);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击微评的评论按钮
     */
    public static void clickJokeListComment(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(18);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击微评的喜欢按钮
     */
    public static void clickArticleLike(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(11);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击微评的不喜欢按钮
     */
    public static void clickArticleDislike(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(12);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 首页点击刷新
     */
    public static void clickButtonRefresh() {
        // Refresh, pull-to-refresh and load-more events carry only their codes.
        ActionLog actionLog = new ActionLog(187);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 下拉刷新
     */
    public static void homeListPullRefresh() {
        ActionLog actionLog = new ActionLog(4);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 加载更多微评
     */
    public static void homeListLoadMore() {
        ActionLog actionLog = new ActionLog(5);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 展示微评
     */
    public static void showList(List<JokeArticle> jokeArticleList, String category) {
        ActionLog actionLog = new ActionLog(3);
        // Unlike requestHomeJokeListSuccess there is no emptiness check here; fillJokeIds returns
        // "" for an empty list, so the article id is set to "" instead of left unset.
        actionLog.setArticleId(fillJokeIds(jokeArticleList));
        actionLog.setCategory(category);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 热门详情转发评论
     */
    public static void clickJokeDetailAction(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(13);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 热门详情评论
     */
    public static void clickCommentAction(JokeArticle jokeArticle) {
        ActionLog actionLog = new ActionLog(147);
        fillActionLogFromJokeArticle(actionLog, jokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 热门详情转发
     */
    public static void clickShareAction(JokeArticle article) {
        ActionLog actionLog = new ActionLog(17);
        fillActionLogFromJokeArticle(actionLog, article);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击评论框
     *
     * @param mJokeArticle
     */
    public static void clickCommentEdittextAction(JokeArticle mJokeArticle) {
        ActionLog actionLog = new ActionLog(19);
        fillActionLogFromJokeArticle(actionLog, mJokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 评论校验成功，可以发布
     *
     * @param mJokeArticle
     */
    public static void publishCommentSuccessedAction(JokeArticle mJokeArticle) {
        ActionLog actionLog = new ActionLog(21);
        fillActionLogFromJokeArticle(actionLog, mJokeArticle);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 评论校验失败，不能发布
     *
     * @param mJokeArticle
     */
    public static void publishCommentFailedAction(JokeArticle mJokeArticle, ErrorMsg errorMsg) {
        ActionLog actionLog = new ActionLog(20);
        fillActionLogFromJokeArticle(actionLog, mJokeArticle);
        // errorMsg is dereferenced directly, so callers must pass a non-null error.
        actionLog.setReason(errorMsg.getMsg());
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    /**
     * 点击回复评论
     *
     * @param commentBean
     */
    public static void replyCommentAction(JokeComment commentBean) {
        ActionLog actionLog = new ActionLog(148);
        // Reply events skip fillActionLogFromJokeArticle: the comment text becomes the title and
        // its parent article id the article id, with no author or type fields.
        actionLog.setTitle(commentBean.content);
        actionLog.setArticleId(commentBean.belongArticleId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击回复评论校验成功，可以发布
     *
     * @param commentBean
     */
    public static void replyCommentSuccessedAction(JokeComment commentBean) {
        ActionLog actionLog = new ActionLog(149);
        actionLog.setTitle(commentBean.content);
        actionLog.setArticleId(commentBean.belongArticleId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击回复评论校验失败，不能发布
     *
     * @param commentBean
     */
    public static void replyCommentFailedAction(JokeComment commentBean, ErrorMsg errorMsg) {
        ActionLog actionLog = new ActionLog(150);
        actionLog.setTitle(commentBean.content);
        actionLog.setArticleId(commentBean.belongArticleId);
        // As in publishCommentFailedAction, the error's message is stored as the reason and
        // errorMsg must not be null.
        actionLog.setReason(errorMsg.getMsg());
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 收藏成功
     *
     * @param article
     */
    public static void addFavoriteSuccess(JokeArticle article) {
        // The favourite success and cancel-failure events differ only in their codes.
        ActionLog actionLog = new ActionLog(210);
        fillActionLogFromJokeArticle(actionLog, article);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 取消收藏失败
     *
     * @param article
     */
    public static void cancelFavoriteFail(JokeArticle article) {
        ActionLog actionLog = new ActionLog(211);
        fillActionLogFromJokeArticle(actionLog, article);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 用JokeArticle填充ActionLog的属性
     *
     * @param actionLog
     * @param article
     */
    public static void fillActionLogFromJokeArticle(ActionLog actionLog, JokeArticle article) {
        // Null for either argument leaves the log untouched rather than throwing.
        if (article == null || actionLog == null) {
            return;
        }

        actionLog.setArticleId(article.getArticleId());
        // A missing author gives an empty user id but a null nickname below.
        actionLog.setJokeUserId(article.getAuthor() == null ? "" : article.getAuthor().getUserId());
        actionLog.setCategory(article.getCategoryCode());
        actionLog.setTitle(article.textContent);
        // The publish time is only written when present, so a null createTime leaves the log's
        // existing value in place.
        if (article.createTime != null) {
            actionLog.setPublishTime(article.createTime);
        }
        actionLog.setJokeNickname(article.getAuthor() != null ? article.getAuthor().getNickName() : null);
        // Type is derived from the media count: a null or empty list gives TEXT, one item is typed
        // by its mediaType, and two or more give MUTI_PIC; for example, three images yield
        // "mutiPic".
        List<JokeMedia> mediaDTOList = article.getJokeMediaList();
        if (mediaDTOList != null) {
            int mediaListNum = mediaDTOList.size();
            switch (mediaListNum) {
                case 0:
                    actionLog.setArticleType(ArticleType.TEXT);
                    break;
                case 1:
                    JokeMedia mediaDTO = mediaDTOList.get(0);
                    if (mediaDTO != null) {
                        String type = mediaDTO.mediaType;
                        // The constants are the receivers of equals, so a null mediaType falls
                        // through to NORMAL.
                        if (ArticleType.VIDEO.equals(type)) {
                            actionLog.setArticleType(ArticleType.VIDEO);
                            // Video duration is only copied for the VIDEO type.
                            actionLog.setVideoDuration(mediaDTO.videoDuration);
                        } else if (ArticleType.GIF.equals(type)) {
                            actionLog.setArticleType(ArticleType.GIF);
                        } else if (ArticleType.LONGPIC.equals(type)) {
                            actionLog.setArticleType(ArticleType.LONGPIC);
                        } else {
                            actionLog.setArticleType(ArticleType.NORMAL);
                        }
                    } else {
                        actionLog.setArticleType(ArticleType.NORMAL);
                    }
                    break;
                default:
                    actionLog.setArticleType(ArticleType.MUTI_PIC);
                    break;
            }
        } else {
            actionLog.setArticleType(ArticleType.TEXT);
        }
    }

    /**
     * Joins article ids with ";" in list order, for example "a", "b", "c" give "a;b;c". A null id
     * is appended as the text "null", and an empty or null list gives "".
     */
    private static String fillJokeIds(List<JokeArticle> jokeArticleList) {
        if (ObjectUtils.isEmpty(jokeArticleList)) {
            return "";
        }
        String jokeId;
        StringBuilder jokeIdIds = new StringBuilder();
        for (JokeArticle jokeArticle : jokeArticleList) {

            jokeId = jokeArticle.getArticleId();

            jokeIdIds.append(jokeId).append(";");

        }
        if (jokeIdIds.length() == 0) return "";
        // Drops the trailing ";" left by the final append.
        return jokeIdIds.substring(0, jokeIdIds.length() - 1);
    }

    /**
     * String values written into the log's article type; GIF's value "gif" is the same literal
     * showDetailGif checks for.
     */
    public static class ArticleType {
        public static final String TEXT = "text";
        public static final String NORMAL = "normal";
        public static final String VIDEO = "video";
        public static final String GIF = "gif";
        public static final String LONGPIC = "longPic";
        public static final String MUTI_PIC = "mutiPic";
    }

}
