package com.valvobex.wallpaper.ui.puzzle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

/**
 * One class serves three flows chosen by type. Type 0 checks isRewardGranted, type 1 checks
 * isRewardPending, and any other value checks isFetching. Each callback fires only while its flag
 * is set.
 */
public final class PuzzleAdListener extends RewardedAdListener {
   public final int type;
   public final PuzzleViewModel2 viewModel;

   public PuzzleAdListener(PuzzleViewModel2 viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
      super();
   }

   @Override
   public final void onAdError(String oid, String errorMsg) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         // Flags are reset before the callback runs, so a callback that reads them sees them
         // cleared.
         if (this.viewModel.isRewardGranted) {
            this.viewModel.resetRewardFlags();
            r6.a onRewardStart = this.viewModel.onRewardStart;
            if (onRewardStart != null) {
               onRewardStart.invoke();
            }
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         if (this.viewModel.isRewardPending) {
            this.viewModel.resetRewardFlags();
            r6.b_2 onMoreSuccess = this.viewModel.onMoreSuccess;
            if (onMoreSuccess != null) {
               onMoreSuccess.invoke(this.viewModel.moreRewardCounter);
            }
         }

         return;
      default:
         y_2.r(oid, "oid");
         y_2.r(errorMsg, "errorMsg");
         super.onAdError(oid, errorMsg);
         // isFetching is cleared and hintCounter is set to 0 before onHintSuccess runs, so on
         // error that callback always receives 0.
         if (this.viewModel.isFetching) {
            this.viewModel.isFetching = false;
            PuzzleViewModel2 model = this.viewModel;
            model.hintCounter = 0;
            r6.b_2 onHintSuccess = this.viewModel.onHintSuccess;
            if (onHintSuccess != null) {
               onHintSuccess.invoke(this.viewModel.hintCounter);
            }
         }

      }
   }

   /**
    * No flag changes here, so the flags stay set for the later reward or error call.
    */
   @Override
   public final void onAdLoaded(String oid) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardGranted) {
            r6.a onRewardEnd = this.viewModel.onRewardEnd;
            if (onRewardEnd != null) {
               onRewardEnd.invoke();
            }
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardPending) {
            r6.b_2 onMoreFailure = this.viewModel.onMoreFailure;
            if (onMoreFailure != null) {
               onMoreFailure.invoke(this.viewModel.moreRewardCounter);
            }
         }

         return;
      default:
         y_2.r(oid, "oid");
         if (this.viewModel.isFetching) {
            r6.b_2 onHintFailure = this.viewModel.onHintFailure;
            if (onHintFailure != null) {
               onHintFailure.invoke(this.viewModel.hintCounter);
            }
         }

      }
   }

   /**
    * rewardAmount comes from the superclass. Type 0 passes it alone; the other types pass it after
    * their current counter.
    */
   @Override
   public final void onAdReward(String oid) {
      switch(this.type) {
      case 0:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardGranted) {
            r6.b_2 onCoinsChanged = this.viewModel.onCoinsChanged;
            if (onCoinsChanged != null) {
               onCoinsChanged.invoke(this.rewardAmount);
            }
         }

         return;
      case 1:
         y_2.r(oid, "oid");
         if (this.viewModel.isRewardPending) {
            r6.c_2 onMoreDone = this.viewModel.onMoreDone;
            if (onMoreDone != null) {
               onMoreDone.invoke(this.viewModel.moreRewardCounter, this.rewardAmount);
            }
         }

         return;
      default:
         y_2.r(oid, "oid");
         if (this.viewModel.isFetching) {
            r6.c_2 onHintDone = this.viewModel.onHintDone;
            if (onHintDone != null) {
               onHintDone.invoke(this.viewModel.hintCounter, this.rewardAmount);
            }
         }

      }
   }
}
