/*
 * Navigation entry points into the joke module. Most screens open through RouterUtils using the
 * shared HOST plus a per-screen path, with any arguments packed into a Bundle under the public key
 * constants. Receiving screens must read those arguments with the same keys. Joke detail screens
 * are opened instead through the JokeService fetched from the Router, and those methods return
 * false when no JokeService is registered.
 */
package com.melvabex.joke.componentservice.module.joke;

import android.content.Context;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.util.RouterUtils;

public class JokeUIRouterHelper {

    /**
     * HOST is public while the paths are private, so other code can refer to this module's host
     * without knowing the individual screen paths.
     */
    public static final String HOST = "joke";
    private static final String CARD_ACTIVITY_PATH = "/cardList";
    private static final String COLLECT_ACTIVITY_PATH = "/collectList";
    private static final String HISTORY_ACTIVITY_PATH = "/historyList";
    private static final String TOPIC_ACTIVITY_PATH = "/topic";
    private static final String JOKE_DETAIL_ACTIVITY_PATH = "/jokeDetail";
    private static final String COMMENT_DETAIL_ACTIVITY_PATH = "/commentDetail";
    private static final String MY_COMMENT_ACTIVITY_PATH = "/myCommentActivity";

    /**
     * These public keys are the Bundle contract shared with the receiving screens. Changing a
     * string value here without changing the reader side makes the target screen find no argument.
     */
    public static final String JOKE_DETAIL_PARAM_DATA = "intent_key_data";
    public static final String TOPIC_DETAIL_PARAM_ID = "intent_key_topic_id";
    public static final String JOKE_DETAIL_PARAM_ID = "intent_key_joke_id";
    public static final String COMMENT_DETAIL_PARAM_ID = "intent_key_comment_id";
    public static final String COMMENT_DETAIL_PARAM_ARTICLEID= "is_from_msg_or_comment_articleid";
    public static final String COMMENT_DETAIL_PARAM_FROM = "is_from_msg_or_comment";

    private static final String JOKE_LIKE_LIST_ACTIVITY_PATH = "/jokeLikeListActivity";

    /**
     * 打开段子历史浏览记录列表
     */
    public static boolean startHistoryListActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, HISTORY_ACTIVITY_PATH);
    }
    /**
     * 打开话题主页
     */
    public static boolean startTopicActivity(Context context,DiscoverListBean bean) {
        Bundle bundle = new Bundle();
        // The whole DiscoverListBean is stored under TOPIC_DETAIL_PARAM_ID, despite the key's
        // name. The topic screen therefore has to read a serialized bean, not an id string, and a
        // null bean is passed through as a null extra.
        bundle.putSerializable(TOPIC_DETAIL_PARAM_ID,bean);
        return RouterUtils.goToActivityWithBundle(context, HOST,
                TOPIC_ACTIVITY_PATH,bundle);
    }

    /**
     * 打开段子收藏记录列表
     */
    public static boolean startCollectListActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, COLLECT_ACTIVITY_PATH);
    }

    /**
     * 打开段子卡片列表
     */
    public static boolean startCardListActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, CARD_ACTIVITY_PATH);
    }

    /**
     * 打开段子详情页面
     */
    public static boolean startJokeDetailActivity(Context context, String articleId) {
        // The service is looked up on every call rather than cached. A null result means the joke
        // module is not registered, so the method reports failure with false instead of
        // navigating.
        JokeService service = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        if (service != null) {
            // isJumpAuthorPage is always false here, and a null commentId means no particular
            // comment is targeted.
            return service.gotoJokeDetail(context, articleId, false,null);
        }
        return false;
    }


    public static boolean startJokeDetailActivity(Context context, String articleId,String commentId) {
        JokeService service = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        if (service != null) {
            // Same as the two-argument overload, except commentId is forwarded so the detail
            // screen can receive a specific comment.
            return service.gotoJokeDetail(context, articleId, false,commentId);
        }
        return false;
    }

    /**
     * 打开段子详情页面 - 例浏览图片界面打开
     */
    public static boolean startJokeDetailActivity(Context context, JokeArticle jokeArticle) {
        JokeService service = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        if (service != null) {
            // Passes the whole article object instead of an id, through a different JokeService
            // method, again with isJumpAuthorPage fixed to false.
            return service.gotoJokeDetailFromBrowsePhoto(context, jokeArticle, false);
        }
        return false;
    }

    public static boolean startCommentDetailActivity(Context context, String commentId,String articleId) {
        // Defaults bfromMsg to false and delegates, so both overloads build the same Bundle.
        return startCommentDetailActivity(context,commentId,articleId,false);
    }

    public static boolean startCommentDetailActivity(Context context, String commentId,String articleId, boolean bfromMsg) {
        Bundle bundle = new Bundle();
        // The two Strings and the autoboxed boolean are each stored as Serializable values, under
        // the three comment keys that the comment screen reads back.
        bundle.putSerializable(COMMENT_DETAIL_PARAM_ID,commentId);
        bundle.putSerializable(COMMENT_DETAIL_PARAM_ARTICLEID,articleId);
        bundle.putSerializable(COMMENT_DETAIL_PARAM_FROM,bfromMsg);
        return RouterUtils.goToActivityWithBundle(context, HOST,
                COMMENT_DETAIL_ACTIVITY_PATH,bundle);
    }

    /**
     * 打开我的评论记录列表
     */
    public static boolean startMyCommentActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, MY_COMMENT_ACTIVITY_PATH);
    }

    /**
     * 打开用户喜欢的文章列表
     */
    public static boolean startLikeArticleListActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, JOKE_LIKE_LIST_ACTIVITY_PATH);
    }
}
