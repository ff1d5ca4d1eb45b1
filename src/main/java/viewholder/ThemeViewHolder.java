package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImagePreviewBinding;

/** A row of the themes list; ThemesAdapter binds the theme preview into its binding. */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImagePreviewBinding binding;

    public ThemeViewHolder(ImagePreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
