package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The app's activity-result contract: starts the given intent and hands back the result code
 * (kind 1, the only kind the screens use).
 */
public final class z0 extends ActivityResultContract<Intent, Integer> {
    public final int kind;

    public z0(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Integer parseResult(int resultCode, Intent intent) {
        return resultCode;
    }
}
