package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.BindingRoot;

/**
 * One holder for small layouts that share its shape: the lucky spin button
 * (layout_lucky_spin), the mystery wallpaper panel (mystery_wallpapger_view_layout), a puzzle
 * store row (item_puzzle_store) and the DIY video screen (activity_diy_video). Each constructor
 * fills the fields of its own layout and leaves the others null. root and rootView are the same view.
 */
public final class DiyVideoBinding implements BindingRoot {
    public final View root;
    public final View rootView;
    public final View loadingBar;

    // Lucky spin button.
    public final View ivSpinAd;
    public final View ivSpinBg;
    public final View tvSpinTime;

    // Mystery wallpaper panel.
    public final AppCompatTextView btnMysteryVerify;
    public final AppCompatImageView ivMysteryGift;
    public final ProgressBar mysteryUnlockLoading;
    public final AppCompatTextView tvMysteryTitle;

    // Puzzle store row.
    public final View ivRewardAction;
    public final View ivStoreAction;
    public final View tvCoinAction;
    public final View tvStoreTitle;

    /**
     * Lucky spin button; the frame is passed twice, as root and as the clickable frame.
     */
    public DiyVideoBinding(FrameLayout root, FrameLayout frame, AppCompatImageView ivSpinAd, AppCompatImageView ivSpinBg,
                           ProgressBar loadingBar, AppCompatTextView tvSpinTime) {
        this(root, loadingBar, ivSpinAd, ivSpinBg, tvSpinTime, null, null, null, null, null, null, null, null);
    }

    /**
     * Mystery wallpaper panel; the layout is passed twice, as root and as the panel.
     */
    public DiyVideoBinding(LinearLayout root, AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
                           LinearLayout panel, ProgressBar mysteryUnlockLoading, AppCompatTextView tvMysteryTitle) {
        this(root, null, null, null, null, btnMysteryVerify, ivMysteryGift, mysteryUnlockLoading, tvMysteryTitle,
                null, null, null, null);
    }

    /**
     * Puzzle store row.
     */
    public DiyVideoBinding(ConstraintLayout root, AppCompatImageView ivRewardAction, AppCompatImageView ivStoreAction,
                           ProgressBar loadingBar, AppCompatTextView tvCoinAction, AppCompatTextView tvStoreTitle) {
        this(root, loadingBar, null, null, null, null, null, null, null, ivRewardAction, ivStoreAction, tvCoinAction,
                tvStoreTitle);
    }

    /**
     * DIY video screen (activity_diy_video); its views are looked up but not kept.
     */
    public DiyVideoBinding(CoordinatorLayout root, FrameLayout adLayout, View fakeSheet, AppCompatImageView ivPhoto,
                           LinearLayout sheetGroup, com.valvobex.wallpaper.ui.diy.views.DiyToolBarView toolbar, int unused) {
        this(root, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    private DiyVideoBinding(View root, View loadingBar, View ivSpinAd, View ivSpinBg, View tvSpinTime,
                            AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
                            ProgressBar mysteryUnlockLoading, AppCompatTextView tvMysteryTitle, View ivRewardAction,
                            View ivStoreAction, View tvCoinAction, View tvStoreTitle) {
        this.root = root;
        this.rootView = root;
        this.loadingBar = loadingBar;
        this.ivSpinAd = ivSpinAd;
        this.ivSpinBg = ivSpinBg;
        this.tvSpinTime = tvSpinTime;
        this.btnMysteryVerify = btnMysteryVerify;
        this.ivMysteryGift = ivMysteryGift;
        this.mysteryUnlockLoading = mysteryUnlockLoading;
        this.tvMysteryTitle = tvMysteryTitle;
        this.ivRewardAction = ivRewardAction;
        this.ivStoreAction = ivStoreAction;
        this.tvCoinAction = tvCoinAction;
        this.tvStoreTitle = tvStoreTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
