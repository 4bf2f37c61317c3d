/*
 * Stand-in for JVerification (cn.jiguang.verifysdk, not served by any registry), the carrier
 * one-click login:
 * the answer to a login: code 6000 with the login token, or a failure code.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
