package app.pushdialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.DialogPreviewBinding
import com.valvobex.wallpaper.ui.base.BaseDialogFragment

/**
 * The plain dialog for a pushed wallpaper (no ad): its picture, a button that asks MainFragment to
 * open the detail page ("request_push_code" with "to_wallpaper_detail") and a close button. Closing
 * in any other way also answers "request_push_code", without that code.
 */
class PushWallpaperDialog : BaseDialogFragment() {
    private var binding: DialogPreviewBinding? = null
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogPreviewBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        val wallpaper = arguments?.getParcelable<Wallpaper>("wallpaper")
        val binding = binding ?: return
        binding.adLayout.visibility = View.GONE
        binding.label.visibility = View.GONE
        Glide.with(this).load(wallpaper?.imageUrl).into(binding.secondThumb)
        binding.badgeView.setOnClickListener { answer("to_wallpaper_detail") }
        binding.iconView.setOnClickListener { answer(null) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        answer(null)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun answer(code: String?) {
        if (answered) return
        answered = true
        setFragmentResult("request_push_code", bundleOf("result_push_code" to code))
        if (isAdded) dismissAllowingStateLoss()
    }
}
