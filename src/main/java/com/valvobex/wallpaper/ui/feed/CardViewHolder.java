/*
 * Card row holder whose root is the binding's root cast to CardView; it keeps the binding so
 * callers can reach its child views.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionTextStateBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_CARD = 0;

    public final ActionTextStateBinding binding;

    public CardViewHolder(ActionTextStateBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
