/*
 * CdlmException subtype for an action-log upload that only partly fails, kept apart from total
 * upload failure.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 上传用户日志部分失败异常
 */
@CdlmExceptionAnnotation
public class UploadLogPartFailException extends CdlmException {

    /**
     * Passes the bean straight to the parent constructor; nothing else is stored.
     */
    public UploadLogPartFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }
}
