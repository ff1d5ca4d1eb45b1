// Stand-in for the Singular attribution SDK (not served): init reports nowhere; it is only logged and makes tracking.SingularHelper initialized.
package w3;

import android.content.Context;
import android.util.Log;

public final class a {
    private a() {
    }

    public static void d(Context context, b_2 config) {
        Log.d("Singular", "init " + config);
        tracking.SingularHelper.instance = new com.singular.sdk.internal.h0_2(context.getApplicationContext());
    }

    // Custom event with JSON attributes (Singular.eventJSON); sent nowhere, only logged.
    public static void c(String name, org.json.JSONObject attributes) {
        Log.d("Singular", "event " + name + " " + attributes);
    }
}
