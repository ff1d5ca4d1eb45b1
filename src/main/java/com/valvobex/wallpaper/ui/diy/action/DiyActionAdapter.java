/*
 * Builds and binds the DIY action list, which mixes title rows and action cards.
 * createItemViewHolder makes a title holder for view type 1 and an action card holder for every
 * other type. bindItemViewHolder fills only action cards, using a DiyActionItem's background, text
 * and icon.
 */
package com.valvobex.wallpaper.ui.diy.action;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShadowItemBinding;
import app.binding.TextPairBinding;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Multiple;
import com.valvobex.wallpaper.data.model.diy.DiyActionItem;
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter;

public final class DiyActionAdapter extends BaseMultipleAdapter {
    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Multiple item) {
        y_2.r(holder, "holder");
        // Holders of other types, such as title rows, are left as they were created.
        if (holder instanceof DiyActionViewHolder) {
            DiyActionViewHolder diyActionViewHolder = (DiyActionViewHolder) holder;
            // The item is cast without a check, so the item at an action holder's position must be
            // a DiyActionItem.
            DiyActionItem diyActionItem = (DiyActionItem) item;
            ShadowItemBinding binding = diyActionViewHolder.binding;
            ((AppCompatImageView) binding.imageView).setBackground(diyActionItem.getBgDrawable());
            ((AppCompatTextView) binding.badgeView).setText(diyActionItem.getText());
            ((AppCompatImageView) binding.textView).setImageDrawable(diyActionItem.getIconDrawable());
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        // Any view type other than 1 builds an action card, so unknown types also take this
        // branch.
        if (viewType != 1) {
            int typeAction = DiyActionViewHolder.TYPE_ACTION;
            View view = com.google.android.exoplayer2.a.f(parent, R.layout.item_diy_action, parent, false);
            // Tracks the first child view that could not be found.
            int missingId = R.id.iv_action;
            AppCompatImageView actionIcon = (AppCompatImageView) g_2.q(R.id.iv_action, view);
            // Each lookup must succeed before the next one runs. The first null result leaves
            // missingId set to that view's ID for the exception message; for example, a missing
            // tv_action reports that resource name.
            if (actionIcon != null) {
                missingId = R.id.iv_action_state;
                AppCompatImageView actionStateIcon = (AppCompatImageView) g_2.q(R.id.iv_action_state, view);
                if (actionStateIcon != null) {
                    missingId = R.id.tv_action;
                    AppCompatTextView actionText = (AppCompatTextView) g_2.q(R.id.tv_action, view);
                    if (actionText != null) {
                        CardView root = (CardView) view;
                        ShadowItemBinding binding = new ShadowItemBinding(root, actionIcon, actionStateIcon, actionText, 2);
                        return new DiyActionViewHolder(binding);
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        int typeTitle = DiyActionTitleViewHolder.TYPE_TITLE;
        View view = com.google.android.exoplayer2.a.f(parent, R.layout.item_diy_action_title, parent, false);
        // A null view fails at once with a NullPointerException naming rootView, before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView title = (AppCompatTextView) view;
        // The single text view is passed as both arguments, and the title holder uses the
        // binding's firstText as its item view.
        TextPairBinding binding = new TextPairBinding(title, title, 0);
        return new DiyActionTitleViewHolder(binding);
    }
}
