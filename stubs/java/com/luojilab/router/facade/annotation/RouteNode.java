/*
 * Stand-in for DDComponent's @RouteNode (not served by any registry): marks an activity with the
 * path it is routed under. The routes themselves are in com.luojilab.gen.router.
 */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteNode {

    String path();

    String desc() default "";
}
