package app.internal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

/** App helper merged under this name: hands a fragment's result to its parent manager. */
public final class o_2 {

    private o_2() {
    }

    /** Sets result as the fragment result for requestKey on the fragment's parent manager. */
    public static void v(Bundle result, String requestKey, Fragment fragment) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }
}
