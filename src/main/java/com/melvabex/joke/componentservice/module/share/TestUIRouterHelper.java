/*
 * Opens a test activity under host "testbrose" and path "/aaa/bbb/brose/test", passing a ShareBean
 * as a Serializable extra under key "testParam" and returning the RouterUtils result.
 */
package com.melvabex.joke.componentservice.module.share;

import android.content.Context;
import android.os.Bundle;

import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.util.RouterUtils;

public class TestUIRouterHelper {

    private static final String HOST = "testbrose";

    private static final String TEST_ACTIVITY_PATH = "/aaa/bbb/brose/test";

    private static final String TEST_ACTIVITY_QUERY_KEY = "testParam";

    public static boolean startTestActivity(Context context, ShareBean sharebean) {
        Bundle bundle=new Bundle();
        // Compiles only because ShareBean is Serializable; the target must read it back under the
        // same key.
        bundle.putSerializable(TEST_ACTIVITY_QUERY_KEY,sharebean);
        return RouterUtils.goToActivityWithBundle(context, HOST, TEST_ACTIVITY_PATH,bundle);
    }

}
