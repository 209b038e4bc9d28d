// Stand-in for the StartApp ad SDK's start call, which is not rebuilt here: it only takes its
// arguments.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String devId, String appId, boolean returnAds) {
    }
}
