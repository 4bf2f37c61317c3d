/*
 * Holds fixed Chinese-language failure descriptions as public static final String fields, with no
 * instance state and no methods. Each field is initialised from a literal, so it is a compile-time
 * constant that the Java compiler copies into every class using it. Changing a text therefore
 * takes effect in a caller only once that caller is recompiled. Fields are grouped under short
 * comments by the feature that fails. Most names end in FAIL, but a few describe a null or missing
 * value instead, such as NOTIFICATION_MANAGE_NULL, MEDIA_TYPE_NULL and HAVE_NOT_CAMERA.
 */
package com.melvabex.joke.componentservice.util.exception.utils;

/**
 * 自定义异常描述集合类
 */

public class ExceptionSummary {

    //停止首页刷新动画
    public static final String STOP_HOME_ANIM_FAIL = "停止首页刷新动画失败";

    //接入友盟推送
    public static final String INIT_UMPUSH_FAIL = "初始化友盟推送失败";
    /**
     * Belongs to the push-service group with the init constant above; it covers a message that
     * could not be parsed, not a failure to start the service.
     */
    public static final String PARSE_UMPUSH_MSG_FAIL = "解析友盟消息失败";
    /**
     * Describes a null manager rather than a failed step, and its text embeds the identifier
     * notificationManage literally, so renaming that identifier in code leaves this message
     * unchanged.
     */
    public static final String NOTIFICATION_MANAGE_NULL = "notificationManage为null";

    //获取首页当前频道类型失败
    public static final String GET_HOME_CURRENT_JOKE_TYPE_FAIL = "获取首页当前频道类型时失败";

    //需要获取到用户信息的异常
    public static final String JOKE_AUTHOR_NULL = "文章作者为null";
    /**
     * Pairs with JOKE_AUTHOR_NULL in the user-info group: that constant covers a missing author,
     * while this one covers a user-info lookup that fails.
     */
    public static final String GET_USERINFO_FAIL = "获取用户信息失败";

    //通知相册更新时失败异常
    public static final String SYNC_PHOTO_ON_SAVE_FAIL = "保存图片,通知相册更新时失败";

    //保存中线事件失败异常
    public static final String SAVE_MIDDLE_LINE_FAIL = "保存中线事件失败";

    //更新主页当前fragment名称时失败异常
    public static final String UPDATE_FRAGMENT_NAME_FAIL = "更新主页当前fragment名称时失败";

    //分享失败异常
    public static final String SHARE_FAIL = "分享失败";

    //获取配置失败
    public static final String GET_CONFIG_FAIL = "获取配置失败";

    //保存配置失败
    public static final String SAVE_CONFIG_FAIL = "保存配置失败";

    //加载gif第一帧失败
    public static final String LOAD_GIF_FIRST_FRAME_FAIL = "加载gif第一帧失败";

    //点击首页刷新按钮异常
    public static final String CLICK_HOME_REFRESH_BTN_FAIL = "点击首页刷新按钮异常";

    //重新加载gif图片失败 捕获异常
    public static final String RELOAD_SINGLE_GIF_FAIL = "重新加载单张gif图片失败";

    //点击首页tab异常
    public static final String CLICK_HOME_TAB_FAIL = "点击首页tab异常";

    //分享文章失败异常
    public static final String SHARE_JOKE_FAIL = "分享文章失败";

    //自动播放gif失败
    public static final String AUTO_PLAY_GIF_FAIL = "自动播放gif失败";

    //保存冷启动app日志失败异常
    public static final String SAVE_LAUNCH_APP_ACTION_LOG_FAIL = "保存冷启动app日志失败";

    //加载评论图片失败
    public static final String LOAD_COMMENT_PHOTO_FAIL = "加载评论图片失败";

    //加载文章图片失败
    public static final String LOAD_JOKE_PHOTO_FAIL = "加载文章图片失败";

    //点击查看原文时失败异常
    public static final String LOOK_ORIGINAL_JOKE_FAIL = "点击查看原文时失败";

    //查看图片失败异常
    public static final String LOOK_PHOTO_FAIL = "查看图片失败";

