package com.melvabex.joke.componentservice.event;

/** 隐藏引导页 */
public class HideHomeAttentionContainerFirstBgEvent {
}
