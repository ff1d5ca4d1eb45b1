package com.valvobex.wallpaper.ui.views;

import androidx.fragment.app.DialogFragment;

/** Base of the message dialogs in this package (AlertDialogFragment). */
public class BaseDialogFragment extends DialogFragment {
}
