/*
 * Declares the integer codes that identify user actions for analytics logging, grouped by feature,
 * with comments saying when each is reported. The values are neither contiguous nor in declaration
 * order: the earliest codes sit below 40, and later groups occupy ranges such as 113–138, 177–220,
 * 241–260 and 280–326. They are public static final int values, so they are compile-time constants
 * copied into every class that reads them. Changing one would require recompiling those callers,
 * and it would also break the Javadoc rule that the values must stay fixed.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

/**
 * <Pre>
 *     各个常量禁止修改
 * </Pre>
 */

public class ActionType {

    /**************************************************** 启动页以前已存在的日志************************************************/
    //===========应用启动到登陆/注册完毕================
    // 当手机已经安装了这个app，点击图标打开
    public static final int OPEN_APP = 1;

    // 当app在使用（可见或在前台运行）时，手机被关闭(这情况发生在按下关机按钮，以及其他一些未知的情况，比如被其他app强制关闭)
    public static final int CLOSE_APP = 2;

    // 当用户一直往上拉动到首页最后一页操作时（放手后发生）
    public static final int LOAD_MORE = 5;

    // 当用户点击刷新按钮
    public static final int CLICK_BUTTON_REFRESH = 7;

    // 点击最新笑话列表的顶和踩
    public static final int DIGG_OF_LIST = 11;
    /**
     * This is the counterpart of DIGG_OF_LIST. The up-vote and down-vote on a list item take the
     * adjacent codes 11 and 12.
     */
    public static final int BURY_OF_LIST = 12;

    //点击笑话列表跳转详情页
    public static final int CLICK_JOKE_DETAIL = 13;

    //点击笑话列表分享按钮
    public static final int SHARE = 17;

    //点击笑话列表或详情页评论
    public static final int CLICK_COMMENT_OF_LIST = 18;
    //点击发表评论时打开软键盘和收起的事件统计
    public static final int CLICK_COMMENT_EDITTEXT = 19;

    // 点击发表评论失败
    public static final int PUBLISH_COMMENT_FAILED = 20;
    // 点击发表评论成功
    public static final int PUBLISH_COMMENT_SUCCESSED = 21;

    // 用户无论以点击还是滑动的操作切换最新、精华、段子热榜、新鲜GIF
    public static final int SWITCH_JOKE_TYPE_BY_CLICK = 22;

    //========点击登录或者注册页面============
    //点击登录
    public static final int CLICK_LOGIN = 25;
    //登录成功
    public static final int LOGIN_SUCCESSED = 26;
    //登录失败
    public static final int LOGIN_FAILED = 27;

    //========用户点击意见反馈，用户反馈结果==========
    public static final int CLICK_FEEDBACK = 28;

    // 点击提交意见反馈成功
    public static final int SUBMIT_FEEDBACK_SUCCESSED = 29;
    // 点击提交意见反馈失败
    public static final int SUBMIT_FEEDBACK_FAILED = 30;

    //======================分享结果==============================
    // 用户点击分享到微信好友
    public static final int SHARE_PLATFORM_WEIXIN = 31;
    // 用户点击分享到微信朋友圈
    public static final int SHARE_PLATFORM_WEIXIN_CIRCLE = 32;
    // 用户点击分享到新浪微博
    public static final int SHARE_PLATFORM_SINA = 33;
    // 用户点击分享至QQ好友
    public static final int SHARE_PLATFORM_QQ = 34;

    //==========================注册成功==============================
    // 用户从注册页面进行注册操作并注册成功（第一次）
    public static final int REGISTER_SUCCESS = 37;


    /**************************************************** 启动页以前已存在的日志************************************************/

    //========================应用启动==================
    // 点击Home键关闭app时，发起页闪过后还没进入app首页时
    public static final int LAUNCH_APP = 241;
    // 请求笑话列表成功
    public static final int REQUEST_HOME_LIST_SUCCESS = 242;
    // 请求笑话列表失败
    public static final int REQUEST_HOME_LIST_FAIL = 243;

    // 进入和离开媒体浏览
    public static final int ENTER_BROWSE_MEDIA = 244;
    /**
     * This closes the pair opened by ENTER_BROWSE_MEDIA, so entering and leaving media browsing
     * take the adjacent codes 244 and 245.
     */
    public static final int EXIT_BROWSE_MEDIA = 245;

