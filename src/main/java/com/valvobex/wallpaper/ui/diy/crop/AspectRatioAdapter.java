/*
 * RecyclerView adapter that shows one shape Path per row in a ShapeViewHolder and keeps one row
 * marked selected. The selection is held twice, as selectedView and selectedPath. boundPaths
 * records which path each reused item view last showed, so each bind can re-derive the selected
 * path from the selected view before comparing. Every row gets a click listener built from this
 * adapter and its own path.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.content.Context;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AspectRatioAdapter extends RecyclerView.Adapter {
    public final CropResultCallback callback;
    public final ArrayList paths;
    public View selectedView;
    private Path selectedPath;
    /**
     * Keyed by item view. Because RecyclerView reuses views, rebinding a view overwrites its entry
     * instead of adding one.
     */
    private final HashMap<View, Path> boundPaths = new HashMap<>();

    public AspectRatioAdapter(CropResultCallback callback) {
        this.callback = callback;
        this.paths = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShapeViewHolder holder = (ShapeViewHolder) viewHolder;
        y_2.r(holder, "holder");
        Path path = (Path) this.paths.get(position);
        // While the remembered view is still marked selected, selectedPath is refreshed from the
        // path that view last showed.
        if (this.selectedView != null && this.selectedView.isSelected()) {
            this.selectedPath = this.boundPaths.get(this.selectedView);
        }
        // The first bound item starts out selected
        if (this.selectedView == null) {
            // Only the first bind picks the initial selection; later binds mark just the view
            // that shows the selected path.
            this.selectedView = holder.itemView;
            this.selectedPath = path;
        }
        // Paths are compared by reference, so a distinct Path with the same geometry is not
        // treated as selected.
        boolean selected = path == this.selectedPath;
        if (selected) {
            this.selectedView = holder.itemView;
        }
        holder.itemView.setSelected(selected);
        // Recorded after the selected state is set, so the next bind can look up this view's path.
        this.boundPaths.put(holder.itemView, path);
        y_2.r(path, "path");
        holder.pathView.setPath(path);
        holder.itemView.setOnClickListener(new com.google.android.material.snackbar.DispatchingClickListener(5, this, path));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        Context context = parent.getContext();
        y_2.q(context, "getContext(...)");
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.item_crop_shape, parent, false);
        y_2.q(inflate, "inflate(...)");
        return new ShapeViewHolder(inflate);
    }
}
