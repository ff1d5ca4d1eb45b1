package callback;

import android.view.View;

/**
 * Click listener of one view of a binding: hands the click to the binding with the view's id.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int viewId;

    public ClickListener(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(viewId, view);
    }
}
