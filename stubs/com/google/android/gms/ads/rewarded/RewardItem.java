// Stand-in for Google Mobile Ads (not served): the reward granted by a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward of an ad unit that names none: amount 0, empty type. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 0;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
