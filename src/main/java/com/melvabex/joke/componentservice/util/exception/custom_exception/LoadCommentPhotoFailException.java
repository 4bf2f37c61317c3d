package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * ExceptionUtils picks this type by the summary text of the bean.
 */
@CdlmExceptionAnnotation
public class LoadCommentPhotoFailException extends CdlmException {

    public LoadCommentPhotoFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
