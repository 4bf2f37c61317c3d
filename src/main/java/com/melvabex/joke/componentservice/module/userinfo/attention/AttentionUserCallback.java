/*
 * Single-method callback that hands one int result back to its caller.
 */
package com.melvabex.joke.componentservice.module.userinfo.attention;

public interface AttentionUserCallback {

    void onResult(int result);
}
