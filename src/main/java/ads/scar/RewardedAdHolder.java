/*
 * Creates, once, a kind 0 load callback aimed at this holder and a rewarded callback stub.
 */
package ads.scar;

public final class RewardedAdHolder {
    public final RewardedLoadCallback loadCallback;
    public final RewardedCallbackStub rewardedCallback;

    public RewardedAdHolder() {
        this.loadCallback = new RewardedLoadCallback(this, 0);
        this.rewardedCallback = new RewardedCallbackStub();
    }
}
