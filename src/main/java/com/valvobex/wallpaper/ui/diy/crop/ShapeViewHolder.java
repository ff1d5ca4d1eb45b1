/*
 * Holds one shape row's PathView, found by id pv_crop_shape once at construction, so binding can
 * set the path without searching again. The cast throws if that view is not a PathView.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder {
    public final PathView pathView;

    public ShapeViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.pv_crop_shape);
        y_2.q(findViewById, "findViewById(...)");
        this.pathView = (PathView) findViewById;
    }
}
