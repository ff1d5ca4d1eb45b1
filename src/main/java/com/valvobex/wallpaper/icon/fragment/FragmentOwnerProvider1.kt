/*
 * Returns the fragment it was built with, acting as a fixed owner producer.
 */
package com.valvobex.wallpaper.icon.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
