/*
 * Routes rewarded-ad load results to a receiver chosen by kind, casting target to that receiver's
 * type in each call. Kinds 2 and 3 run the base handling, tell the receiver's listener, attach the
 * receiver's full-screen callback to the ad, store the ad in the receiver's holder and then call
 * its optional load callback; kind 4 hands both outcomes to an AdLoadController. The Object
 * overload of onAdLoaded casts to RewardedAd and passes on to the typed overload.
 */
package ads.scar;

import android.os.Handler;

import adapter.RewardedAdapter;
import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valvobex.ad.loader.AdLoadController;
import scarapi.AdLoadCallback;
import session.RewardedAdSession;

// kind selects the receiver: 2 a RewardedAdSession, 3 a RewardedAdapter, 4 an AdLoadController.
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object target;

    public RewardedLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 2:
                // Base handling runs before the listener gets the code and the error's full text.
                super.onAdFailedToLoad(loadAdError);
                ((RewardedAdSession) obj).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 3:
                super.onAdFailedToLoad(loadAdError);
                ((RewardedAdapter) obj).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 4:
                // Kind 4 skips the base handling; the error goes, after y_2.r with its name, to
                // the controller's static failure handler.
                y_2.r(loadAdError, "loadAdError");
                AdLoadController.handleLoadFailure((AdLoadController) obj, loadAdError);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        int i = kind;
        switch (i) {
            case 2:
                // A value that is not a RewardedAd throws ClassCastException here.
                onAdLoaded((RewardedAd) obj);
                return;
            case 3:
                onAdLoaded((RewardedAd) obj);
                return;
            case 4:
                onAdLoaded((RewardedAd) obj);
                return;
            default:
                super.onAdLoaded(obj);
                return;
        }
    }

    public final void onAdLoaded(RewardedAd rewardedAd) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 2:
                super.onAdLoaded(rewardedAd);
                RewardedAdSession session = (RewardedAdSession) obj;
                session.listener.onAdLoaded();
                // The ad is wired to the session's full-screen callback and stored in its holder
                // before the load callback runs, so that callback finds a ready ad in the holder.
                rewardedAd.setFullScreenContentCallback(session.fullScreenCallback);
                session.holder.rewardedAd = rewardedAd;
                AdLoadCallback adLoadCallback = session.callback;
                if (adLoadCallback != null) {
                    adLoadCallback.onAdLoaded();
                    return;
                }
                return;
            case 3:
                super.onAdLoaded(rewardedAd);
                RewardedAdapter rewardedAdapter = (RewardedAdapter) obj;
                rewardedAdapter.listener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(rewardedAdapter.fullScreenCallback);
                rewardedAdapter.holder.rewardedAd = rewardedAd;
                AdLoadCallback adLoadCallback2 = rewardedAdapter.callback;
                if (adLoadCallback2 != null) {
                    adLoadCallback2.onAdLoaded();
                    return;
                }
                return;
            default:
                // Kinds other than 2 and 3 land here and pass the ad to the target as an
                // AdLoadController.
                y_2.r(rewardedAd, "rewardedAd");
                Handler handler = AdLoadController.mainHandler;
                ((AdLoadController) obj).onAdLoaded(rewardedAd);
                return;
        }
    }
}
