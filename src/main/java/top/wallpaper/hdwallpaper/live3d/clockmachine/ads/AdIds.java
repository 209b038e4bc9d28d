package top.wallpaper.hdwallpaper.live3d.clockmachine.ads;

/**
 * The app's ad ids. AdMob's are its public test ids; the others name this app to the publisher's
 * tools and to StartApp.
 */
public class AdIds {
    public static String toolsAppId = "clockmachine";
    public static String toolsAppKey = "clockmachine";
    public static String suggestionId = "clockmachine";
    public static String startAppDevId = "clockmachine";
    public static String startAppAppId = "clockmachine";
    public static String admobAppId = "ca-app-pub-3940256099942544~3347511713";
    public static String bannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String primaryInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String secondaryInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String rewardedVideoId = "ca-app-pub-3940256099942544/5224354917";
}
