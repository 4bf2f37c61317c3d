package com.melvabex.joke.baselibrary.base;

/**
 * 数据层接口的标记，由各模块的 EngineFactory 创建
 */
public interface BaseDataEngine {
}
