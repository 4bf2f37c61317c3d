/*
 * Exposes action logging to other modules: it starts the background ActionLogService, hands a log
 * to ActionLogFileManager for storage, and reports whether that service is running.
 */
package com.melvabex.joke.dataAnalysis;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisService;
import com.melvabex.joke.dataAnalysis.log.ActionLogFileManager;
import com.melvabex.joke.dataAnalysis.log.ActionLogService;

public class DataAnalysisServiceImpl implements DataAnalysisService {

    @Override
    public void startLogService(Context context) {
        // A null context returns without starting anything. This matters because callers pass
        // ActivityUtils.getTopActivity(), which can be null.
        if(ObjectUtils.isEmpty(context)){
            return ;
        }
        Intent intent = new Intent(context, ActionLogService.class);
        // If the service is already running, startService delivers another onStartCommand, which
        // repeats ActionLogService's bind check.
        context.startService(intent);
    }

    @Override
    public void saveActionLog(ActionLog actionLog) {
        ActionLogFileManager.getInstance().saveActionLog(actionLog);
    }

    @Override
    public boolean getActionServiceRunning() {
        return ServiceUtils.isServiceRunning(ActionLogService.class);
    }
}
