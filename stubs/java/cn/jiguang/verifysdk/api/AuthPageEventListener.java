/*
 * Stand-in for JVerification (cn.jiguang.verifysdk, not served by any registry), the carrier
 * one-click login:
 * events of the login page; 1 is its closing.
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String message);
}
