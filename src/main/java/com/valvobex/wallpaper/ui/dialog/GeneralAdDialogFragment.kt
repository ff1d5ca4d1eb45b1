package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.w_2
import android.view.MotionEvent
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralAdBinding
import com.valvobex.wallpaper.ui.coins.lucky.LuckyDialogCancelListener
import app.internal.n
import app.activity.OneTimeObserver

/**
 * Every argument is optional: -1 or empty text keeps what the layout already defines.
 */
class GeneralAdDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so a dismissEvent posted there toggles this dialog's bottom ad
     * view.
     */
    private val viewModel: DialogViewModel by activityViewModels()

    private var binding: DialogFragmentGeneralAdBinding by w_2.j(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the dialog's content is set, and that happens
        // only after this method returns.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            // Touches outside the dialog reach the window behind it
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        binding = DialogFragmentGeneralAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs once the dialog exists. Back presses and outside taps never cancel, so only the buttons
     * close it; the cancel listener fires only on a cancel() from code.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(LuckyDialogCancelListener(1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDataObserves()

        initView()
    }

    /**
     * Tied to viewLifecycleOwner so the observer stops once the view and its binding are gone.
     */
    private fun initDataObserves() {
        viewModel.dismissEvent.observe(viewLifecycleOwner, OneTimeObserver<Boolean> {
            setAdBottomVisible(it)
        })
    }

    fun setAdBottomVisible(visible: Boolean) {
        if (visible) {
            n.H(binding.adBottomView)
        } else {
            n.r(binding.adBottomView)
        }
    }

    private fun initView() = with(binding) {
        val context = requireContext()
        arguments?.apply {

            // A dimension resource id, not pixels.
            val generalHeight = getInt("generalHeight", -1)
            if (generalHeight != -1) {
                with(ivBgGeneral) {
                    layoutParams = layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = resources.getDimensionPixelSize(generalHeight)
                    }
                }
            }

            // Read from the companion's sharedArgs rather than arguments, so one value serves
            // every instance.
            val bottomAdHeight = sharedArgs.getInt("bottomAdHeight", -1)
            if (bottomAdHeight != -1) {
                adBottomView.run {
                    layoutParams = layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = resources.getDimensionPixelSize(bottomAdHeight)
                    }
                }
            }

            // Sets only the starting state; dismissEvent changes it later.
            val hasExistBottomAd = getBoolean("hasExistBottomAd", false)
            setAdBottomVisible(hasExistBottomAd)

            // Color arguments are color resource ids, resolved through ContextCompat for the
            // current theme.
            getInt("bgGeneralColor", -1).takeIf { it != -1 }?.let {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        it
                    )
                )
            }

            getInt("generalSrcId", -1).takeIf { it != -1 }?.let {
                ivGeneralState.setImageResource(it)
            }

            // Unlike the other keys this defaults to shown.
            val isShowAdState = getBoolean("isShowAdState", true)
            tvAgain.setActionAdVisible(isShowAdState)

            val contentColor = getInt("contentColor", -1)
            val contentValue = getCharSequence("content", "")
            val contentSize = getInt("contentSize", -1)
            contentValue.takeIf { it.isNotEmpty() }?.let {
                tvContent.text = it
            }

            tvContent.run {
                if (contentColor != -1) {
                    setTextColor(ContextCompat.getColor(context, contentColor))
                }
                if (contentSize != -1) {
                    // The textSize setter takes sp, so 14 gives 14sp.
                    textSize = contentSize.toFloat()
                }
            }

            val negativeValue = getCharSequence("negative", "")
            val negativeBgResId = getInt("negativeBgResId", -1)
            val negativeColor = getInt("negativeColor", -1)
            val negativeSize = getInt("negativeSize", -1)
            negativeValue.takeIf { it.isNotEmpty() }?.let {
                tvOk.text = it
            }

            tvOk.run {
                if (negativeColor != -1) {
                    setTextColor(ContextCompat.getColor(context, negativeColor))
                }
                if (negativeSize != -1) {
                    textSize = negativeSize.toFloat()
                }

                if (negativeBgResId != -1) {
                    setBackgroundResource(negativeBgResId)
                }
            }

            val positiveValue = getCharSequence("positive", "")
            val positiveBgResId = getInt("positiveBgResId", -1)
            val positiveColor = getInt("positiveColor", -1)
            val positiveSize = getInt("positiveSize", -1)
            positiveValue.takeIf { it.isNotEmpty() }?.let {
                tvAgain.buttonText = it
            }

            tvAgain.run {
                if (positiveColor != -1) {
                    textColor = ContextCompat.getColor(context, positiveColor)
                }
                if (positiveSize != -1) {
                    textSize = positiveSize.toFloat()
                }
                if (positiveBgResId != -1) {
                    backgroundRes = positiveBgResId
                }
            }
        }

        initListener()
    }

    /**
     * A button dismisses only when its listener returns true; a null listener or false leaves the
     * dialog open.
     */
    private fun initListener() = with(binding) {
        tvOk.setOnClickListener {
            if (negativeClickListener?.invoke() == true) {
                w_2.r(this@GeneralAdDialogFragment)
            }
        }

        tvAgain.onButtonClickListener = {
            if (positiveClickListener?.invoke() == true) {
                w_2.r(this@GeneralAdDialogFragment)
            }
        }

        // Touches on the bottom area go on to the host's native ad behind the dialog.
        adBottomView.setOnTouchListener { _, event ->
            buttonClickListener?.invoke(event)
            true
        }

        // Called after all listeners are wired, once per view creation.
        showCallback?.invoke()
    }

    /**
     * Static, so shared by every instance and kept alive after the dialog closes, until
     * reassigned.
     */
    companion object {
        var negativeClickListener: (() -> Boolean)? = null
        var positiveClickListener: (() -> Boolean)? = null
        var showCallback: (() -> Unit)? = null
        var buttonClickListener: ((MotionEvent) -> Unit)? = null

        /** The close predicate of the OK (negative) button, under the name the shared click listener reads. */
        var shouldClose: (() -> Boolean)?
            get() = negativeClickListener
            set(value) {
                negativeClickListener = value
            }

        val sharedArgs = Bundle()
    }

}
