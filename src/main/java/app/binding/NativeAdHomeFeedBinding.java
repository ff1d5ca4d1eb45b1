/*
 * Holds the views of a native ad card in one of two arrangements, marked by kind: kind 0 from the
 * first constructor, which inflate uses for the home feed layout, and kind 2 from the second,
 * which puts a media view in the ctaButton slot and an extra text view in the iconImage slot.
 * Fields that the two arrangements fill with different view types are declared as View. getRoot
 * and getAdLayout both return rootCard whatever the kind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import binding.BindingRoot;

public final class NativeAdHomeFeedBinding implements BindingRoot {
    public final ImageView adChoiceIcon;
    public final CardView rootCard;
    public final View ctaButton;
    public final TextView headlineText;
    public final View iconImage;
    public final CardView innerCard;
    public final NativeAdView nativeAdView;
    public final TextView bodyText;
    /**
     * 0 or 2 depending on the constructor; getRoot returns rootCard either way.
     */
    public final int kind;
    public final View cardView;

    public NativeAdHomeFeedBinding(
            CardView rootCard,
            TextView bodyText,
            ImageView adChoiceIcon,
            Button ctaButton,
            TextView headlineText,
            ImageView iconImage,
            CardView innerCard,
            NativeAdView nativeAdView,
            CardView cardView) {
        this.kind = 0;
        this.rootCard = rootCard;
        this.bodyText = bodyText;
        this.adChoiceIcon = adChoiceIcon;
        this.ctaButton = ctaButton;
        this.headlineText = headlineText;
        this.iconImage = iconImage;
        this.innerCard = innerCard;
        this.nativeAdView = nativeAdView;
        this.cardView = cardView;
    }

    public static NativeAdHomeFeedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated against parent for its layout params but not attached (false),
        // leaving attachment to the caller.
        View view = inflater.inflate(R.layout.ad_native_home_feed, parent, false);
        // resId always holds the id about to be checked, so when a lookup comes back null the
        // exception below can name that view.
        int resId = R.id.adBody;
        // The result of g_2.q for each id is checked for null in a fixed order: body, choice icon,
        // call to action, headline, icon, ad view, card view; the first null one ends the chain.
        TextView adBody = (TextView) com.bumptech.glide.g_2.q(R.id.adBody, view);
        if (adBody != null) {
            resId = R.id.adChoice;
            ImageView adChoice = (ImageView) com.bumptech.glide.g_2.q(R.id.adChoice, view);
            if (adChoice != null) {
                resId = R.id.adCta;
                Button adCta = (Button) com.bumptech.glide.g_2.q(R.id.adCta, view);
                if (adCta != null) {
                    resId = R.id.adHeadline;
                    TextView adHeadline = (TextView) com.bumptech.glide.g_2.q(R.id.adHeadline, view);
                    if (adHeadline != null) {
                        resId = R.id.adIcon;
                        ImageView adIcon = (ImageView) com.bumptech.glide.g_2.q(R.id.adIcon, view);
                        if (adIcon != null) {
                            // The inflated view itself is the root card and is passed as both
                            // rootCard and innerCard.
                            CardView adRoot = (CardView) view;
                            resId = R.id.adView;
                            NativeAdView adView = (NativeAdView) com.bumptech.glide.g_2.q(R.id.adView, view);
                            if (adView != null) {
                                resId = R.id.cardView;
                                CardView cardView = (CardView) com.bumptech.glide.g_2.q(R.id.cardView, view);
                                if (cardView != null) {
                                    return new NativeAdHomeFeedBinding(
                                            adRoot,
                                            adBody,
                                            adChoice,
                                            adCta,
                                            adHeadline,
                                            adIcon,
                                            adRoot,
                                            adView,
                                            cardView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if adCta is null, resId is R.id.adCta and the message ends with that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public final View getRoot() {
        int i = kind;
        CardView adRoot = this.rootCard;
        switch (i) {
            default:
                return adRoot;
        }
    }

    public NativeAdHomeFeedBinding(
            CardView rootCard,
            TextView bodyText,
            TextView headlineText,
            TextView extraText,
            ImageView adChoiceIcon,
            CardView innerCard,
            MediaView mediaView,
            NativeAdView nativeAdView,
            CardView cardView) {
        // Parameter order differs from the first constructor: headline comes third and the extra
        // text fourth.
        this.kind = 2;
        this.rootCard = rootCard;
        this.bodyText = bodyText;
        this.headlineText = headlineText;
        this.iconImage = extraText;
        this.adChoiceIcon = adChoiceIcon;
        this.innerCard = innerCard;
        this.ctaButton = mediaView;
        this.nativeAdView = nativeAdView;
        this.cardView = cardView;
    }

    /** The list adapters' name for the card the ad sits in. */
    public final CardView getAdLayout() {
        return this.rootCard;
    }
}
