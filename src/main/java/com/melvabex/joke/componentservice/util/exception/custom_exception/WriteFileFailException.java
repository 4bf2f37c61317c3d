/*
 * Marks write-file failures as their own CdlmException type, the counterpart to the read-file
 * subtype.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 写入文件失败异常
 */
@CdlmExceptionAnnotation
public class WriteFileFailException extends CdlmException {

    /**
     * Forwards the bean unchanged to CdlmException; the class adds no fields.
     */
    public WriteFileFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
