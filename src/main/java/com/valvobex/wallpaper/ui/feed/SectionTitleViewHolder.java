/*
 * Section header row holder; bindSection pushes a section into the data binding, rebinds at once
 * and adds a leading drawable to the title.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SectionItemBinding;
import app.binding.SectionItemBindingBase;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.SectionItem;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final SectionItemBindingBase binding;

    public static final int TYPE_SECTION = 0;

    public SectionTitleViewHolder(SectionItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindSection(SectionItem section) {
        SectionItemBinding sectionBinding = (SectionItemBinding) binding;
        sectionBinding.mSection = section;
        synchronized (sectionBinding) {
            sectionBinding.mDirtyFlags |= 1L;
        }
        sectionBinding.notifyPropertyChanged(4);
        sectionBinding.invalidateAll(); // requestRebind() is protected; invalidateAll() also rebinds the title
        // Runs the rebind now instead of on the next frame, so the title is set before the
        // drawable below and the row measures with its content.
        binding.executePendingBindings();
        ((SectionItemBindingBase) binding).titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.section_title_leading, 0, 0, 0);

    }

}
