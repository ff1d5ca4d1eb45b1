/*
 * Turns the feed's FeedItem list into RecyclerView rows. getItemViewType maps each item's class to
 * a numeric code, onCreateViewHolder builds the holder for that code, and onBindViewHolder fills
 * the holder only when the item and holder classes agree. The view model is shared with the rows:
 * wallpaper taps are posted to its open-detail event, it is set on each promotion list, and type
 * 13 holders get its theme wallpapers when they are created. Each native ad card that is created
 * is registered with the CardRegistry, and the constructor's lifecycle goes to every banner
 * holder. When the adapter leaves its RecyclerView, three static fields are reset.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FramePairBinding;
import app.binding.RatioItemBinding;
import app.binding.ThemeItemBaseBinding;
import app.binding.WallpaperPreviewBinding2;
import app.ads.model.MaxNativeAdHolder;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.HorizontalRecyclerView;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.FeedItemDiffCallback;
import com.valvobex.wallpaper.data.model.FeedLoadingMore;
import com.valvobex.wallpaper.data.model.MaxNativeItem;
import com.valvobex.wallpaper.data.model.NativeItem;
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.ThemeItem;
import com.valvobex.wallpaper.data.model.ThemeTitleItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed;
import com.valvobex.wallpaper.data.model.promotion.PromotionItem;
import com.valvobex.wallpaper.misc.ad.CardRegistry;
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed list whose changes are computed by FeedItemDiffCallback, so content is supplied as whole
 * lists.
 */
public final class WallpapersAdapter extends ListAdapter {

    /**
     * Read when a theme banner holder is created, written by openDetail on each wallpaper tap, and
     * set on each promotion list's adapter during bind.
     */
    public final WallpapersViewModel viewModel;
    /**
     * Receives the inner CardView of every NativeAdViewHolder this adapter creates.
     */
    public final CardRegistry destroyer;
    /**
     * Stored as given and used only when a type 13 banner holder is created, where it is passed
     * into the holder.
     */
    public final androidx.lifecycle.Lifecycle lifecycle;
    /**
     * Passed to every WallpaperFeedViewHolder bind, so all type 1 rows show the same setting.
     */
    public final boolean coinLabelShown;

    public WallpapersAdapter(WallpapersViewModel feedViewModel, CardRegistry destroyer, androidx.lifecycle.Lifecycle lifecycle) {
        super(FeedItemDiffCallback.INSTANCE);
        y_2.r(feedViewModel, "viewModel");
        y_2.r(destroyer, "destroyer");
        this.viewModel = feedViewModel;
        this.destroyer = destroyer;
        this.lifecycle = lifecycle;
        // Read once at construction, so later changes to the flag don't reach this adapter.
        this.coinLabelShown = w_2.O("coin_label_show");
    }

