/*
 * Declares no fields or methods, so only its type distinguishes it.
 */
package com.melvabex.joke.componentservice.event;

public class PublishArticleStartEvent {//开始发布新文章事件
}
