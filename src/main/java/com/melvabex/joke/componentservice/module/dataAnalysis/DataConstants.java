/*
 * Groups analytics string constants into two nested holders: one holds codes for top-level app
 * sections and the other holds labels for article content types.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

/**
 * 数据埋点上传常量类
 *
 */
public class DataConstants {

    /**
     * Each value is the constant's own name spelled in upper case, for example HOME is "HOME".
     */
    public static class TopPageCode{
        //首页模块
        public static final String HOME="HOME";
        //发现模块
        public static final String FIND="FIND";
        //消息推送模块
        public static final String NOTIFICATION="NOTIFICATION";
        //我模块
        public static final String MY="MY";
        //消息通知模块
        public static final String MESSAGE="MESSAGE";
        //我的顶
        public static final String MYPRAISE="MYPRAISE";
        //我的收藏
        public static final String MYCOLLECT="MYCOLLECT";

    }

    /**
     * These are lower-case or camel-case string labels, distinct from the ArticleType annotation
     * in this package, which declares no members.
     */
    public static class ArticleType {
        public static final String NORMAL = "normal";   // 普通文章
        public static final String MUTI_PIC = "mutiPic"; //秀图
        public static final String LONGPIC = "longPic"; // 长图
        public static final String GIF = "gif";             // 动图
        public static final String VIDEO = "video";         // 视频
        public static final String TEXT = "text";           // 文本
    }

}
