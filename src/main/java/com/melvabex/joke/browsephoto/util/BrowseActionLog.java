/*
 * Saves analytics events for the photo browser. Each method builds an ActionLog with its own fixed
 * action code, copies the bean's articleId, categoryCode and content into it, and hands it to
 * DataAnalysisServiceHelper to save. The methods differ only in that code, and none checks for a
 * null bean, which would throw NullPointerException.
 */
package com.melvabex.joke.browsephoto.util;

import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;

public class BrowseActionLog {

    /**
     * Entry and exit use different codes, 244 and 245, so the two events stay distinct in the
     * saved log.
     */
    public static void enterBrowseMedia(BrowsePhotoBean browsePhotoBean) {
        ActionLog log = new ActionLog(244);
        log.setArticleId(browsePhotoBean.articleId);
        log.setCategory(browsePhotoBean.categoryCode);
        log.setTitle(browsePhotoBean.getContent());
        DataAnalysisServiceHelper.getInstance().saveActionLog(log);
    }

    public static void exitBrowseMedia(BrowsePhotoBean browsePhotoBean) {
        ActionLog log = new ActionLog(245);
        log.setArticleId(browsePhotoBean.articleId);
        log.setCategory(browsePhotoBean.categoryCode);
        log.setTitle(browsePhotoBean.getContent());
        DataAnalysisServiceHelper.getInstance().saveActionLog(log);

    }

    public static void SAVE_PHOTO(BrowsePhotoBean browsePhotoBean) {
        ActionLog log = new ActionLog(153);
        log.setArticleId(browsePhotoBean.articleId);
        log.setCategory(browsePhotoBean.categoryCode);
        log.setTitle(browsePhotoBean.getContent());
        DataAnalysisServiceHelper.getInstance().saveActionLog(log);
    }

    public static void clickShareAction(BrowsePhotoBean browsePhotoBean) {
        ActionLog log = new ActionLog(17);
        log.setArticleId(browsePhotoBean.articleId);
        log.setCategory(browsePhotoBean.categoryCode);
        log.setTitle(browsePhotoBean.getContent());
        DataAnalysisServiceHelper.getInstance().saveActionLog(log);
    }
}
