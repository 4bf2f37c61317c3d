/*
 * Serializable holder for a list of DynamicBean entries and one DynamicIndex.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人动态记录，点赞，评论
 */
public class DynamicDataAll implements Serializable {
    public List<DynamicBean> dynamics;
    public DynamicIndex indexMap;

    /**
     * Three independent int counters. reset() sets all of them back to 0, the same state a new
     * instance starts in.
     */
    public static class DynamicIndex implements Serializable {
        public int myArticleIndex;
        public int myCommentIndex;
        public int upArticleIndex;
        public void reset(){
            myArticleIndex=0;
            myCommentIndex=0;
            upArticleIndex=0;
        }
    }
}