    //==================未滑动到达半屏时不会发生这种情况======================
    //进入笑话呈现界面(笑话默认展开)
    //笑话如果是文字、单张配图、多张配图，都要统计
    public static final int ENTER_JOKE_DETAIL = 246;
    // 离开笑话呈现界面(笑话收起)
    public static final int EXIT_JOKE_DETAIL = 247;

    //====================详情页=============================
    // 打开和关闭自动播放视频
    public static final int OPEN_AUTO_PLAY_VIDEO = 248;
    /**
     * This is the off counterpart of OPEN_AUTO_PLAY_VIDEO (248). AUTO_PLAY_VIDEO below, 250, is a
     * separate code reported when the user flips the switch from a browse page.
     */
    public static final int CLOSE_AUTO_PLAY_VIDEO = 249;
    // 用户在笑话浏览或者图片浏览页面主动点击自动播放开关，则在开启自动播放的同时就上报此日志。
    public static final int AUTO_PLAY_VIDEO = 250;

    //====================push相关统计======================
    //关闭消息推送
    public static final int CLOSE_ARTIC_PUSH = 251;
    /**
     * In each push on/off pair from 251 to 256, the close code is the lower value; for example,
     * CLOSE_ARTIC_PUSH is 251 and OPEN_ARTIC_PUSH is 252.
     */
    public static final int OPEN_ARTIC_PUSH = 252;

    //关闭评论推送
    public static final int CLOSE_COMMENT_PUSH = 253;
    /**
     * Comment push follows the same layout, with close at 253 and open at 254.
     */
    public static final int OPEN_COMMENT_PUSH = 254;

    //关闭系统推送（第三方推送如极光等）
    public static final int CLOSE_SYSTEM_PUSH = 255;
    /**
     * The third-party push toggle uses close 255 and open 256, the last pair that puts the close
     * code first.
     */
    public static final int OPEN_SYSTEM_PUSH = 256;

    //关闭系统通知
    public static final int OPEN_SYSTEM_NOTICE_PUSH = 257;
    /**
     * Here the order flips: OPEN_SYSTEM_NOTICE_PUSH takes 257 and the close code takes 258. The
     * close-is-lower pattern of the pairs above therefore cannot be relied on when mapping codes
     * to states.
     */
    public static final int CLOSE_SYSTEM_NOTICE_PUSH = 258;

    //点击系统通知main（专用于检验系统通知有效性）
    public static final int SHOW_NOTICE = 259;
    /**
     * SHOW_NOTICE (259) and CLICK_NOTICE (260) form the display/click pair for system notices. The
     * separate SHOW_NOTIFICATION and CLICK_NOTIFICATION codes further down use 73 and 74.
     */
    public static final int CLICK_NOTICE = 260;

    //添加或取消关注（统计发布者的博主，具体跳转进博主详情界面不需要统计）
    public static final int ATTENTION_ADD_ATTENTION_USER = 300;
    /**
     * Following and unfollowing a user take 300 and 301, and the topic pair below continues at 302
     * and 303.
     */
    public static final int ATTENTION_CANCEL_ATTENTION_USER = 301;

    //添加或取消关注话题
    public static final int ATTENTION_ADD_ATTENTION_TOPIC = 302;
    /**
     * This is the cancel code for a topic follow. Both add/cancel pairs in 300–303 put the add
     * code first.
     */
    public static final int ATTENTION_CANCEL_ATTENTION_TOPIC = 303;

    //发现页面话题点击
    public static final int DISCOVER_CLICK_TOPIC = 304;

    //进入首页和刷新首页
    public static final int HOMEPAGE_ENTER = 305;
    /**
     * HOMEPAGE_ENTER and HOME_PAGE_REFRESH take 305 and 306, continuing the 300-series block
     * opened by the follow codes.
     */
    public static final int HOME_PAGE_REFRESH = 306;

    //列表（发布or首页FEED流）用户点击文章内话题统计
    public static final int ARTICLE_CLICK_TOPIC = 307;

