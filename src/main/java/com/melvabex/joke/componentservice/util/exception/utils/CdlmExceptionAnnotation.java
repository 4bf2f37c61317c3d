package com.melvabex.joke.componentservice.util.exception.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标志可处理的异常
 * <p>
 * 异常对象命名规范： 名称 + "FailException"
 */

@Retention(RetentionPolicy.SOURCE)
public @interface CdlmExceptionAnnotation {
}
