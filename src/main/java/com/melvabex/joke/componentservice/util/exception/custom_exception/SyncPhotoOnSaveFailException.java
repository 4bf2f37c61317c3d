/*
 * CdlmException subtype for failures while notifying the photo album after an image save.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 保存图片,通知相册更新时失败异常
 */
@CdlmExceptionAnnotation
public class SyncPhotoOnSaveFailException extends CdlmException {

    /**
     * Passes the bean straight to the parent constructor; this class keeps no extra state.
     */
    public SyncPhotoOnSaveFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
