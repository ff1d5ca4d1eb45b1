/*
 * Holds the views of a native ad layout. The fields are typed as plain View because the two
 * constructors fill them with different view classes, and a rootType code records which form was
 * built. getRoot checks the root's class against that code.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

public final class NativeAdBinding implements BindingRoot {
  public final int rootType;
  public final @NonNull ViewGroup rootView;

  public final @NonNull View adView;

  public final @NonNull View contentView;

  public final @NonNull View iconView;

  public final @NonNull View imageView;

  public final @NonNull View subtitleView;

  public final @NonNull View titleView;

  public NativeAdBinding(@NonNull CardView rootView, @NonNull TextView titleView,@NonNull TextView iconView,
  @NonNull TextView subtitleView,@NonNull ImageView imageView, @NonNull CardView contentView, @NonNull NativeAdView adView) {
        // This form is always type 0, with a CardView root; here iconView is a TextView and adView
        // is a NativeAdView.
        this.rootType = 0;
    this.rootView = rootView;
    this.titleView=titleView;
    this.iconView=iconView;
    this.subtitleView=subtitleView;
    this.imageView=imageView;
    this.contentView = contentView;
    this.adView = adView;
  }
    /**
     * In this form iconView and subtitleView are image views and adView is a text view, so callers
     * must cast each field according to rootType.
     */
    public NativeAdBinding(@NonNull ViewGroup rootView, @NonNull View contentView, @NonNull View titleView, @NonNull AppCompatImageView iconView , @NonNull AppCompatImageView subtitleView, @NonNull View imageView, @NonNull AppCompatTextView adView, int rootType) {
        this.rootType = rootType;
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleView=titleView;
        this.iconView=iconView;
        this.subtitleView=subtitleView;
        this.imageView=imageView;
        this.adView=adView;

    }

    @Override
    @NonNull
    public View getRoot() {
        // The casts change nothing about the returned value but throw ClassCastException on a
        // mismatch. For example, rootType 2 with a FrameLayout root fails the ConstraintLayout
        // cast.
        int d=rootType;
        ViewGroup v= rootView;
        switch (d){
            case 1:
                return (FrameLayout) v;
            case 0:
                return (CardView) v;
            default:
                return (ConstraintLayout) v;
        }
    }


}
