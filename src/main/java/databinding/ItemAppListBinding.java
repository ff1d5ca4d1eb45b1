/*
 * Binds one row of the app picker. inflate builds item_app_list without attaching it, so a
 * RecyclerView can attach it later, and then calls bind. bind finds the icon and name views and
 * fails with the missing id's name if either is absent. The root must be a LinearLayout because
 * bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

/**
 * Views of one app row in the app picker: icon and name.
 */
public final class ItemAppListBinding implements BindingRoot {
    public final LinearLayout root;
    public final ImageView ivIcon;
    /**
     * Filled from the view with id tvName, not tvAppName.
     */
    public final TextView tvAppName;

    public ItemAppListBinding(LinearLayout root, ImageView ivIcon, TextView tvAppName) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * For list rows attachToParent is false, leaving attachment to the list. With true, parent
     * must be non-null for addView.
     */
    public static ItemAppListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ItemAppListBinding bind(View rootView) {
        // Keeps the id being tested so the exception below can name it after a break.
        int id;
        // A null lookup leaves the block early, skipping the return.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the row's top view is not a LinearLayout.
            return new ItemAppListBinding((LinearLayout) rootView, ivIcon, tvAppName);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
