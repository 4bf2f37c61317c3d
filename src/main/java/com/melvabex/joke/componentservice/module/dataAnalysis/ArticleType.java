package com.melvabex.joke.componentservice.module.dataAnalysis;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文章类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ArticleType {
}
