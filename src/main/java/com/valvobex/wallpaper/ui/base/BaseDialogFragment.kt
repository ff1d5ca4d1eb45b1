package com.valvobex.wallpaper.ui.base

import androidx.fragment.app.DialogFragment

/** Common base of the app's dialog screens (preview, download, lucky award, puzzle store). */
open class BaseDialogFragment : DialogFragment()
