/*
 * Receives a version check's result of type T, or the error that stopped it.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

/**
 * 处理版本检查的结果
 */
public interface VersionHandler<T> {

    void handlerVersion(T versionResult);

    void onError(Throwable t);
}
