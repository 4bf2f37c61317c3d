/*
 * Stand-in for JVerification (cn.jiguang.verifysdk, not served by any registry), the carrier
 * one-click login:
 * the SDK singleton; the app sets its wifi switch by reflection.
 */
package cn.jiguang.verifysdk.api;

public class VerifySDK {
    private static final VerifySDK instance = new VerifySDK();
    private boolean controlWifiSwitch;

    public static VerifySDK getInstance() {
        return instance;
    }
}
