/*
 * Presents a bottom sheet that applies a DIY wallpaper passed in the fragment arguments and hides
 * the lock-screen and both-screens rows for live types or old Android versions. Row taps go to
 * DiyApplyClickListener, and the outcome comes back through the view model's LiveData streams.
 * Three of those streams each name a live wallpaper service (video, gravity or parallax). The
 * fragment either reports success at once, when that service is already active, or opens the
 * system live-wallpaper chooser through wallpaperLauncher. Every route ends in finishApply, which
 * shares the gravityPending flag with the gravity stream and reports the outcome to the view
 * model.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.Activity
import android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
import android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.viewModels
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperStore
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd as RewardAdManager
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp
import com.valvobex.wallpaper.ui.base.BaseBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.activity.OneTimeObserver
import com.valvobex.ad.loader.AdCallbackRouter
import app.internal.n

class DiyApplyDialogFragment : BaseBottomSheetDialogFragment() {

    companion object

    /**
     * Scoped to this fragment; onViewCreated hands it the wallpaper before any observer is
     * attached.
     */
    val viewModel: DiyApplyViewModel by viewModels()

    /**
     * Assigned in onCreateView, so every other member must read it only after that call.
     */
    var binding: DialogApplyDiyWallapeprBinding by w_2.j(this)

    /**
     * Stays null when the arguments or the "arguments_args" entry are missing, and is passed to
     * the view model as is.
     */
    private var wallpaper: DiyWallpaper? = null

    /**
     * True only between the gravity stream firing and the next finishApply, telling it to persist
     * GravityWallpaperStore settings on success.
     */
    private var gravityPending = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Any non-OK code, including a cancelled chooser, counts as
     * failure.
     */
    private val wallpaperLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            finishApply(result.resultCode == Activity.RESULT_OK)

            if (result.resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    requireContext().applicationContext,
                    R.string.wallpaper_set_success_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the dialog places the returned root itself.
        binding =
            DialogApplyDiyWallapeprBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the listeners added in onResume before the view goes, because the AdCallbackRouter
        // they hold refers back to this fragment.
        SetAsNativeAdOp.INSTANCE.clearListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The childCount check attaches the native ad at most once per view, and subscribers with
        // ads removed get none.
        if (!SubscriptionState.hasRemoveAds() && binding.adFrame.childCount <= 0) {
            SetAsNativeAdOp.INSTANCE.run {
                // A ready ad is bound to the view lifecycle; otherwise a router is registered and
                // a show is requested, to be handled when the ad arrives.
                if (isLoaded()) {
                    attachNativeAd(binding.adFrame, viewLifecycleOwner.lifecycle)
                } else {
                    addListener(AdCallbackRouter(this@DiyApplyDialogFragment, 7))
                    show(requireActivity())
                }
            }
        }
        // Runs on every resume, whatever the subscription state.
        RewardAdManager.INSTANCE.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        wallpaper =
            arguments?.getParcelable("arguments_args")
        viewModel.wallpaper = wallpaper
        // Lock-screen targets need API 24, so a static DiyWallpaper hides these rows on API 23 but
        // shows them on API 24; the three live types always hide them.
        val hideSomeActions = wallpaper is DiyVideoWallpaper || wallpaper is DiyParallaxWallpaper || wallpaper is DiyGravityWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (hideSomeActions) {
            binding.setAsScreenlockDivider.visibility = View.GONE
            binding.setAsScreenlockTV.visibility = View.GONE
            binding.setAsBothDivider.visibility = View.GONE
            binding.setAsBothTV.visibility = View.GONE
        }

        // Codes 0, 1 and 2 match the wallpaper, screen-lock and both-screens rows.
        binding.setAsWallpaperTV.setOnClickListener(DiyApplyClickListener(this, 0))
        binding.setAsScreenlockTV.setOnClickListener(DiyApplyClickListener(this, 1))
        binding.setAsBothTV.setOnClickListener(DiyApplyClickListener(this, 2))

        // Video wallpaper path.
        viewModel.progress.observe(viewLifecycleOwner, OneTimeObserver {
            val activity = requireActivity()
            val serviceClass = VideoWallpaperService::class
            // Skip the system picker when this app's service is already the active live wallpaper
            val isLiveWallpaper = try {
                val info = n.m(activity)
                info != null && TextUtils.equals(info.packageName, activity.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
            } catch (e: Throwable) {
                // A failed check counts as not active and falls through to the chooser.
                e.printStackTrace()
                false
            }
            if (isLiveWallpaper) {
                onApplyResult(
                    Activity.RESULT_OK
                )
            } else {
                val liveWallpaper =
                    ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                // The component extra preselects this app's service in the system chooser, and the
                // result returns to wallpaperLauncher.
                val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, liveWallpaper)
                y_2.K(wallpaperLauncher, intent)
            }
        })

        // Gravity wallpaper path.
        viewModel.setAsResult.observe(viewLifecycleOwner, OneTimeObserver {
            val activity = requireActivity()
            val serviceClass = GravityWallpaperService::class
            val isLiveWallpaper = try {
                val info = n.m(activity)
                info != null && TextUtils.equals(info.packageName, activity.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            if (isLiveWallpaper) {
                // Set before onApplyResult so that finishApply, which it calls synchronously,
                // saves the gravity settings.
                gravityPending = true
                onApplyResult(Activity.RESULT_OK)
            } else {
                val liveWallpaper =
                    ComponentName(requireContext().applicationContext, GravityWallpaperService::class.java)
                val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, liveWallpaper)
                y_2.K(wallpaperLauncher, intent)
                // The chooser result arrives later through wallpaperLauncher, so the flag is
                // already true when finishApply runs.
                gravityPending = true
            }
        })

        // Parallax wallpaper path.
        viewModel.setAsSuccess.observe(viewLifecycleOwner, OneTimeObserver {
            val activity = requireActivity()
            val serviceClass = ParallaxWallpaperService::class
            val isLiveWallpaper = try {
                val info = n.m(activity)
                info != null && TextUtils.equals(info.packageName, activity.packageName) &&
                    TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            if (isLiveWallpaper) {
                onApplyResult(Activity.RESULT_OK)
            } else {
                val liveWallpaper =
                    ComponentName(requireContext().applicationContext, ParallaxWallpaperService::class.java)
                val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, liveWallpaper)
                y_2.K(wallpaperLauncher, intent)
            }
        })

        viewModel.applyResult.observe(viewLifecycleOwner, OneTimeObserver {
            // INVISIBLE keeps the sheet's height while the progress bar shows. Rows already GONE
            // are left untouched so they stay collapsed.
            binding.progressBar.visibility = View.VISIBLE
            binding.setAsWallpaperTV.visibility = View.INVISIBLE
            if (!hideSomeActions) {
                binding.setAsScreenlockDivider.visibility = View.INVISIBLE
                binding.setAsScreenlockTV.visibility = View.INVISIBLE
                binding.setAsBothDivider.visibility = View.INVISIBLE
                binding.setAsBothTV.visibility = View.INVISIBLE
            }
        })

        viewModel.setAsError.observe(viewLifecycleOwner, OneTimeObserver {
            // finishApply runs whether or not a toast is shown; the toast text follows success,
            // not the stream's name.
            finishApply(it.success)
            if (it.showToast) {
                val resId = if (it.success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.visibility = View.GONE
        })
    }

    /**
     * Mirrors the launcher callback for routes that skip the chooser: any code other than
     * RESULT_OK is reported as failure without a toast.
     */
    fun onApplyResult(resultCode: Int) {
        val result = resultCode == Activity.RESULT_OK
        finishApply(result)
        if (result) {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun finishApply(finalResult: Boolean) {
        // The flag is cleared on failure too, so a later non-gravity apply never saves gravity
        // settings.
        if (gravityPending) {
            if (finalResult) {
                GravityWallpaperStore
                    .saveSettings(requireContext().applicationContext)
            }
            gravityPending = false
        }
        // Both branches pass the wallpaper even when it is null.
        if (finalResult) {
            viewModel.diySetSuccess(wallpaper)
        } else {
            viewModel.diySetFailed(wallpaper)
        }
        // Runs last, after the view model has been told the outcome.
        w_2.r(this)
    }
}
