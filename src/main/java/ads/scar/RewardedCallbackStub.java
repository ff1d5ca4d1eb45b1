/*
 * Rewarded callback that overrides nothing, so every event gets the base class behaviour.
 */
package ads.scar;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedCallbackStub extends RewardedAdCallback {
    public RewardedCallbackStub() {
    }
}
