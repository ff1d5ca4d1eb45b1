package com.valvobex.wallpaper.ui.base

import androidx.fragment.app.Fragment

/** Common base of the detail pages' child fragments (photo, video, anim, gravity, parallax, Unity). */
open class BaseFragment3 : Fragment()
