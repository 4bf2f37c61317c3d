package com.melvabex.joke.componentservice.http.api;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.LogInterceptor;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.http.bean.HomeAttentionListResult;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.http.bean.PublishCommentRequest;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.module.CommentDetial.CommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.componentservice.module.joke.bean.HomeListData;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.my.ReqFeedBackBean;
import com.melvabex.joke.componentservice.module.post.bean.PublishArticle;
import com.melvabex.joke.componentservice.module.search.SearchBean;
import com.melvabex.joke.http.ApiGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MainApiGroup implements ApiGroup
{
    @Override
    public String getBaseUrl()
    {
        return "http://203.0.113.10:8090/";
    }

    @Override
    public List<Class> getApiServiceList()
    {
        List<Class> apiServiceList = new ArrayList<>();
        apiServiceList.add(CommonApiService.class);
        apiServiceList.add(ArticleApiService.class);
        apiServiceList.add(UserApiService.class);
        apiServiceList.add(QiNiuApiService.class);
        apiServiceList.add(MyApiService.class);
        apiServiceList.add(MessageApiService.class);
        apiServiceList.add(PostApiService.class);
        apiServiceList.add(DisscoverApiService.class);
        apiServiceList.add(SearchApiService.class);
        return apiServiceList;
    }

    @Override
    public Interceptor getInterceptor()
    {
        return new LogInterceptor();
    }

    public interface CommonApiService
    {

        //appinfo到服务端,跟过滤（收集安装应用信息）
        @FormUrlEncoded
        @POST("/api/v2/appInfo/gather")
        Observable<BaseResponse<Object>> uploadInstallAppsInfo(
                @Field("userId") String userId,
                @Field("uuid") String uuid,
                @Field("appsInfo") String installAppContent
        );
    }

    public interface UserApiService
    {
        @FormUrlEncoded
        @POST("api/v2/user/loginNew")
        Observable<BaseResponse<UserInfo>> login(@Field("loginType") String loginType, @Field("content") String content);

        @POST("/api/v2/user/insertTempUser")
        Observable<BaseResponse<UserInfo>> virtualRegister();

        /**
         * 检查手机号是否注册
         *
         * @param mobile
         * @return
         */
        @GET("api/v2/user/checkMobile")
        Observable<BaseResponse<Boolean>> checkPhoneNumIsRegister(@Query("mobile") String mobile);

        /**
         * 获取验证码
         *
         * @param mobile
         * @return
         */
        @GET("api/v2/user/sendSms")
        Observable<BaseResponse<Boolean>> getVerifyCode(@Query("mobile") String mobile);

        /**
         * 注册
         *
         * @param mobile
         * @param password
         * @param captcha
         * @return
         */
        @FormUrlEncoded
        @POST("api/v2/user/register")
        Observable<BaseResponse<UserInfo>> register(
                @Field("mobile") String mobile,
                @Field("password") String password,
                @Field("captcha") String captcha,
                @Field("userId") String oldUserId
                );

        /**
         * 检查验证码
         *
         * @param mobile
         * @param code
         * @return
         */
        @GET("api/v2/user/checkCaptcha")
        Observable<BaseResponse<Boolean>> checkVerifyCode(@Query("mobile") String mobile, @Query("captcha") String code);

        @FormUrlEncoded
        @POST("api/v2/user/resetPassword")
        Observable<BaseResponse<Object>> resetPassword(
                @Field("mobile") String mobile,
                @Field("newPassword") String newPassword,
                @Field("captcha") String captcha
        );

        @FormUrlEncoded
        @POST("api/v2/user/updateUserInfo")
        Observable<BaseResponse<UserInfo>> updateUserInfo(
                @Field("nickName") String nickName,
                @Field("headUrl") String headUrl,
                @Field("sex") int sex,
                @Field("signature") String signature
        );

        @GET("/api/v2/user/getToken")
        Observable<BaseResponse<UserInfo>> getToken();

        //关注用户接口
        @POST("/api/v3/follow/relation/with")
        Observable<BaseResponse<Integer>> attentionUser(@Query("follower") String beWithUserId);

        //取消关注用户接口
        @POST("/api/v3/follow/relation/cancle")
        Observable<BaseResponse<Integer>> cancelAttentionUser(@Query("follower") String userId);

        @GET("/api/v3/user/getIsFollowOther")
        Observable<BaseResponse<Boolean>> getHasAttentionUser();

        @GET("/api/v2/comment/history/list")
        Observable<BaseResponse<List<MyCommentBean>>> getMyCommentList(@Query("pageNo") int pageNo,
                                                                       @Query("pageSize") int pageSize);

        //删除文章评论
        @FormUrlEncoded
        @POST("/api/v2/comment/history/delete")
        Observable<BaseResponse<Boolean>> deleteCommentById(@Field("commentId") String commentId);

        /**
         * 绑定手机号
         * @param mobile
         * @param captcha
         * @return
         */
        @FormUrlEncoded
        @POST("/api/v2/user/binding")
        Observable<BaseResponse<Boolean>> bindPhone(@Field("mobile") String mobile, @Field("captcha") String captcha);

        /**
         * 关注列表
         * @param owerId
         * @param lastTime
         * @return
         */
        @GET("/api/v3/follow/relation/follow/list")
        Observable<BaseResponse<List<UserInfo>>> getAttentionUserList(@Query("owerId") String owerId, @Query("sortId") String lastTime);

        /**
         * 粉丝列表
         * @param owerId
         * @param lastTime
         * @return
         */
        @GET("/api/v3/follow/relation/fans/list")
        Observable<BaseResponse<List<UserInfo>>> getFansList(@Query("owerId") String owerId, @Query("sortId") String lastTime);

        @GET("/api/v3/user/getKOLAccount")
        Observable<BaseResponse<List<UserInfo>>>getKOLUserList(@Query("lastRegisterTime") String lastRegisterTime);

        /**
         * uuid改造接口
         *
         * @param uuid
         * @return
         */
        @FormUrlEncoded
        @POST("/api/v2/user/compatibleUuid")
        public Observable<BaseResponse<Boolean>> updateUuid(
                @Field("uuid") String uuid,
                @Field("oldUuid") String oldUuid
        );
    }

    public interface ArticleApiService
    {
        @FormUrlEncoded
        @POST("api/v2/article/getMyArticleList")
        Observable<BaseResponse<List<JokeArticle>>> getMyCardList(@Field("userId") String userId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        @GET("/api/v2/article/delArticle")
        Observable<BaseResponse<Object>> deleteCard(@Query("userId") String userId, @Query("articleId") String articleId);

        @GET("/api/v3/article/getHasUnread")
        Observable<BaseResponse<Boolean>> getAttentionHasUnread();
        /**
         * 获取关注数据
         * @param lastId 用上一条数据ID
         * @return
         */
        @GET("/api/v3/article/getFollowArticleNew")
        Observable<BaseResponse<HomeAttentionListResult>> getAttentionArticleList(@Query("lastArticleId") String lastId);

        /**
         * 更多关注
         * @param sortId 上次doc创建时间，注意不是数据，可以用HomeAttention的最大创建时间,为null 请求第一页
         * @return
         */
        @GET("/api/v3/article/getKOLArticles")
        Observable<BaseResponse<List<AttentionMoreBean>>> getAttentionMoreList(@Query("lastKOLTime") Long sortId);

        @GET("api/v3/article/loadList")
        Observable<BaseResponse<HomeListData>> getCategoryJokeList(@Query("category") String categoryID, @Query("userId") String userId, @Query("net") String currentNetType);

        /**
         * 获取笑话详情
         *
         * @param articleId 笑话id
         * @return
         */
        @GET("/api/v2/article/getDetail")
        Observable<BaseResponse<JokeArticle>> getJokeDetail(@Query("articleId") String articleId);

        /**
         * 获取笑话类型列表
         *
         * @return
         */
        @GET("/api/v2/category/getTypeList")
        Observable<BaseResponse<List<JokeCategory>>> getJokeTypes();

        /**
         * 话题详情
         */
        @GET("/api/v3/topic/getTopicDetail")
        Observable<BaseResponse<DiscoverListBean>> getTopicDetail(@Query("topicId") String topicId);

        @GET("/api/v3/topic/getTopicArticleListByTopicId")
        Observable<BaseResponse<List<JokeArticle>>> getTopicDetailList(@Query("userId") String userId, @Query("topicId") String topicId, @Query("lastArticleTime") long lastArticleTime);
        /**
         * 笑话点赞
         *
         * @param articleId 笑话id
         */

        @GET("/api/v2/article/up")
        Observable<BaseResponse<Object>> likeJokeArticle(@Query("articleId") String articleId);

        /**
         * 取消笑话点赞
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/cancelUp")
        Observable<BaseResponse<Object>> cancelLikeJokeArticle(@Query("articleId") String articleId);

        /**
         * 笑话点踩
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/down")
        Observable<BaseResponse<Object>> dislikeJokeArticle(@Query("articleId") String articleId);

        /**
         * 取消笑话点踩
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/cancelDown")
        Observable<BaseResponse<Object>> cancelDislikeJokeArticle(@Query("articleId") String articleId);


        /**
         * 分享
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/share")
        Observable<BaseResponse<Object>> shareJokeArticle(@Query("articleId") String articleId);

        /**
         * 保存笑话查看记录
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/saveMyHistory")
        Observable<BaseResponse<Object>> saveMyHistory(@Query("articleId") String articleId);

        /**
         * 收藏笑话
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/addToCollect")
        Observable<BaseResponse<Object>> collectJokeArticle(@Query("articleId") String articleId);

        /**
         * 取消收藏笑话
         *
         * @param articleId 笑话id
         */
        @GET("/api/v2/article/deleteUserCollect")
        Observable<BaseResponse<Object>> cancelCollectJokeArticle(@Query("articleId") String articleId);

        /**
         * 获取我的收藏列表
         *
         * @param sortId 用sortId做分页
         * @return
         */
        @GET("/api/v2/article/myCollect")
        Observable<BaseResponse<List<JokeArticle>>> getCollectList(@Query("lastArticleId") String sortId);

        /**
         * 获取我的浏览记录
         *
         * @param sortId 用sortId做分页
         * @return
         */
        @GET("/api/v2/article/getMyHistory")
        Observable<BaseResponse<List<JokeArticle>>> getMyHistory(@Query("lastArticleReadTime") String sortId);

        /**
         * 删除我的浏览记录(全部删除)
         *
         * @return
         */
        @GET("/api/v2/article/deleteMyHistory")
        Observable<BaseResponse<List<JokeArticle>>> deleteMyHistory();

        /**
         * 获取喜欢的文章
         *
         * @param sortId 用sortId做分页
         * @return
         */
        @GET("/api/v3/article/upArticleList")
        Observable<BaseResponse<List<JokeArticle>>> getJokeLikeList(@Query("lastArticleId") String sortId);

        /**
         * 获取评论列表
         *
         * @param type      0:时间倒序, 1: 根据点赞数高低排序
         * @param sortId    用sortId做分页
         * @param articleId 文章id
         * @return
         */
        @GET("/api/v3/comment/getCommentList")
        Observable<BaseResponse<List<JokeComment>>> getCommentList(@Query("id") long type, @Query("articleId") String articleId, @Query("pageStart") int pageStart, @Query("commentId") String sortId);

        /**
         * 获取评论回复列表
         *
         * @param type      0:时间倒序, 1: 根据点赞数高低排序
         * @param sortId    用sortId做分页
         * @param articleId 文章id
         * @return
         */
        @GET("/api/v2/comment/reply/detail")
        Observable<BaseResponse<List<JokeComment>>> getReplyCommentList(@Query("id") long type, @Query("articleId") String articleId, @Query("commentId") String sortId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

        /**
         * 发布评论
         */
        @POST("/api/v3/comment/addComment")
        Observable<BaseResponse<JokeComment>> publishComment(
                @Body PublishCommentRequest request
        );

        /**
         * 回复评论
         *
         * @param articleId       笑话id
         * @param userId          用户id
         * @param content         回复内容
         * @param parentCommentId 上级commentId
         */
        @POST("/api/v2/comment/cancleUp")
        Observable<BaseResponse<JokeComment>> replyComment(
                @Query("articleId") String articleId,
                @Query("userId") String userId,
                @Query("content") String content,
                @Query("parentCommentId") String parentCommentId,
                @Query("mediaList") List<CommentBean> imgList
        );

        /**
         * 点赞评论
         *
         * @param commentId         评论id
         * @param articleId         文章id
         * @param destId            文章作者
         */
        @POST("/api/v2/comment/upComment")
        Observable<BaseResponse<Object>> diggComment(
                @Query("articleId") String articleId,
                @Query("commentId") String commentId,
                @Query("userId") String destId
        );

        /**
         * 取消点赞评论
         *
         * @param commentId         评论id
         * @param articleId         文章id
         * @param destId            文章作者
         */
        @POST("/api/v2/comment/cancleUp")
        Observable<BaseResponse<Object>> cancelDiggComment(
                @Query("articleId") String articleId,
                @Query("commentId") String commentId,
                @Query("userId") String destId
        );

        /**
         * 获取评论详情
         *
         * @param articleId 文章id
         * @param commentId 评论Id
         */
        @GET("/api/v2/comment/getDetail/")
        Observable<BaseResponse<JokeComment>> getCommentDetail(@Query("articleId") String articleId, @Query("commentId") String commentId);

        @GET("/api/v3/dynamics/article/list")
        Observable<BaseResponse<DynamicDataAll>> getDynamicMyArticle(
                @Query("owerId") String owerId,
                @Query("articlePageStart") Integer articlePageStart,
                @Query("commentPageStart") Integer commentPageStart,
                @Query("upArticlePageStart") Integer upArticlePageStart
        );

        @GET("/api/v3/dynamics/comment/list")
        Observable<BaseResponse<DynamicDataAll>> getDynamicMyComment(
                @Query("owerId") String owerId,
                @Query("articlePageStart") Integer articlePageStart,
                @Query("commentPageStart") Integer commentPageStart,
                @Query("upArticlePageStart") Integer upArticlePageStart
        );

        @GET("/api/v3/dynamics/upArticle/list")
        Observable<BaseResponse<DynamicDataAll>> getDynamicLikeArticle(
                @Query("owerId") String owerId,
                @Query("articlePageStart") Integer articlePageStart,
                @Query("commentPageStart") Integer commentPageStart,
                @Query("upArticlePageStart") Integer upArticlePageStart
        );
    }

    //MessageList
    public interface MessageApiService
    {
        @GET("/api/v2/notify/countUnReadNotify")
        Observable<BaseResponse<MessageBean>> getUnReadMessageCount();

        @GET("/api/v2/notify/listNotify")
        Observable<BaseResponse<List<MessageListBean>>> getMessageList(
                @Query("interact") boolean status,
                @Query("notifyId") String notifyId

        );
    }

    public interface MyApiService
    {
        @GET("/api/v2/version/getNewVersion")
        Observable<BaseResponse<VersionInfo>> getAppVersionInfo(@Query("version") int appVersion);

        @POST("api/v3/feed/insertNew")
        Observable<BaseResponse<Boolean>> feedBack(@Body ReqFeedBackBean bean);

        @GET("api/v2/user/getUserInfoNew")
        Observable<BaseResponse<UserInfo>> getUserInfo(@Query("owerId") String owerId);
    }

    public interface QiNiuApiService
    {
        @GET("/api/v2/token/getToken")
        Observable<BaseResponse<String>> getToken();
    }

    public interface PostApiService
    {
        @POST("/api/v2/article/publishContent")
        Observable<BaseResponse<JokeArticle>> publishArticle(@Body PublishArticle articleJo);
    }

    public interface DisscoverApiService {

        @GET("/api/v3/topic/getFollowTopicList")
        Observable<BaseResponse<List<DiscoverListBean>>> getFollowTopicList(@Query("destUserId") String userId, @Query("id") int sort);

        @GET("/api/v3/topic/getTopicList")
        Observable<BaseResponse<List<DiscoverListBean>>> getTopicList(@Query("userId") String userId, @Query("id") int sort);

        //关注话题接口
        @GET("/api/v3/topic/followTopic")
        Observable<BaseResponse<Object>> attentionTopic(@Query("userId") String userId, @Query("topicId") String articleIds);

        //取消关注话题接口
        @GET("/api/v3/topic/cancelFollowTopic")
        Observable<BaseResponse<Object>> cancelAttentionTopic(@Query("userId") String userId, @Query("topicId") String articleIds);
    }
    public interface SearchApiService{
        @GET("/api/v2/hotWord/getHotWordsNew")
        Observable<BaseResponse<SearchBean>> getHotWords();
    }

}
