// The log service's interface, used by ActionLogService across processes.
package com.melvabex.joke.dataAnalysis;

interface ILogAidlInterface {
    int getUpLoadActionLogInterval();

    void notifyUploadActionLog();
}