    /**
     * Codes are 0 section title and fallback, 1 wallpaper, 2 native ad, 3 placeholder, 4 loading
     * more, 5 mystery wallpaper, 6 promotion, 8 MAX native, 12 theme title, 13 theme banner. They
     * must match onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        Object item = this.getItem(position);
        y_2.q(item, "getItem(...)");
        FeedItem feedItem = (FeedItem)item;
        int viewType;
        // Checks run top to bottom and the first matching class wins. For example, a Wallpaper
        // with mystery-and-unlock set gets 5, onCreateViewHolder case 5 builds a
        // WallpaperItemViewHolder, and the third bind branch fills it.
        if (feedItem instanceof FeedLoadingMore) {
            viewType = 4;
        } else if (feedItem instanceof Wallpaper) {
            // Wallpapers with mystery-and-unlock set use type 5, which gets
            // WallpaperItemViewHolder instead of WallpaperFeedViewHolder.
            viewType = ((Wallpaper)feedItem).getHasMysteryAndUnlock() ? 5 : 1;
        } else if (feedItem instanceof NativeItem) {
            viewType = 2;
        } else if (feedItem instanceof MaxNativeItem) {
            viewType = 8;
        } else if (feedItem instanceof NativeItemPlaceholder) {
            viewType = 3;
        } else if (feedItem instanceof PromotionFeed) {
            viewType = 6;
        } else if (feedItem instanceof ThemeTitleItem) {
            viewType = 12;
        } else if (feedItem instanceof ThemeItem) {
            viewType = 13;
        } else {
            // Unlisted items, such as SectionItem, get type 0, which onCreateViewHolder maps to
            // the section title holder.
            viewType = 0;
        }

        // The same code reaches onCreateViewHolder only when RecyclerView has no recycled holder
        // of this type, so a code's holder is shared by every item that maps to it.
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        y_2.r(holder, "holder");
        Object item = this.getItem(position);
        y_2.q(item, "getItem(...)");
        FeedItem feedItem = (FeedItem)item;
        // Each branch checks the item and holder types together, so a mismatch leaves the row
        // unbound rather than throwing.
        if (feedItem instanceof SectionItem && holder instanceof SectionTitleViewHolder) {
            ((SectionTitleViewHolder)holder).bindSection((SectionItem)feedItem);
        } else if (feedItem instanceof Wallpaper && holder instanceof WallpaperFeedViewHolder) {
            // A new click callback is created on every bind.
            kotlin.jvm.functions.Function1<Wallpaper, kotlin.Unit> onClick = this::openDetail;
            ((WallpaperFeedViewHolder)holder).bind((Wallpaper)feedItem, this.coinLabelShown, onClick);
        } else if (feedItem instanceof Wallpaper && holder instanceof WallpaperItemViewHolder) {
            ((WallpaperItemViewHolder)holder).bindWallpaper((Wallpaper)feedItem, (kotlin.jvm.functions.Function1<Wallpaper, kotlin.Unit>) this::openDetail);
        } else if (feedItem instanceof NativeItem && holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder)holder).bindNativeAd(((NativeItem)feedItem).getNativeAd());
        } else if (feedItem instanceof PromotionFeed && holder instanceof HorizontalListViewHolder) {
            // The HorizontalListViewHolder keeps one MultiTypeAdapter for its whole life, so a
            // recycled row refills that same adapter on each bind.
            PromotionFeed feed = (PromotionFeed)feedItem;
            MultiTypeAdapter promotionAdapter = ((HorizontalListViewHolder)holder).adapter;
            // Set before the content so clicks in the horizontal list reach this feed's view
            // model.
            promotionAdapter.setPuzzleGame(this.viewModel);
            List<PromotionItem> contents = feed.getContents();
            // Null or empty contents keep the list's previous items, including items a recycled
            // row still holds.
            if (contents != null && !contents.isEmpty()) {
                List<PromotionItem> newContents = feed.getContents();
                // The list from getItems is cleared and refilled with the new contents in order,
                // then the horizontal list is told that all of its data changed.
                ArrayList promotionItems = promotionAdapter.getItems();
                promotionItems.clear();
                promotionItems.addAll(newContents);
                promotionAdapter.notifyDataSetChanged();
            }
        } else if (feedItem instanceof MaxNativeItem && holder instanceof MaxNativeViewHolder) {
            MaxNativeAdHolder nativeAd = ((MaxNativeItem)feedItem).getNativeAd();
            FrameLayout adLayout = ((MaxNativeViewHolder)holder).binding.firstFrame;
            com.bumptech.glide.load.resource.bitmap.b0_2.p(nativeAd, adLayout);
        } else if (feedItem instanceof ThemeTitleItem && holder instanceof MysteryViewHolder) {
            ThemeItemBaseBinding binding = ((MysteryViewHolder)holder).binding;
            binding.c();
            // Relative variant: the drawable sits on the start side, so it flips in right-to-left
            // layouts, and the zeros leave the top, end and bottom slots without a drawable.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.section_title_leading, 0, 0, 0);
            // The text and the icon each get a new listener on every bind, with this adapter and a
            // different second argument, 0 and 1.
            binding.moreText.setOnClickListener(new FeedClickListener(this, 0));
            binding.moreIcon.setOnClickListener(new FeedClickListener(this, 1));
        } else if (feedItem instanceof ThemeItem && holder instanceof BannerSectionViewHolder) {
            BannerSectionViewHolder bannerHolder = (BannerSectionViewHolder)holder;
            BannerViewPager bannerViewPager = bannerHolder.bannerView;
            IndicatorView indicatorView = bannerHolder.indicatorView;
            // A null indicator skips attaching it to the pager.
            if (indicatorView instanceof View) {
                bannerViewPager.setIndicatorView(indicatorView);
            }
            // Both slider widths are twice indicatorSize; for example, a size of 9 gives 18.
            int indicatorSize = statusbar.StatusBarHeights.dpToPx(3.0F);
            float sliderWidth = indicatorSize * 2;
            bannerViewPager.setIndicatorSliderWidth((int) sliderWidth, (int) sliderWidth);
            // The holder was built with the adapter's lifecycle in onCreateViewHolder, and that
            // lifecycle is handed to the pager here.
            androidx.lifecycle.Lifecycle bannerLifecycle = bannerHolder.lifecycleOwner;
            bannerViewPager.setLifecycleRegistry(bannerLifecycle);
            RatioItemBinding themeBinding = bannerHolder.binding;
            // Both colours are read from the resources of the binding's tagView context on each
            // bind. The unselected colour is passed to the pager first and the selected colour
            // second.
            int unselectedColor = ((BannerViewPager)themeBinding.tagView).getContext().getResources()
                    .getColor(R.color.indicator_unselected_color);
            int selectedColor = ((BannerViewPager)themeBinding.tagView).getContext().getResources()
                    .getColor(R.color.indicator_selected_color);
            bannerViewPager.setIndicatorSliderColor(unselectedColor, selectedColor);
            // Pages are set last, after the indicator, lifecycle and colours are configured. They
            // come from the holder, not from the bound ThemeItem.
            bannerViewPager.create(bannerHolder.items);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Codes 8, 12 and 13 are handled first. Every other code goes to the switch, where any
        // unknown value, including 0, creates a section title holder.
        if (viewType != 8) {
            if (viewType != 12) {
                if (viewType == 13) {
                    // The view model's theme list is read when the holder is created and handed to
                    // the holder. A later bind does not read it again.
                    ArrayList themes = this.viewModel.getThemeWallpapers();
                    int holderType = BannerSectionViewHolder.TYPE_BANNER;
                    androidx.lifecycle.Lifecycle bannerLifecycle = this.lifecycle;
                    // attachToRoot is false because RecyclerView adds the row itself. The parent
                    // still supplies the layout params.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_layout, parent, false);
                    // missingId names the first missing child view in the exception message.
                    int missingId = R.id.banner_view;
                    BannerViewPager pager = (BannerViewPager) com.bumptech.glide.g_2.q(R.id.banner_view, view);
                    if (pager != null) {
                        // Updated only after the pager is found. If the pager is there but the
                        // indicator is not, the exception names indicator_view. If the pager is
                        // missing, it still names banner_view.
                        missingId = R.id.indicator_view;
                        IndicatorView indicatorView = (IndicatorView) com.bumptech.glide.g_2.q(R.id.indicator_view, view);
                        if (indicatorView != null) {
                            // The theme_layout root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout layout = (RelativeLayout) view;
                            RatioItemBinding binding = new RatioItemBinding(layout, pager, indicatorView, 6);
                            return new BannerSectionViewHolder(binding, themes, bannerLifecycle);
                        }
                    }
                    // getResourceName gives the full "package:id/name" form, so the message
                    // identifies the exact view.
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                switch (viewType) {
                    case 1: {
                        int holderType = WallpaperFeedViewHolder.ITEM_TYPE;
                        viewHolder = retrofit2.a.y(parent);
                        break;
                    }
                    case 2: {
                        int holderType = NativeAdViewHolder.viewType;
                        NativeAdViewHolder adHolder = retrofit2.a.u(parent);
                        viewHolder = adHolder;
                        CardView adLayout = adHolder.binding.innerCard;
                        y_2.q(adLayout, "adLayout");
                        // The card is registered once for each created holder, not on each bind.
                        this.destroyer.addCard(adLayout);
                        break;
                    }
                    case 3: {
                        int holderType = RootViewHolder.VIEW_TYPE;
                        viewHolder = retrofit2.a.s(parent);
                        break;
                    }
                    case 4: {
                        int holderType = PlaceholderViewHolder.VIEW_TYPE;
                        viewHolder = retrofit2.a.r(parent);
                        break;
                    }
                    case 5: {
                        int holderType = WallpaperItemViewHolder.TYPE_WALLPAPER;
                        viewHolder = retrofit2.a.w(parent);
                        break;
                    }
                    case 6: {
                        int holderType = HorizontalListViewHolder.TYPE_HORIZONTAL;
                        View view = com.google.android.exoplayer2.a.f(parent, R.layout.item_feed_promotion, parent, false);
                        // A null root stops creation with an exception named "rootView" instead of
                        // returning a holder.
                        if (view == null) {
                            throw new NullPointerException("rootView");
                        }
                        // The row's root must be a HorizontalRecyclerView. It is passed as both
                        // the root and the list in the binding.
                        HorizontalRecyclerView recyclerView = (HorizontalRecyclerView) view;
                        WallpaperPreviewBinding2 binding = new WallpaperPreviewBinding2(recyclerView, recyclerView, 1);
                        Context context = parent.getContext();
                        y_2.q(context, "getContext(...)");
                        // The holder gets the parent's context, which it can use when it builds
                        // its own list.
                        viewHolder = new HorizontalListViewHolder(context, binding);
                        break;
                    }
                    default: {
                        int holderType = SectionTitleViewHolder.TYPE_SECTION;
                        viewHolder = retrofit2.a.x(parent);
                        break;
                    }
                }
            } else {
                int holderType = MysteryViewHolder.TYPE_MYSTERY;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int bindingMarker = ThemeItemBaseBinding.ZERO;
                ThemeItemBaseBinding binding = (ThemeItemBaseBinding) androidx.databinding.t_2.e(inflater, R.layout.theme_title, parent, false, null);
                y_2.q(binding, "inflate(...)");
                viewHolder = new MysteryViewHolder(binding);
            }
        } else {
            int holderType = MaxNativeViewHolder.viewType;
            // The MAX native row's root is built the same way as the promotion row's root, and a
            // null result throws in the same way.
            View view = com.google.android.exoplayer2.a.f(parent, R.layout.ad_home_max_native, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            // The root must be a FrameLayout. It is used as both views of the binding, and
            // onBindViewHolder later reads it back as firstFrame.
            FrameLayout layout = (FrameLayout) view;
            FramePairBinding binding = new FramePairBinding(layout, layout, 0);
            viewHolder = new MaxNativeViewHolder(binding);
        }
        // Each branch either sets viewHolder or returns or throws earlier, so a holder is always
        // returned for every code.
        return viewHolder;
    }

    // A tapped wallpaper goes to the fragment, which opens its detail page.
    private kotlin.Unit openDetail(Wallpaper wallpaper) {
        // LiveData.setValue must run on the main thread. Click callbacks from the rows arrive
        // there.
        this.viewModel.getOpenDetailEvent().setValue(wallpaper);
        // Returning Unit lets this method serve as the Function1 click callback that the wallpaper
        // holders expect.
        return kotlin.Unit.INSTANCE;
    }

    // Public so the fragment can read rows (ListAdapter keeps getItem protected).
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        y_2.r(recyclerView, "recyclerView");
        // The superclass runs first, then the static fields are cleared.
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears three static fields on detach so values set while this adapter was in use don't
        // carry over to the next RecyclerView.
        com.bumptech.glide.f_2.f = null;
        com.bumptech.glide.f_2.g = null;
        com.bumptech.glide.f_2.h_3 = null;
    }
}
