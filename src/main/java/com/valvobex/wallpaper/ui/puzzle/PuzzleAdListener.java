/*
 * Routes rewarded-ad events to one of three groups of callbacks on PuzzleViewModel2, chosen by
 * type: 0 uses isRewardGranted with the "more reward" callbacks, 1 uses isRewardPending with the
 * hint-ad callbacks, and any other value uses isFetching with the live-ad callbacks. Apart from
 * the superclass call on error, each handler does nothing unless the flag for its type is set, so
 * the view model must set that flag before the ad is shown. Only type 0 clears its own flag here;
 * the other types leave their flags as they are.
 */
package com.valvobex.wallpaper.ui.puzzle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

public final class PuzzleAdListener extends RewardedAdListener {
   /**
    * Fixed at construction; selects the branch in every handler: 0, 1, or anything else.
    */
   public final int type;
   public final PuzzleViewModel2 viewModel;

   public PuzzleAdListener(PuzzleViewModel2 viewModel, int type) {
      super();
      this.type = type;
      this.viewModel = viewModel;
   }

   @Override
   public final void onAdError(String oid, String errorMsg) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         // Only a type 0 request still waiting for its outcome reports the failure.
         if (this.viewModel.isRewardGranted) {
            // Cleared before the callback runs, so a later reward event for the same ad no longer
            // passes the check above and cannot report a second outcome.
            this.viewModel.isRewardGranted = false;
            kotlin.jvm.functions.Function0<kotlin.Unit> onRewardStart = this.viewModel.getOnMoreRewardFailed();
            if (onRewardStart != null) {
               onRewardStart.invoke();
            }
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         // The callback reads the scene and then clears the flags itself.
         if (this.viewModel.isRewardPending) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onMoreSuccess = this.viewModel.getOnHintAdFailed();
            if (onMoreSuccess != null) {
               onMoreSuccess.invoke();
            }
         }

         return;
      default:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         // The callback reads the scene (hintCounter) and then clears isFetching and the scene
         // itself.
         if (this.viewModel.isFetching) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onHintSuccess = this.viewModel.getOnLiveAdFailed();
            if (onHintSuccess != null) {
               onHintSuccess.invoke();
            }
         }

      }
   }

   @Override
   public final void onAdLoaded(String oid) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         // On load, type 0 runs the reward-end callback but keeps the flag set, so the reward or
         // error that follows is still routed.
         if (this.viewModel.isRewardGranted) {
            kotlin.jvm.functions.Function0<kotlin.Unit> onRewardEnd = this.viewModel.getOnRewardEnd();
            if (onRewardEnd != null) {
               onRewardEnd.invoke();
            }
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardPending) {
            // Turns the hint loading indicator off once the ad is ready; the flag stays set for
            // the reward that follows.
            this.viewModel.getHintAdLoading().setValue(false);
         }

         return;
      default:
         y_2.r(oid, "oid");
         if (this.viewModel.isFetching) {
            this.viewModel.getLiveAdLoading().setValue(false);
         }

      }
   }

   @Override
   public final void onAdReward(String oid) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardGranted) {
            // Cleared first, so a later error event for the same ad does not also invoke the
            // failure callback.
            this.viewModel.isRewardGranted = false;
            invokeClosed(this.viewModel.getOnMoreRewardRewarded(), this.viewModel.getOnMoreRewardClosed());
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardPending) {
            invokeClosed(this.viewModel.getOnHintAdRewarded(), this.viewModel.getOnHintAdClosed());
         }

         return;
      default:
         y_2.r(oid, "oid");
         if (this.viewModel.isFetching) {
            invokeClosed(this.viewModel.getOnLiveAdRewarded(), this.viewModel.getOnLiveAdClosed());
         }

      }
   }

   /** On close the reward callback runs first, when the reward was earned, then the close callback. */
   private void invokeClosed(kotlin.jvm.functions.Function0<kotlin.Unit> onRewarded, kotlin.jvm.functions.Function0<kotlin.Unit> onClosed) {
      // The inherited rewarded flag decides whether the reward callback runs; a null callback is
      // skipped, and onClosed runs either way whenever it is non-null.
      if (this.rewarded && onRewarded != null) {
         onRewarded.invoke();
      }
      if (onClosed != null) {
         onClosed.invoke();
      }
   }
}
