package callback;

import android.view.View;

/**
 * A binding that handles clicks of its views, told apart by the id given to each ClickListener.
 */
public interface ClickHandler {

    void onClick(int viewId, View view);
}
