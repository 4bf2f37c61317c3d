/*
 * Records topic interactions as analytics entries. Each static method builds an ActionLog with a
 * fixed numeric code, copies the topic type id and title from the given bean, and hands the entry
 * to the DataAnalysisServiceHelper singleton to save. The three methods differ only in that code,
 * so a new topic event can follow the same three steps.
 */
package com.melvabex.joke.componentservice.module.discover;

import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;

public class DiscoverActionLog {

    /**
     * 点击话题
     */
    public static void clickTopic(DiscoverListBean bean) {
        ActionLog actionLog = new ActionLog(304);
        // A null bean throws a NullPointerException here, before any entry is saved.
        actionLog.setTopicId(bean.getTopicTypeId());
        actionLog.setTopicName(bean.getDiscoverTitle());
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 关注话题
     */
    public static void clickAttentionTopic(DiscoverListBean bean) {
        ActionLog actionLog = new ActionLog(302);
        actionLog.setTopicId(bean.getTopicTypeId());
        actionLog.setTopicName(bean.getDiscoverTitle());
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 取消关注话题
     */
    public static void cancelAttentionTopic(DiscoverListBean bean) {
        ActionLog actionLog = new ActionLog(303);
        actionLog.setTopicId(bean.getTopicTypeId());
        actionLog.setTopicName(bean.getDiscoverTitle());
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }
}
