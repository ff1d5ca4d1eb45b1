/*
 * Holds the shared styling step for task rows in a RecyclerView. Subclasses expose their content
 * layout, title, value, check and status views through the abstract getters, and bindTask uses
 * them to switch a row between an enabled and a disabled look. The holders in this package
 * override bindTask to attach the task to their binding first, then call this version.
 */
package app.coins;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.i_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

import androidx.core.content.ContextCompat;

public abstract class BaseTaskViewHolder extends RecyclerView.ViewHolder {
    protected BaseTaskViewHolder(View itemView) {
        super(itemView);
    }

    public abstract ImageView getCheckIcon();

    public abstract LinearLayout getContentLayout();

    public abstract ImageView getStatusIcon();

    public abstract TextView getTitleText();

    public abstract TextView getValueText();

    /**
     * Only the enabled flag drives the styling here; the task argument is not read, and the status
     * icon is left as it is.
     */
    public void bindTask(Task task, boolean enabled) {
        int textColor;
        int background = enabled ? R.drawable.bg_coins_center_sub_task_enabled : R.drawable.bg_coins_center_sub_task_disabled;
        if (enabled) {
            textColor = R.color.white;
        } else {
            textColor = R.color.get_coins_card_title;
        }
        getContentLayout().setBackgroundResource(background);
        Object ignored = i_2.a_4;
        getTitleText().setTextColor(ContextCompat.getColor(this.itemView.getContext(), textColor));
        getValueText().setTextColor(ContextCompat.getColor(this.itemView.getContext(), textColor));
        // 0 and 8 are View.VISIBLE and View.GONE, so the check icon shows only on enabled rows and
        // takes no space on disabled ones.
        getCheckIcon().setVisibility(enabled ? 0 : 8);
    }
}
