/*
 * Exercises the article feed, detail and comment screens against the test server through
 * AppTestSupport helpers. Each test starts MainActivity, usually logs in with its own phone
 * number, and acts on the UI. It then waits for texts on screen or for values read back through
 * api and data. Private helpers count category-switch logs, find a comment by its content, trigger
 * load-more and count regex matches in a page's text.
 */
package com.melvabex.joke.jokemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.dataAnalysis.log.ActionLogDBManager;
import com.melvabex.joke.jokemodule.collect.CollectListActivity;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.history.HistoryListActivity;
import com.melvabex.joke.jokemodule.personnel.like.JokeLikeListActivity;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class JokeFeedTest extends AppTestSupport {

    /**
     * The text joke that several tests use to find its item in the 段子 feed and on its detail page.
     */
    static final String TEXT_JOKE = "老师：你为什么迟到？我：因为路上有个牌子写着“学校前方，请慢行”。";

    @Test
    public void homeFeedShowsTheChosenCategoryWithGodComments() throws Exception {
        MainActivity main = start();
        View content = category(main, "段子", TEXT_JOKE);
        // The item's parent list is the scope for checking that the 趣图 item is absent and that the
        // joke's god comment shows.
        View list = (View) item(content, TEXT_JOKE).getParent();
        assertFalse(texts(list).contains("这只猫在思考猫生"));
        waitFor(() -> texts(list).contains("哈哈哈，这个理由满分")); // its god comment
        category(main, "趣图", "这只猫在思考猫生");
        // one switch, one log of it: the home page's presenter starts once
        waitFor(() -> switches("PICTURE") > 0);
        idle();
        assertEquals(1, switches("PICTURE"));
    }

    /**
     * Counts logs of action type 22 whose category equals code, among those returned by
     * queryActionLog(1000).
     */
    private static long switches(String code) {
        return ActionLogDBManager.getInstance().queryActionLog(1000).stream()
                .filter(log -> log.getActionType() == 22 && code.equals(log.getCategory())).count();
    }

    @Test
    public void theFeedLoadsMoreAtItsEndAndRefreshes() throws Exception {
        MainActivity main = start();
        View content = category(main, "推荐", "狗狗学会了开门");
        frame(content);
        // Picks the visible list that holds the recommended item, because other category pages
        // hold RecyclerViews too.
        RecyclerView list = find(content, RecyclerView.class).stream()
                .filter(l -> l.getGlobalVisibleRect(new Rect()) && texts(l).contains("狗狗学会了开门")).findFirst().get();
        // batch is the first page's item count: loading more must double it, and a refresh must
        // bring it back to batch.
        int batch = list.getAdapter().getItemCount();
        // scrolled near its end, the list loads the next batch
        list.scrollBy(0, list.getHeight());
        waitFor(() -> {
            frame(content);
            return list.getAdapter().getItemCount() == 2 * batch;
        });
        // the page's refresh button, pressed a moment later (the list starts no load within a
        // second of the last), replaces them with a fresh batch
        View page = list;
        // Climbs from the list to the first ancestor that contains the refresh button.
        while (page.findViewById(R.id.iv_jokelist_refresh_btn) == null) {
            page = (View) page.getParent();
        }
        Thread.sleep(1000);
        click(page.findViewById(R.id.iv_jokelist_refresh_btn));
        waitFor(() -> list.getAdapter().getItemCount() == batch);
    }

    @Test
    public void detailShowsTheArticleWithItsComments() throws Exception {
        MainActivity main = start();
        View content = category(main, "段子", TEXT_JOKE);
        click(withText(content, TEXT_JOKE));
        final JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        final View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分"));
        assertTrue(texts(page).contains(TEXT_JOKE));
    }

    @Test
    public void likingAndThenDislikingAnArticleInTheFeedCountOnTheServer() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000002");
        tab(main, 0);
        View content = category(main, "段子", TEXT_JOKE);
        // onScreen supplies the like button that is on screen, and the server's likeCount for
        // article a5 must then reach 1.
        tap(onScreen(content, R.id.ll_like));
        waitFor(() -> api("api/v2/article/getDetail?articleId=a5").get("likeCount").getAsInt() == 1);
        // disliking it takes the like back
        tap(onScreen(content, R.id.ll_dislike));
        // The dislike button's selected state and a likeCount of 0 must both hold at the same
        // time.
        waitFor(() -> onScreen(content, R.id.ll_dislike).isSelected() && api("api/v2/article/getDetail?articleId=a5").get("likeCount").getAsInt() == 0);
    }

    @Test
    public void anArticleTheUserIsNotInterestedInLeavesTheHomeListWithTheReasonLogged() throws Exception {
        MainActivity main = start();
        // The log service has to run for the not-interested log to reach the server.
        runLogService();
        View content = category(main, "段子", TEXT_JOKE);
        View item = item(content, TEXT_JOKE);
        View list = (View) item.getParent();
        tap(item.findViewById(R.id.iv_delete_item));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows five text views. Choosing 内容重复 must remove the item from the list and
        // send a log of type 75 carrying that reason.
        assertEquals(5, find(menu, TextView.class).size());
        tap(withText(menu, "内容重复"));
        waitFor(() -> !texts(list).contains(TEXT_JOKE));
        waitFor(() -> server.actionLogs().stream().anyMatch(log -> log.get("actionType").getAsInt() == 75
                && "内容重复".equals(log.get("reason").getAsString())));
    }

    @Test
    public void commentsOnAnArticleLikesACommentAndDeletesItsOwnFromTheUsersComments() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000007");
        tab(main, 0);
        View content = category(main, "段子", TEXT_JOKE);
        click(withText(content, TEXT_JOKE));
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        final View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分"));
        comment(page, "笑出声了");
        // Article a1's commentCount must be 3 after the new comment and 2 again once it is deleted
        // further down.
        waitFor(() -> api("api/v2/article/getDetail?articleId=a1").get("commentCount").getAsInt() == 3);
        waitFor(() -> texts(page).contains("笑出声了"));

        // and likes the top comment
        View top = find(page, ViewGroup.class).stream().filter(item -> item.getParent() instanceof RecyclerView
                && texts(item).contains("哈哈哈，这个理由满分")).findFirst().get();
        tap(top.findViewById(R.id.ll_digg));
        // The server's likeCount for comment c1 must reach 13 after the tap.
        waitFor(() -> api("api/v2/comment/getDetail?commentId=c1").get("likeCount").getAsInt() == 13);

        // the comment is among the user's comments, and deleting it there takes it off the article
        View my = (View) tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting).getParent();
        click(my.findViewById(com.melvabex.joke.mymodule.R.id.tv_comment)); // the feed's items have one too
        MyCommentActivity mine = next(main, MyCommentActivity.class);
        View list = mine.findViewById(android.R.id.content);
        waitFor(() -> texts(list).contains("笑出声了"));
        click(list.findViewById(R.id.iv_deleteMyComment));
        // The delete takes effect only after the dialog's 确定 button is pressed.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> api("api/v2/article/getDetail?articleId=a1").get("commentCount").getAsInt() == 2 && !texts(list).contains("笑出声了"));
    }

    @Test
    public void commentsOnAnArticleWithAPhoto() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000021");
        JokeDetailActivity detail = openArticle(main, "a2");
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("这只猫在思考猫生"));
        click(page.findViewById(R.id.tv_publishcomment));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_selectPic));
        pickPhoto(detail, "reply.png");
        // The latest dialog is fetched again after pickPhoto, and its text and submit button are
        // then used for the comment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("我家的猫也这样");
        click(dialog.findViewById(R.id.tv_submitComment));
        waitFor(() -> {
            // The newest comment of a2 is element 0 of the server list, and it must carry the
            // typed content and exactly one media entry.
            JsonObject newest = data("api/v3/comment/getCommentList?articleId=a2").getAsJsonArray().get(0).getAsJsonObject();
            return newest.get("content").getAsString().equals("我家的猫也这样") && newest.getAsJsonArray("mediaList").size() == 1;
        });
    }

    @Test
    public void aVideoCommentOpensItsDetailFromItsCover() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000024");
        // The video comment is created through the API before the article opens, so it is already
        // in the comment list.
        post("api/v3/comment/addComment", "{\"articleId\":\"a5\",\"content\":\"看这个\",\"mediaReqList\":"
                + "[{\"file\":\"dog.mp4\",\"mediaType\":\"video\",\"mediaWidth\":32,\"mediaHeight\":32}]}");
        JokeDetailActivity detail = openArticle(main, "a5");
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("我问女朋友想吃什么") && texts(page).contains("看这个"));
        // the cover, once laid out
        View cover = waitFor(() -> {
            View sdv = item(page, "看这个").findViewById(R.id.sdv);
            // waitFor keeps polling while this returns null, that is, until sdv exists and has a
            // height.
            return sdv != null && sdv.getHeight() > 0 ? sdv : null;
        });
        tap(cover);
        View comment = next(detail, CommentDetailActivity.class).findViewById(android.R.id.content);
        // Success means the comment detail shows its video player together with the comment's
        // text.
        waitFor(() -> comment.findViewById(R.id.videoPlayer).isShown() && texts(comment).contains("看这个"));
    }

    @Test
    public void collectsAnArticleAndFindsItInTheCollectionList() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000008");
        tab(main, 0);
        View content = category(main, "段子", TEXT_JOKE);
        click(withText(content, TEXT_JOKE));
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains(TEXT_JOKE));
        tap(page.findViewById(R.id.ll_detail_collection));
        // idle lets the collection request complete before the test moves to tab 4.
        idle();

        View my = tab(main, 4);
        click(my.findViewById(com.melvabex.joke.mymodule.R.id.tv_collection));
        CollectListActivity collected = next(main, CollectListActivity.class);
        View list = collected.findViewById(android.R.id.content);
        waitFor(() -> texts(list).contains(TEXT_JOKE));
    }

    @Test
    public void followsARecommendedUserFromTheFollowingFeedAndSeesTheirUnreadArticles() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000010");
        tab(main, 0);
        View content = category(main, "关注", "视频达人");
        // the recommended user's row (the name alone also shows as an author in the other feeds)
        View user = waitFor(() -> find(content, TextView.class).stream()
                .filter(name -> "视频达人".contentEquals(name.getText()) && texts((View) name.getParent()).contains("人关注"))
                .map(name -> (View) name.getParent().getParent()).reduce((first, last) -> last).orElse(null));
        // The last matching row in the tree is taken, and tapping its 关注 button must raise user
        // u3's fansNum on the server to 1.
        click(withText(user, "关注"));
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=u3").get("fansNum").getAsInt() == 1);

        // away from the following feed, its title marks the followed user's unread articles
        category(main, "推荐", "狗狗学会了开门");
        TextView following = withText(find(content, MagicIndicator.class).get(0), "关注");
        // Index 2 of the relative compound drawables is the end drawable, and it must become
        // non-null as the unread mark.
        waitFor(() -> following.getCompoundDrawablesRelative()[2] != null);

        // back on the following feed, a pull brings the followed user's articles
        click(following);
        frame(content);
        View refresh = user;
        // From the user row, the loop climbs to the enclosing SmartRefreshLayout for the pull, and
        // the next loop climbs further to the page directly under the ViewPager for reading texts.
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        View page = refresh;
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        drag(refresh, 100, 600);
        View feed = page;
        waitFor(() -> texts(feed).contains("狗狗学会了开门"));
    }

    @Test
    public void historyAndLikedListsShowWhatTheUserReadAndLiked() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000011");
        tab(main, 0);
        View content = category(main, "段子", TEXT_JOKE);
        View item = item(content, TEXT_JOKE);
        // A like in the feed followed by opening the detail produces the two records that the
        // liked list and the history list must then show.
        tap(item.findViewById(R.id.ll_like));
        click(withText(content, TEXT_JOKE));
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains(TEXT_JOKE));

        View my = tab(main, 4);
        click(my.findViewById(com.melvabex.joke.mymodule.R.id.tv_history));
        View history = next(main, HistoryListActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(history).contains(TEXT_JOKE));
        click(my.findViewById(com.melvabex.joke.mymodule.R.id.tv_praise));
        View liked = next(main, JokeLikeListActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(liked).contains(TEXT_JOKE));
    }

    @Test
    public void repliesToACommentInItsDetail() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000020");
        // A reply to c1 is added through the API first, so the detail opens with that reply
        // already present.
        post("api/v3/comment/addComment", "{\"articleId\":\"a1\",\"firstCommentId\":\"c1\",\"content\":\"先占个楼\"}");
        JokeUIRouterHelper.startCommentDetailActivity(main, "c1", "a1");
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分") && texts(page).contains("先占个楼"));
        comment(page, "同感，笑到邻居敲门");
        waitFor(() -> texts(page).contains("同感，笑到邻居敲门"));

        // and likes the first reply (a reply just sent can't be liked until the server has it)
        tap(item(page, "先占个楼").findViewById(R.id.ll_digg));
        // The server's reply list for c1 is read back until its first element has a likeCount of
        // 1.
        waitFor(() -> data("api/v2/comment/reply/detail?commentId=c1").getAsJsonArray().get(0)
                .getAsJsonObject().get("likeCount").getAsInt() == 1);
        for (int i = 0; i < 5; i++) { // the app hears the server's answer
            Thread.sleep(50);
            idle();
        }
        assertFalse(detail.findViewById(R.id.iv_comment_author_digg).isSelected()); // the comment's own like stays
    }

    @Test
    public void repliesToTwoCommentsOfAnArticleEachUnderItsOwn() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000025");
        post("api/v3/comment/addComment", "{\"articleId\":\"a3\",\"content\":\"第一条评论\"}");
        post("api/v3/comment/addComment", "{\"articleId\":\"a3\",\"content\":\"第二条评论\"}");
        View page = openArticle(main, "a3").findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("第二条评论"));
        // Each comment's lookup button opens a new dialog, so the latest dialog is fetched again
        // on every pass.
        for (String comment : new String[]{"第一条评论", "第二条评论"}) {
            tap(item(page, comment).findViewById(R.id.tv_lookup_comment));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_comment)).setText("回" + comment);
            click(dialog.findViewById(R.id.tv_submitComment));
        }
        // The second comment's server id is found by its content, and its own reply list must hold
        // the reply typed for it, which shows the reply went under that comment and not under the
        // first.
        JsonObject second = waitFor(() -> withContent(data("api/v3/comment/getCommentList?articleId=a3"), "第二条评论"));
        waitFor(() -> withContent(data("api/v2/comment/reply/detail?commentId=" + second.get("commentId").getAsString()), "回第二条评论"));
    }

    @Test
    public void theDetailsLoadMoreCommentsAndRepliesPageByPage() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000022");
        // Eleven comments on a5 and eleven replies to c2 make each list one full page of ten plus
        // one more.
        for (int i = 1; i <= 11; i++) {
            post("api/v3/comment/addComment", "{\"articleId\":\"a5\",\"content\":\"评论" + i + "号\"}");
            post("api/v3/comment/addComment", "{\"articleId\":\"a1\",\"firstCommentId\":\"c2\",\"content\":\"回复" + i + "号\"}");
        }
        View article = openArticle(main, "a5").findViewById(android.R.id.content);
        waitFor(() -> count(article, "评论\\d+号") == 10);
        assertFalse(texts(article).contains("评论1号")); // the oldest is on the next page
        pullToLoadMore(article);
        waitFor(() -> texts(article).contains("评论1号"));
        // A further load-more finds nothing new, so the count must stay at 11 with no duplicates.
        pullToLoadMore(article);
        assertEquals(11, count(article, "评论\\d+号"));

        JokeUIRouterHelper.startCommentDetailActivity(main, "c2", "a1");
        View comment = next(main, CommentDetailActivity.class).findViewById(android.R.id.content);
        waitFor(() -> count(comment, "回复\\d+号") == 10); // one page, loaded once
        pullToLoadMore(comment);
        waitFor(() -> texts(comment).contains("回复11号"));
        // As on the article, an extra load-more must leave the reply count at 11.
        pullToLoadMore(comment);
        assertEquals(11, count(comment, "回复\\d+号"));
    }

    /**
     * Returns the first element of the JSON array whose content field equals content, or null,
     * which keeps waitFor polling.
     */
    private static JsonObject withContent(JsonElement list, String content) {
        for (JsonElement item : list.getAsJsonArray()) {
            if (content.equals(item.getAsJsonObject().get("content").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Starts load-more on the page's first SmartRefreshLayout, then idles four times so that the
     * request and its result can be processed.
     */
    private static void pullToLoadMore(View page) {
        find(page, SmartRefreshLayout.class).get(0).autoLoadMore();
        for (int i = 0; i < 4; i++) {
            idle();
        }
    }

    private static int count(View page, String regex) {
        // With limit -1, trailing empty pieces are kept, so n matches yield n+1 pieces. For
        // example, "评论1号 评论2号" splits into "", " " and "", which is 3 pieces and a count of 2.
        return texts(page).split(regex, -1).length - 1;
    }
}
