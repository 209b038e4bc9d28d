// Stand-in for the publisher's app-suggestion service, which is not rebuilt here: it only takes
// its arguments.
package com.ppwdplib.atools;

import android.app.Activity;

public class AppSuggestion {
    public static void init(Activity activity, String suggestionId) {
    }
}
