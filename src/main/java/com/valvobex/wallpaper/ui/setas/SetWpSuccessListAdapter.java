/*
 * Backs a mixed list of a header, wallpapers, sections, placeholders and ads. getItemViewType maps
 * each FeedItem class to an int code, and onCreateViewHolder builds a holder for that code.
 * onBindViewHolder fills a holder only when both the item class and the holder class match a
 * branch. Native ad cards for codes 2 and 18 are registered with the CardRegistry when their
 * holders are created. Wallpaper taps from both wallpaper holders go to open, which posts a
 * one-shot event on the SetAsFeedViewModel.
 */
package com.valvobex.wallpaper.ui.setas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FramePairBinding;
import app.binding.NativeAdHomeFeedBinding;
import app.binding.TextPairBinding;
import app.ads.model.MaxNativeAdHolder;

import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.FeedLoadingMore;
import com.valvobex.wallpaper.data.model.MaxNativeItem;
import com.valvobex.wallpaper.data.model.NativeItem;
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.misc.ad.CardRegistry;
import com.valvobex.wallpaper.ui.feed.AdViewHolder;
import com.valvobex.wallpaper.ui.feed.FeedItemViewHolder;
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder;
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder2;
import com.valvobex.wallpaper.ui.feed.PlaceholderViewHolder;
import com.valvobex.wallpaper.ui.feed.RootViewHolder;
import com.valvobex.wallpaper.ui.feed.SectionTitleViewHolder;
import com.valvobex.wallpaper.ui.feed.WallpaperFeedViewHolder;
import com.valvobex.wallpaper.ui.feed.WallpaperItemViewHolder;

public final class SetWpSuccessListAdapter extends ListAdapter<FeedItem, RecyclerView.ViewHolder> {
    /**
     * Receives the CardView of every native ad holder created for codes 2 and 18.
     */
    public final CardRegistry destroyer;
    /**
     * Fixed at construction from the "coin_label_show" key, so later changes to that setting do
     * not reach an adapter that already exists.
     */
    public final boolean showCoinLabel;
    public final SetAsFeedViewModel viewModel;

    public SetWpSuccessListAdapter(SetAsFeedViewModel setAsFeedViewModel, CardRegistry cardRegistry) {
        // The callback matches items by identity, so a submitted list must reuse the same objects
        // for a row to be updated in place rather than replaced.
        super(FeedItemDiffCallback2.INSTANCE);
        this.viewModel = setAsFeedViewModel;
        this.destroyer = cardRegistry;
        this.showCoinLabel = w_2.O("coin_label_show");
    }

