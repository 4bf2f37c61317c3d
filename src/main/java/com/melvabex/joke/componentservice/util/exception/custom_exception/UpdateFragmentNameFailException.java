/*
 * Distinct CdlmException type for failing to update the home page's current fragment name, adding
 * nothing beyond its parent.
 */
package com.melvabex.joke.componentservice.util.exception.custom_exception;

import com.melvabex.joke.componentservice.util.exception.utils.CdlmExceptionAnnotation;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;

/**
 * 更新主页当前fragment名称时失败异常
 */
@CdlmExceptionAnnotation
public class UpdateFragmentNameFailException extends CdlmException {

    /**
     * Hands the bean unchanged to CdlmException; a bean is always required.
     */
    public UpdateFragmentNameFailException(ExceptionBean exceptionBean) {
        super(exceptionBean);
    }

}
