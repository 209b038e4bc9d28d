// Stand-in for the AdMob SDK's reward, which is not rebuilt here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
