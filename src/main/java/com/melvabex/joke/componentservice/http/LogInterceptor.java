/*
 * Declares a concrete AbstractHttpInterceptor with no added members, used by the API groups.
 */
package com.melvabex.joke.componentservice.http;

public class LogInterceptor extends AbstractHttpInterceptor {
}