    //预览图片失败
    public static final String PREVIEW_PHOTO_FAIL = "预览图片失败";

    //加载并自动播放gif失败
    public static final String LOAD_PLAY_GIF_FAIL = "加载并自动播放gif失败";

    //下载图片时url为空
    public static final String DOWNLOAD_PHOTO_URL_NULL = "下载图片时url为空";

    //捕获全局的crash信息
    public static final String ALL_EXCEPTION = "捕获全局的crash信息";

    //删除已上传成功的用户日志失败异常
    public static final String DELETE_ACTION_LOG_FAIL = "删除已上传成功的用户日志失败";
    //删除已上传成功的用户日志失败异常[在文件中]
    public static final String DELETE_ACTION_LOG_IN_FILE_FAIL = "删除已上传成功的用户日志失败[在文件中]";
    //待删除的日志个数为0
    public static final String DELETE_ACTION_LOG_COUNT_ZERO = "待删除的日志个数为0";

    //查询用户日志失败异常
    public static final String QUERY_ACTION_LOG_FAIL = "查询用户日志失败";

    //上传用户日志失败异常
    public static final String UPLOAD_ACTION_LOG_FAIL = "上传用户日志失败";

    //上传用户日志部分失败异常
    public static final String UPLOAD_ACTION_LOG_PART_FAIL = "上传用户日志部分失败";

    //UUID 为NULL
    public static final String GENERATE_UUID_FAIL = "UUID 为NULL";

    //打开相机异常
    public static final String OPEN_CAMERA_FAIL = "打开相机异常";

    //重建所有数据库表异常
    public static final String RECREATE_DB_FAIL = "初始化数据库失败后,重建所有数据库表时失败";

    //读取文件失败异常
    public static final String READ_FILE_FAIL = "读取文件失败";

    //写入文件失败异常
    public static final String WRITE_FILE_FAIL = "写入文件失败";

    //升级失败异常
    public static final String UPGRADE_FAIL = "升级失败";

    //检查是否在前台失败异常
    public static final String CHECK_FOREGROUND_FAIL = "检查是否在前台失败";

    //跳转到评论详情界面异常
    public static final String GOTO_COMMENT_ACTIVITY_FROM_INTERACTIVE = "从互动消息界面跳转到评论详情界面失败";

    //加载单张评论gif图失败
    public static final String RELOAD_COMMENT_SINGLE_GIF_FAIL = "重新加载单张评论gif图失败";

    //文章踩失败
    public static final String BURY_JOKE_FAIL = "踩文章失败";

    //文章赞失败
    public static final String DIGG_JOKE_FAIL = "赞文章失败";

    //评论赞失败
    public static final String DIGG_COMMENT_FAIL = "赞评论失败";

    //浏览大图加载Gif失败
    public static final String BROWSE_LOAD_GIF_FAIL = "浏览大图加载Gif失败";

    //操作数据库异常
    public static final String OPERATE_DB_FAIL = "操作数据库失败";

    //初始化数据库失败
    public static final String INIT_DB_FAIL = "初始化数据库时失败";

    //媒体资源类型为null
    public static final String MEDIA_TYPE_NULL = "媒体资源类型为null";

    //初始化MainActivity
    //initValues
    public static final String MAIN_ACTIVITY_INIT_VALUES_FAIL = "MainActivity的initValues方法异常";

    //initViews
    public static final String MAIN_ACTIVITY_INIT_VIEWS_FAIL = "MainActivity的initViews方法异常";

    //onResume
    public static final String MAIN_ACTIVITY_ONRESUME_FAIL = "MainActivity的onResume方法异常";

    //启动欢迎页面异常
    public static final String GUIDE_PAGE_FAIL = "启动欢迎界面时报错而重建数据库";

    //删除我的评论异常
    public static final String DELETE_MY_COMMENT_FAIL = "删除我的评论时失败";

    //RxJava返回的异常
    public static final String RX_JAVA_FAIL = "RxJava捕捉到的异常";

    //没找到相机组件异常
    public static final String HAVE_NOT_CAMERA = "没找到相机组件";
}
