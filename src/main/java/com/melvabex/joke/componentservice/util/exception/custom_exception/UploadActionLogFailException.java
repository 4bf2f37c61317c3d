/*
 * Separate CdlmException type for a failed action-log upload, distinct from the partial-upload
 * subtype.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 上传用户日志失败异常
 */
@CdlmExceptionAnnotation
public class UploadActionLogFailException extends CdlmException {

    /**
     * Delegates the bean to CdlmException unchanged; there is no no-argument constructor.
     */
    public UploadActionLogFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