    // 版本检查检查更新API时未发现新版本(✓)
    public static final int CHECK_NEW_VERSION_FAIL = 184;
    // 用户点击搜索栏中的版本更新（包含版本检查时发现新版本并上报，以及手动检查发现新版本）(✓)
    public static final int CLICK_CHECK_NEW_VERSION = 183;
    // 用户确认更新版本后上报时，生成的下载链接加入下载队列
    public static final int CLICK_UPGRADE_OK = 185;

    //进入中间在线位置(仅有在线需要统计)
    public static final int ENTER_MIDDLE_LINE = 181;
    //离开中间在线位置
    public static final int LEAVE_MIDDLE_LINE = 182;

    //设置界面打开关闭wifi自动播放视频
    public static final int OPEN_NOT_WIFI_ALLOWED_PLAY_VIDEO = 202;
    /**
     * This setting pair puts open first, with open at 202 and close at 203.
     */
    public static final int CLOSE_NOT_WIFI_ALLOWED_PLAY_VIDEO = 203;

    //点击清除缓存
    public static final int CLICK_CLEAR_CACHE = 204;
    //去appStore进行评分
    public static final int CLICK_APP_PRAISE = 205;

    //点击发现界面轮播图
    public static final int CLICK_DISCOVER_TAB_BANNER = 207;
    //点击发现界面列表
    public static final int CLICK_DISCOVER_TAB_LIST = 208;

    //点击话题详情轮播图
    public static final int CLICK_TOPIC_DETAIL_BANNER = 209;

    //点击收藏成功
    public static final int ADD_FAVORITE_SUCCESS = 210;
    //点击取消收藏失败
    public static final int CANCEL_FAVORITE_FAIL = 211;

    //进入我的顶过的文章
    public static final int CLICK_MY_UPVOTE = 212;
    //进入我的收藏
    public static final int CLICK_MY_FAVORITE = 213;
    //返回键
    public static final int CLICK_BACK = 214;

    //点击登录／注册按钮
    public static final int CLICK_REGISTER = 215;
    //注册失败
    public static final int REGISTER_FAIL = 216;

    //切换到发现页面
    public static final int SWITCH_TO_DISCOVER_PAGE = 217;
    //切换到消息中心
    public static final int SWITCH_TO_MESSAGE_PAGE = 218;

    //删除我的评论
    public static final int DELETE_MY_COMMENT = 219;
    //点击进入我的评论
    public static final int CLICK_MY_COMMENT = 220;

    //切换系统
    public static final int SWITCH_SYSTEM_MSG = 177;
    /**
     * Switching between the system and interactive message tabs uses SWITCH_SYSTEM_MSG 177 and
     * this code, 178. The user-profile codes that follow span 131–138 but are declared out of
     * numeric order, starting with 132.
     */
    public static final int SWITCH_INTERACTIVE_MSG = 178;
    //浏览用户资料界面
    public static final int SHOW_USERINFO = 132;
    //点击账户头像
    public static final int CLICK_ACCOUNT_AVATAR = 131;
    //点击修改昵称
    public static final int CLICK_UPDATE_NICKNAME = 133;
    //用户资料修改昵称成功
    public static final int UPDATE_NICKNAME_SUCCESS = 134;
    //用户资料修改昵称失败
    public static final int UPDATE_NICKNAME_FAIL = 135;
    //用户资料修改头像
    public static final int CLICK_UPDATE_AVATAR = 136;
    //用户资料修改头像成功
    public static final int UPDATE_AVATAR_SUCCESS = 137;
    //用户资料修改头像失败
    public static final int UPDATE_AVATAR_FAIL = 138;
    //返回用户资料
    public static final int ACTION_RETURN_USERINFO = 113;
    //返回首页
    public static final int ACTION_RETURN_HOME = 114;
    //输入验证码
    public static final int ACTION_INPUT_VERIFY_CODE = 115;
    //首页点击神评论
    public static final int CLICK_GOD_COMMENT_ON_HOME = 151;


    // 展示通知栏的推送
    public static final int SHOW_NOTIFICATION = 73;
    // 用户点击通知栏的推送（含point一览表）
    public static final int CLICK_NOTIFICATION = 74;


    //评论列表点击评论
    public static final int CLICK_COMMENT = 147;

