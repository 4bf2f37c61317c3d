package com.melvabex.joke.componentservice.module.joke.bean;

/**
 * 个人动态记录页面类型
 */
public class DynamicPageType {
    /**
     * 赞过的文章
     */
    public static final int DYNAMIC_TYPE_LIKE_ARTICLE = 1;
    /**
     * 我的评论
     */
    public static final int DYNAMIC_TYPE_MY_COMMENT = 2;
    /**
     * 我的发布
     */
    public static final int DYNAMIC_TYPE_MY_ARTICLE = 3;
}