    @Override
    public final int getItemViewType(int i) {
        // The tests run in order and the first match wins. A Wallpaper whose
        // getHasMysteryAndUnlock is true gives 5, and any other Wallpaper gives 1. A SectionItem
        // matches no test and gives 0, which onCreateViewHolder turns into a section title holder.
        FeedItem feedItem = getItem(i);
        return feedItem instanceof HeaderItem ? 17
                : feedItem instanceof FeedLoadingMore ? 4
                : feedItem instanceof Wallpaper ? ((Wallpaper) feedItem).getHasMysteryAndUnlock() ? 5 : 1
                : feedItem instanceof NativeAdItem ? 18
                : feedItem instanceof MaxNativeAdItem ? 19
                : feedItem instanceof MaxNativeItem ? 8
                : feedItem instanceof NativeItem ? 2 : feedItem instanceof NativeItemPlaceholder ? 3 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FeedItem feedItem = getItem(i);
        // Each branch needs both the item class and the holder class. On a mismatch, every branch
        // is skipped and the holder keeps whatever it showed before.
        if (feedItem instanceof SectionItem && holder instanceof SectionTitleViewHolder) {
            ((SectionTitleViewHolder) holder).bindSection((SectionItem) feedItem);
        } else {
            boolean isWallpaper = feedItem instanceof Wallpaper;
            // Code 1 holders receive the coin-label flag and code 5 holders do not; both pass open
            // as the tap handler.
            if (isWallpaper && holder instanceof WallpaperFeedViewHolder) {
                ((WallpaperFeedViewHolder) holder).bind((Wallpaper) feedItem, this.showCoinLabel, (kotlin.jvm.functions.Function1<Wallpaper, kotlin.Unit>) this::open);
            } else if (isWallpaper && holder instanceof WallpaperItemViewHolder) {
                ((WallpaperItemViewHolder) holder).bindWallpaper((Wallpaper) feedItem, (kotlin.jvm.functions.Function1<Wallpaper, kotlin.Unit>) this::open);
            } else if (feedItem instanceof NativeItem && holder instanceof NativeAdViewHolder) {
                ((NativeAdViewHolder) holder).bindNativeAd(((NativeItem) feedItem).getNativeAd());
            } else if (feedItem instanceof NativeAdItem && holder instanceof NativeAdViewHolder2) {
                NativeAdViewHolder2 nativeAdViewHolder2 = (NativeAdViewHolder2) holder;
                NativeAd nativeAd = ((NativeAdItem) feedItem).nativeAd;
                NativeAdHomeFeedBinding binding = nativeAdViewHolder2.binding;
                // ad_success fills the binding slots in id order: adBody, adCta, adHeadline, adIcon, root, adMedia, adView.
                ((TextView) binding.iconImage).setText(nativeAd.getHeadline());
                MediaView adMedia = (MediaView) binding.ctaButton;
                // CENTER_CROP is set before the content, so the media fills its view.
                adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                MediaContent mediaContent = nativeAd.getMediaContent();
                // Media content is applied only when the ad supplies some.
                if (mediaContent != null) {
                    adMedia.setMediaContent(mediaContent);
                }
                String body = nativeAd.getBody();
                TextView adBody = binding.bodyText;
                // A missing body hides the view instead of showing blank text, and a present body
                // sets it back to VISIBLE. This matters because holders are reused for different
                // ads.
                if (body == null) {
                    adBody.setVisibility(View.GONE);
                } else {
                    adBody.setVisibility(View.VISIBLE);
                    adBody.setText(nativeAd.getBody());
                }
                String callToAction = nativeAd.getCallToAction();
                TextView adCta = binding.headlineText;
                // The call-to-action follows the same rule: hidden when absent, made visible again
                // when present.
                if (callToAction == null) {
                    adCta.setVisibility(View.GONE);
                } else {
                    adCta.setVisibility(View.VISIBLE);
                    adCta.setText(nativeAd.getCallToAction());
                }
                NativeAd.Image icon = nativeAd.getIcon();
                ImageView adIcon = binding.adChoiceIcon;
                if (icon == null) {
                    adIcon.setVisibility(View.GONE);
                } else {
                    // The drawable is set before the view is shown.
                    adIcon.setImageDrawable(icon.getDrawable());
                    adIcon.setVisibility(View.VISIBLE);
                }
                // The ad is registered with its NativeAdView only after every asset view has been
                // filled.
                binding.nativeAdView.setNativeAd(nativeAd);
            } else if (feedItem instanceof MaxNativeAdItem && holder instanceof FeedItemViewHolder) {
                FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) holder;
                MaxNativeAdHolder ad = ((MaxNativeAdItem) feedItem).nativeAd;
                FrameLayout adLayout = feedItemViewHolder.binding.firstFrame;
                b0_2.p(ad, adLayout);
            } else if (feedItem instanceof MaxNativeItem && holder instanceof AdViewHolder) {
                ((AdViewHolder) holder).bindAd(((MaxNativeItem) feedItem).getNativeAd());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // Each branch answers one code from getItemViewType, so the two methods must keep their
        // codes in step. Codes 1, 2, 3, 4, 5 and 8 use the helper factories, and 17, 18 and 19 are
        // inflated here.
        if (i == 1) {
            int viewType = WallpaperFeedViewHolder.ITEM_TYPE;
            holder = retrofit2.a.y(viewGroup);
        } else if (i == 2) {
            int viewType = NativeAdViewHolder.viewType;
            NativeAdViewHolder nativeAdViewHolder = retrofit2.a.u(viewGroup);
            holder = nativeAdViewHolder;
            // The card is registered once, when the holder is created, and not each time the
            // holder is bound.
            CardRegistry cardRegistry = this.destroyer;
            CardView adLayout = nativeAdViewHolder.binding.getAdLayout();
            cardRegistry.addCard(adLayout);
        } else if (i == 3) {
            int viewType = RootViewHolder.VIEW_TYPE;
            holder = retrofit2.a.s(viewGroup);
        } else if (i == 4) {
            int viewType = PlaceholderViewHolder.VIEW_TYPE;
            holder = retrofit2.a.r(viewGroup);
        } else if (i == 5) {
            int viewType = WallpaperItemViewHolder.TYPE_WALLPAPER;
            holder = retrofit2.a.w(viewGroup);
        } else if (i == 8) {
            int viewType = AdViewHolder.TYPE_AD;
            holder = retrofit2.a.v(viewGroup);
        } else {
            // Any code not listed, including 0, falls to the section title holder.
            switch (i) {
                case 17: {
                    int viewType = HeaderViewHolder.VIEW_TYPE;
                    View view = com.google.android.exoplayer2.a.f(viewGroup, R.layout.item_set_wp_success_header, viewGroup, false);
                    // A null inflated view throws NullPointerException with the message
                    // "rootView".
                    if (view == null) {
                        throw new NullPointerException("rootView");
                    }
                    AppCompatTextView textView = (AppCompatTextView) view;
                    // One AppCompatTextView serves as both the root and the text view of the
                    // binding.
                    TextPairBinding textPairBinding = new TextPairBinding(textView, textView, 2);
                    holder = new HeaderViewHolder(textPairBinding);
                    break;
                }
                case 18: {
                    int viewType = NativeAdViewHolder2.TYPE_NATIVE_AD;
                    View view = com.google.android.exoplayer2.a.f(viewGroup, R.layout.ad_success, viewGroup, false);
                    // Id of the first child view that could not be found.
                    int missingId = R.id.adBody;
                    // missingId moves forward before each lookup, so the first view that is not
                    // found is the one named in the exception. For example, a layout without
                    // adHeadline throws a message ending in that resource's name.
                    TextView adBody = (TextView) com.bumptech.glide.g_2.q(R.id.adBody, view);
                    if (adBody != null) {
                        missingId = R.id.adCta;
                        TextView adCta = (TextView) com.bumptech.glide.g_2.q(R.id.adCta, view);
                        if (adCta != null) {
                            missingId = R.id.adHeadline;
                            TextView adHeadline = (TextView) com.bumptech.glide.g_2.q(R.id.adHeadline, view);
                            if (adHeadline != null) {
                                missingId = R.id.adIcon;
                                ImageView adIcon = (ImageView) com.bumptech.glide.g_2.q(R.id.adIcon, view);
                                if (adIcon != null) {
                                    // The root is the inflated view itself, so no lookup happens
                                    // and missingId stays at adIcon's successor, which is set just
                                    // below.
                                    CardView root = (CardView) view;
                                    missingId = R.id.adMedia;
                                    MediaView adMedia = (MediaView) com.bumptech.glide.g_2.q(R.id.adMedia, view);
                                    if (adMedia != null) {
                                        missingId = R.id.adView;
                                        NativeAdView adView = (NativeAdView) com.bumptech.glide.g_2.q(R.id.adView, view);
                                        if (adView != null) {
                                            missingId = R.id.cardView;
                                            CardView cardView = (CardView) com.bumptech.glide.g_2.q(R.id.cardView, view);
                                            if (cardView != null) {
                                                // root fills two of the binding's slots, in the same
                                                // id order used when binding.
                                                NativeAdHomeFeedBinding binding = new NativeAdHomeFeedBinding(root, adBody, adCta,
                                                        adHeadline, adIcon, root, adMedia, adView, cardView);
                                                NativeAdViewHolder2 nativeAdViewHolder2 = new NativeAdViewHolder2(binding);
                                                CardView adLayout = nativeAdViewHolder2.binding.getAdLayout();
                                                this.destroyer.addCard(adLayout);
                                                holder = nativeAdViewHolder2;
                                                // break is reached only when all seven lookups
                                                // succeed; any null leaves the nested blocks and
                                                // falls through to the throw below.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                case 19: {
                    int viewType = FeedItemViewHolder.TYPE_ITEM;
                    View view = com.google.android.exoplayer2.a.f(viewGroup, R.layout.ad_setup_max, viewGroup, false);
                    if (view == null) {
                        throw new NullPointerException("rootView");
                    }
                    // As with the header, the single FrameLayout is both the root and the content
                    // frame.
                    FrameLayout layout = (FrameLayout) view;
                    FramePairBinding framePairBinding = new FramePairBinding(layout, layout, 2);
                    holder = new FeedItemViewHolder(framePairBinding);
                    break;
                }
                default: {
                    int viewType = SectionTitleViewHolder.TYPE_SECTION;
                    holder = retrofit2.a.x(viewGroup);
                    break;
                }
            }
        }
        return holder;
    }

    /**
     * A tapped wallpaper: the preview dialog (its Open goes on to detail) when wallpaper_preview_show is a
     * non-zero number and ads are not removed, as on the main screen; otherwise straight to detail.
     */
    private kotlin.Unit open(Wallpaper wallpaper) {
        // The setting is read on every tap, so a remote change takes effect without rebuilding the
        // adapter. For example, "3" with remove-ads not owned posts to getPreviewEvent, and "0"
        // posts to getOpenDetailEvent.
        String show = config.RemoteConfig.getString("wallpaper_preview_show");
        boolean preview = !show.isEmpty() && Integer.parseInt(show) != 0
                && !com.valvobex.wallpaper.ui.subscribe.SubscriptionState.hasRemoveAds();
        (preview ? this.viewModel.getPreviewEvent() : this.viewModel.getOpenDetailEvent())
                .setValue(new app.activity.OneShotEvent<>(wallpaper));
        // Unit is returned so that open fits the Function1 that the wallpaper holders' bind
        // methods expect.
        return kotlin.Unit.INSTANCE;
    }
}
