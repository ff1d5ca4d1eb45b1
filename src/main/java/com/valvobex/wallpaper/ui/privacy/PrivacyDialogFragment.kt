/*
 * Shows a bottom-sheet privacy dialog that the user cannot cancel or dismiss by tapping outside.
 * It displays policy text with a clickable link and is data-bound to PrivacyViewModel. The
 * fragment observes the view model's acceptEvent. A false value finishes the host activity when
 * g_2.H passes for the context. Every other case stores the accepted preference as true and builds
 * a bundle with the "accepted" flag under the "privacyPolicy" key.
 */
package com.valvobex.wallpaper.ui.privacy

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.activity.OneTimeObserver
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.databinding.PrivacyDialogBinding
import com.valvobex.wallpaper.ui.coins.BackKeyListener
import app.internal.o_2

class PrivacyDialogFragment : BottomSheetDialogFragment() {

    private var binding: PrivacyDialogBinding by w_2.j(this)

    private val viewModel by viewModels<PrivacyViewModel>()

    /**
     * The sheet stays open until the user answers, because both cancel paths are disabled; key
     * presses go to BackKeyListener instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setOnKeyListener(BackKeyListener(2))
            setOnShowListener(CoinsBackClickListener())
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding = PrivacyDialogBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PrivacyDialogFragment
            viewModel = this@PrivacyDialogFragment.viewModel
        }

        binding.titleView.apply {
            val ctx = binding.root.context

            // Policy text followed by a clickable link to the policy page
            val privacyPolicySpan = y_2.k(
                getString(R.string.privacy_policy_content, getString(R.string.app_name)),
                ctx.getString(R.string.privacy_policy),
                ContextCompat.getColor(ctx, R.color.open_click_url_text_color),
                "https://app-policy.example/privacy_policy.html"
            )
            text = privacyPolicySpan
            // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        viewModel.acceptEvent.observe(this, OneTimeObserver {
            // A refusal finishes the activity only when g_2.H returns true; otherwise execution
            // falls through to the code below.
            if (!it) {
                if (g_2.H(requireContext())) {
                    requireActivity().finish()
                    return@OneTimeObserver
                }
            }
            // This line is reached on acceptance and on a refusal where g_2.H is false, and it
            // stores true in both cases.
            PreferenceUtils.putBoolean("privacy_policy_accepted", true)
            w_2.r(this)
            o_2.v(bundleOf("accepted" to it), "privacyPolicy", this)
        })
    }
}
