/*
 * Inflates the native ad layout and binds its body, call-to-action, headline and icon views, plus
 * the NativeAdView root. inflate checks six ids in a fixed order and fails on the first one whose
 * lookup gave null. The card and iv_ad views must be present but are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

public final class NativeAdBinding2 implements BindingRoot {
    public final int rootIndex;
    public final NativeAdView rootView;
    public final TextView adBody;
    public final Button adCta;
    public final TextView adHeadline;
    public final ImageView adIcon;

    public NativeAdBinding2(NativeAdView rootView, TextView adBody, Button adCta, TextView adHeadline, ImageView adIcon, int rootIndex) {
        this.rootIndex = rootIndex;
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCta = adCta;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
    }

    @Override
    public final View getRoot() {
        // With only a default branch, every rootIndex value returns rootView.
        return switch (rootIndex) {
            default -> this.rootView;
        };
    }

    public static NativeAdBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated against parent but not attached to it, since attachToRoot is false.
        View root = inflater.inflate(R.layout.ad_load, parent, false);

        // id is reassigned before each lookup, so when a check fails it still holds the failing
        // id; for example, if the adCta lookup is null, the message names the adCta resource.
        int id = R.id.adBody;
        TextView adBody = (TextView) g_2.q(id, root);
        if (adBody != null) {
            id = R.id.adCta;
            Button adCta = (Button) g_2.q(id, root);
            if (adCta != null) {
                id = R.id.adHeadline;
                TextView adHeadline = (TextView) g_2.q(id, root);
                if (adHeadline != null) {
                    id = R.id.adIcon;
                    ImageView adIcon = (ImageView) g_2.q(id, root);
                    if (adIcon != null) {
                        id = R.id.cardView;
                        if ((CardView) g_2.q(id, root) != null) {
                            id = R.id.iv_ad;
                            if ((ImageView) g_2.q(id, root) != null) {
                                // A layout whose root is not a NativeAdView throws
                                // ClassCastException here, and inflate always passes rootIndex 0.
                                return new NativeAdBinding2((NativeAdView) root, adBody, adCta, adHeadline, adIcon, 0);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
