/*
 * Lets each behaviour log entry name the top-level page it was recorded on.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

/**
 * 一级页面：行为日志记录其所在的一级页面名
 */
public interface TopPage {

    String getTopPage();
}
