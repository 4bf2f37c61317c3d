/*
 * Contract for the analytics component: start its log service, report whether that service is
 * running, and save ActionLog entries.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

import android.content.Context;

import com.melvabex.joke.componentservice.db.table.ActionLog;

public interface DataAnalysisService {

    boolean getActionServiceRunning();

    void startLogService(Context appContext);

    void saveActionLog(ActionLog log);
}
