/*
 * Source-retained annotation with no members, which the compiler discards.
 */
package com.melvabex.joke.componentservice.module.dataAnalysis;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
}
