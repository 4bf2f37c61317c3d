/*
 * Forwards analytics calls to a DataAnalysisService found through the component Router, and stamps
 * each saved ActionLog with the top page and current page the helper remembers. The service is
 * looked up lazily, and the methods that look it up return quietly while it is missing. The
 * current page is set either directly or by a CurrentPageChangeEvent from EventBus, to which the
 * single instance subscribes when it is created.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.event.CurrentPageChangeEvent;
import com.melvabex.joke.componentservice.db.table.ActionLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DataAnalysisServiceHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile DataAnalysisServiceHelper instance;

    private DataAnalysisService service;
    private String topPage;
    private String currentPage;

    private DataAnalysisServiceHelper() {
        // Registering in the constructor makes the subscriber active from the first getInstance
        // call. Because only one instance is built, this registration runs once.
        EventBus.getDefault().register(this);
    }

    public static DataAnalysisServiceHelper getInstance() {
        if (instance == null) {
            synchronized (DataAnalysisServiceHelper.class) {
                if (instance == null) {
                    instance = new DataAnalysisServiceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 开启日志服务
     */
    public void startLogService(Context context) {
        if (ObjectUtils.isEmpty(context)) {
            return;
        }
        createService();
        if (isNull())return;
        // The service starts only while the app is in the foreground and reports that it is not
        // already running, so a repeated call made while it runs is skipped.
        if (AppUtils.isAppForeground() && !getInstance().actionServiceRunning()) {
            service.startLogService(context);
        }
    }

    public void setTopPage(String topPage) {
        this.topPage = topPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void saveActionLog(ActionLog log) {
        createService();
        if (isNull())return;
        if (ObjectUtils.isEmpty(log)) return;
        // This overwrites any page values already on the log with the helper's current ones, which
        // are null until they have been set.
        log.setTopPage(topPage);
        log.setCurrentPage(currentPage);
        service.saveActionLog(log);
    }

    /**
     * This reads service without a null check, so it relies on createService having found one
     * first, as startLogService does.
     */
    public boolean actionServiceRunning() {
        return service.getActionServiceRunning();
    }

    /**
     * The lookup is by the interface's simple name, and while the Router returns nothing, each
     * later call retries.
     */
    private void createService() {
        if (service == null) {
            service = (DataAnalysisService) Router.getInstance().getService(DataAnalysisService.class.getSimpleName());
        }
    }

    private boolean isNull() {
        return ObjectUtils.isEmpty(service);
    }

    @Subscribe
    public void onCurrentPageChangeEvent(CurrentPageChangeEvent event){
        LogUtils.i("onCurrentPageChangeEvent", "onCurrentPageChangeEvent currentPage: "+event.currentPage);
        // Null or empty page names are ignored, so the previous currentPage stays in place.
        if (ObjectUtils.isNotEmpty(event.currentPage))setCurrentPage(event.currentPage);
    }

}
