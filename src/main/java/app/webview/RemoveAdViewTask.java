/*
 * Runnable that detaches the view in adView.a_4.c from adView, passes eventName and eventData to
 * adView.a_4, then sets adView.a_4 to null.
 */
package app.webview;

import com.ironsource.sdk.c.a;

public final class RemoveAdViewTask implements Runnable {
    public final a adView;
    public final String eventName;
    public final String eventData;

    public RemoveAdViewTask(a view, String str, String str2) {
        this.adView = view;
        this.eventName = str;
        this.eventData = str2;
    }

    @Override
    public final void run() {
        a view = this.adView;
        view.removeView(view.a_4.c);
        view.a_4.a(this.eventName, this.eventData);
        // The field is cleared only after both uses above, since each of them reads it.
        view.a_4 = null;
    }
}