    //回复评论点击成功
    public static final int REPLY_COMMENT = 148;
    //回复评论品论成功
    public static final int REPLY_COMMENT_SUCCESS = 149;
    //回复评论品论失败
    public static final int REPLY_COMMENT_FAIL = 150;

    //保存图片
    public static final int SAVE_PHOTO = 153;
    //顶部栏点击首页
    public static final int SWITCH_TO_HOME_PAGE = 154;

    /**
     * The player button codes 190 and 191 sit apart from START_VIDEO_PLAY and STOP_VIDEO_PLAY
     * (280, 281), which are declared later. Button clicks and playback start/stop are therefore
     * distinct codes.
     */
    public static final int CLICK_PLAY_VIDEO_BUTTON=190;
    /**
     * This is the stop-button counterpart to 190, and no other constant in this class uses 191.
     */
    public static final int CLICK_STOP_VIDEO_BUTTON=191;

    /**
     * This takes 156, near SWITCH_TO_HOME_PAGE at 154. The value 155 is not used by any constant
     * in this class.
     */
    public static final int SWITCH_TO_MINE_PAGE = 156;

    //点击下载位置
    public static final int QI_NIU_URL = 295;


    //===========第三方推送的统计===============
    //展示个推消息
    public static final int SHOW_PUSH_NOTIFICATION = 294;

    //点击个推消息
    public static final int CLICK_GT_NOTICE = 290;

    //提交第三方推送的接受和展示时间
    public static final int RECEIVE_NOTICE = 292;
    //提交第三方推送展示时间
    public static final int COLD_BOOT_NOTICE = 293;

    //====== 神策SDK 推送消息统计 =============
    //第三方推送被点击的上报
    public static final int CLICK_VENDOR_NOTICE = 291;

    //===========神策SDK 第三方推送的ID 关联自身服务器usreID===============
    //本地获取到了神策SDK 第三方推送ID    神策SDK 第三方推送和自身消息服务器建立关联
    public static final int LOCAL_HAS_USERID = 324;
    //本地没有获取到神策第三方推送消息的ID  这里是发生未曾预料到的情况
    public static final int LOCAL_NO_HAS_USERID = 325;

    //意见举报
    public static final int REPORT = 326;


    //第一次进入APP
    public static final int FIRST_OPEN_APP = 320;
    //得到了神策第三方ID
    public static final int HAS_GET_USERID = 321;
    //没有得到神策第三方ID
    public static final int NO_GET_USERID = 322;
    //请求云配置中
    public static final int REQ_CLOUD_CONFIG = 323;
    //视频播放开始
    public static final int START_VIDEO_PLAY = 280;
    //视频播放停止
    public static final int STOP_VIDEO_PLAY = 281;
    //视频下载按钮点击
    public static final int CLICK_DOWNLOAD_VIDEO = 282;
    //视频下载成功
    public static final int DOWNLOAD_VIDEO_SUCCESSED = 283;

    /**
     * The value 180 is not used by any other constant here, including those in the 181–185 range
     * declared above.
     */
    public static final int GET_IMEI_REJECTED = 180;

    //点击视频列表
    public static final int CLICK_PLAY_VIDEO = 186;

    //切换横竖屏
    public static final int CLICK_SWITCHING_LANDSCAPE = 189;

    //点击不喜欢
    public static final int DISLIKE=75;

    /**
     * The value 187 fills the gap between CLICK_PLAY_VIDEO (186) and CLICK_SWITCHING_LANDSCAPE
     * (189), and it is distinct from HOME_PAGE_REFRESH (306).
     */
    public static final int REFRESH_HOME_BY_DOUBLE_CLICK=187;

    /**
     * SHOW_LIST and PULL_REFRESH take 3 and 4, filling the gap between CLOSE_APP (2) and LOAD_MORE
     * (5) in the earliest block, even though they are declared last.
     */
    public static final  int SHOW_LIST=3;
    /**
     * PULL_REFRESH is a separate code from CLICK_BUTTON_REFRESH (7), HOME_PAGE_REFRESH (306) and
     * REFRESH_HOME_BY_DOUBLE_CLICK (187).
     */
    public static final int PULL_REFRESH=4;

}
