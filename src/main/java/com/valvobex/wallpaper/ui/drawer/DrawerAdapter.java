/*
 * Renders the drawer list from its public items list. getItemViewType maps each item class to a
 * layout resource id, and onCreateViewHolder switches on that same id. It inflates the layout,
 * looks up the required child views and wraps them in the matching holder. onBindViewHolder fills
 * only entry rows (icon, title, click listener) and the about row (text); avatar and divider rows
 * show their layout as inflated. A new DrawerItem type needs a branch in all three methods:
 * getItemViewType would otherwise throw, and onCreateViewHolder would fall through to the divider
 * layout.
 */
package com.valvobex.wallpaper.ui.drawer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;
import app.binding.ShadowItemBinding;
import app.binding.TypedRootBinding;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class DrawerAdapter extends RecyclerView.Adapter {
   /**
    * Read by position on every count, type and bind call; it is public and mutable, so the list
    * shown only changes once the adapter is notified.
    */
   public final ArrayList<DrawerItem> items = new ArrayList<>();

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   // The view type of each row is the layout resource used to inflate it.
   @Override
   public final int getItemViewType(int position) {
      DrawerItem item = this.items.get(position);
      int layoutId;
      if (item instanceof AvatarItem) {
         layoutId = R.layout.drawer_item_avatar;
      } else if (item instanceof DividerItem) {
         layoutId = R.layout.drawer_item_divider;
      } else if (item instanceof AboutItem) {
         layoutId = R.layout.drawer_item_about;
      } else {
         // An item outside the four known classes throws here instead of returning a type.
         if (!(item instanceof EntryItem)) {
            throw new NoWhenBranchMatchedException();
         }
         layoutId = R.layout.drawer_item_entry;
      }

      return layoutId;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      y_2.r(holder, "holder");
      Object item = this.items.get(position);
      y_2.q(item, "get(...)");
      DrawerItem drawerItem = (DrawerItem) item;
      // Both the item class and the holder class are checked, so a mismatched pair is left unbound
      // instead of failing with a ClassCastException.
      if (drawerItem instanceof EntryItem && holder instanceof EntryViewHolder) {
         EntryViewHolder entryHolder = (EntryViewHolder) holder;
         EntryItem entryItem = (EntryItem) drawerItem;
         ShadowItemBinding binding = entryHolder.binding;
         Drawable icon = entryItem.illust;
         // With a null icon the image view is not touched.
         if (icon != null) {
            ((ImageView) binding.badgeView).setImageDrawable(icon);
         }

         ((TextView) binding.textView).setText(entryItem.text);
         // Setting a new listener on every bind replaces the one left by the entry that last used
         // this recycled row.
         binding.asRelativeLayout().setOnClickListener(new com.applovin.impl.a.a.c_2(entryItem.action, 20));
      } else if (drawerItem instanceof AboutItem && holder instanceof AboutViewHolder) {
         AboutViewHolder aboutHolder = (AboutViewHolder) holder;
         AboutItem aboutItem = (AboutItem) drawerItem;
         ((TextView) aboutHolder.binding.badgeView).setText(aboutItem.text);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      y_2.r(parent, "parent");
      // The avatar layout needs avatarIV and avatarTV. missingId follows the lookup under way, so
      // the exception names the first absent child; if avatarIV is found but avatarTV is not,
      // missingId has already moved to avatarTV.
      if (viewType == R.layout.drawer_item_avatar) {
         int holderType = AvatarViewHolder.viewType;
         View view = com.google.android.exoplayer2.a.f(parent, R.layout.drawer_item_avatar, parent, false);
         int missingId = R.id.avatarIV;
         ImageView avatarView = (ImageView) com.bumptech.glide.g_2.q(R.id.avatarIV, view);
         if (avatarView != null) {
            missingId = R.id.avatarTV;
            TextView avatarText = (TextView) com.bumptech.glide.g_2.q(R.id.avatarTV, view);
            if (avatarText != null) {
               RatioItemBinding binding = new RatioItemBinding((LinearLayout) view, avatarView, avatarText, 0);
               return new AvatarViewHolder(binding);
            }
         }
         // getResourceName turns the numeric id into its package-qualified name for the message.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The about branch reports this default when iconIV is found but nameTV is not, because
      // neither inner branch reassigns it; a missing versionTV or iconIV sets its own id.
      int missingId = R.id.nameTV;
      if (viewType == R.layout.drawer_item_about) {
         int holderType = AboutViewHolder.viewType;
         View view = com.google.android.exoplayer2.a.f(parent, R.layout.drawer_item_about, parent, false);
         ImageView iconView = (ImageView) com.bumptech.glide.g_2.q(R.id.iconIV, view);
         if (iconView != null) {
            TextView nameView = (TextView) com.bumptech.glide.g_2.q(R.id.nameTV, view);
            if (nameView != null) {
               missingId = R.id.versionTV;
               TextView versionView = (TextView) com.bumptech.glide.g_2.q(R.id.versionTV, view);
               if (versionView != null) {
                  ShadowItemBinding binding = new ShadowItemBinding((RelativeLayout) view, iconView, nameView, versionView, 0);
                  return new AboutViewHolder(binding);
               }
            }
         } else {
            missingId = R.id.iconIV;
         }
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The entry layout needs arrowIV, iconIV and nameTV; when only nameTV is missing, the
      // exception reports the nameTV default set above.
      if (viewType == R.layout.drawer_item_entry) {
         int holderType = EntryViewHolder.viewType;
         View view = com.google.android.exoplayer2.a.f(parent, R.layout.drawer_item_entry, parent, false);
         ImageView arrowView = (ImageView) com.bumptech.glide.g_2.q(R.id.arrowIV, view);
         if (arrowView != null) {
            ImageView iconView = (ImageView) com.bumptech.glide.g_2.q(R.id.iconIV, view);
            if (iconView != null) {
               TextView nameView = (TextView) com.bumptech.glide.g_2.q(R.id.nameTV, view);
               if (nameView != null) {
                  ShadowItemBinding binding = new ShadowItemBinding((RelativeLayout) view, arrowView, iconView, nameView);
                  return new EntryViewHolder(binding);
               }
            } else {
               missingId = R.id.iconIV;
            }
         } else {
            missingId = R.id.arrowIV;
         }
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // Any other view type, including values getItemViewType never returns, falls through to the
      // divider layout.
      int holderType = DividerViewHolder.viewType;
      View view = com.google.android.exoplayer2.a.f(parent, R.layout.drawer_item_divider, parent, false);
      // The divider binding takes the inflated view as its root, so a null view fails here before
      // a holder is built.
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      TypedRootBinding binding = new TypedRootBinding(view, 0);
      return new DividerViewHolder(binding);
   }
}
