/*
 * Marks read-file failures as their own CdlmException type, so callers can catch them apart from
 * the other subtypes.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 读取文件失败异常
 */
@CdlmExceptionAnnotation
public class ReadFileFailException extends CdlmException {

    /**
     * Forwards the bean as-is to the CdlmException constructor; nothing else is stored here.
     */
    public ReadFileFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
