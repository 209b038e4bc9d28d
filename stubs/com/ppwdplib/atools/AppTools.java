// Stand-in for the publisher's ad-settings service, which is not rebuilt here. No settings are
// fetched: the banner position stays null and both slots share one ads query, until a test's own
// call to setAdSettings gives the answers the service would.
package com.ppwdplib.atools;

import android.app.Activity;

public class AppTools {
    private static final String DEFAULT_ADS_QUERY = "admob";

    private static String bannerPosition;
    private static String primaryAdsQuery = DEFAULT_ADS_QUERY;
    private static String secondaryAdsQuery = DEFAULT_ADS_QUERY;

    public static void init(Activity activity, String appId, String appKey, String store, String channel) {
    }

    public static String getBannerPosition() {
        return bannerPosition;
    }

    public static String getPrimaryAdsQuery() {
        return primaryAdsQuery;
    }

    public static String getSecondaryAdsQuery() {
        return secondaryAdsQuery;
    }

    public static void setAdSettings(String position, String primaryQuery, String secondaryQuery) {
        bannerPosition = position;
        primaryAdsQuery = primaryQuery;
        secondaryAdsQuery = secondaryQuery;
    }
}
