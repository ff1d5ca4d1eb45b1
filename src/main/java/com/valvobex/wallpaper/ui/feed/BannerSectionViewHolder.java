/*
 * Feed row holding a banner pager of theme wallpapers with its indicator. The constructor wires
 * the whole banner at once: it wraps the items list in a BannerItems adapter, takes the pager and
 * the indicator from the binding, sets an 8 dp indicator gap and attaches the adapter.
 */
package com.valvobex.wallpaper.ui.feed;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarHeights;

public final class BannerSectionViewHolder extends RecyclerView.ViewHolder {
    public final RatioItemBinding binding;
    /**
     * The same list reference is handed to bannerAdapter, so both see the same contents.
     */
    public final List items;
    public final IndicatorView indicatorView;
    public final BannerViewPager bannerView;
    public final androidx.lifecycle.Lifecycle lifecycleOwner;
    public final BannerItems bannerAdapter;

    public static final int TYPE_BANNER = 0;

    public BannerSectionViewHolder(RatioItemBinding binding, ArrayList items, androidx.lifecycle.Lifecycle lifecycleOwner) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
        this.bannerAdapter = new BannerItems(items);
        // The casts require binding.imageView to be an IndicatorView and binding.tagView a
        // BannerViewPager, or construction throws ClassCastException.
        IndicatorView indicatorView = (IndicatorView) binding.imageView;
        this.indicatorView = indicatorView;
        BannerViewPager bannerView = (BannerViewPager) binding.tagView;
        this.bannerView = bannerView;
        int spaceValue = StatusBarHeights.dpToPx(8.0F);
        this.bannerView.setIndicatorSliderGap(spaceValue);
        this.bannerView.setAdapter(this.bannerAdapter);
    }

}
