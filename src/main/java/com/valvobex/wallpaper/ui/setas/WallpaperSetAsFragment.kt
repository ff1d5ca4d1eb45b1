/*
 * Bottom sheet that applies the wallpaper passed in its arguments to the home screen, lock screen
 * or both, and reports the outcome to its parent fragment manager. Button taps start work in
 * WallpaperSetAsViewModel; its LiveData events either end the flow directly or open the system
 * live wallpaper picker for video, parallax, gravity, animated or Unity wallpapers. Picker results
 * return through activity result launchers into onSetAsResult, and each result path ends in
 * finishSetAs. finishSetAs records the wallpaper's set state, notifies the view model and posts
 * the fragment result. The awaitingSetResult flag links the gravity branch to finishSetAs, so it
 * must be set before finishSetAs runs for that wallpaper.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Activity
import android.app.WallpaperManager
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.animwallpaper.AnimWallpaperService
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperStore
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.UnityWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import app.binding.WallpaperSetAsFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd as RewardAdManager
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp
import com.valvobex.wallpaper.ui.base.BaseBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.valvobex.util.PreferenceUtils
import com.unity3d.player.UnityWallpaperService
import com.unity3d.player.UnityWallpaperSetting
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import config.RemoteConfig
import app.activity.OneTimeObserver
import animation.AnimWallpaperSettings
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch

    class WallpaperSetAsFragment : BaseBottomSheetDialogFragment() {
        internal val viewModel: WallpaperSetAsViewModel by viewModels { g_2.A(this) }
        var binding: WallpaperSetAsFragmentBinding by w_2.j(this)

        /**
         * Filled from the arguments bundle in onViewCreated. If the bundle has no "arguments_args"
         * entry, this stays null and finishSetAs skips every state update.
         */
        private var wallpaper: Wallpaper? = null
        private var source: String = ""
        private var args: WallpaperArgs? = null
        /**
         * True only while a gravity wallpaper set is pending. finishSetAs saves
         * GravityWallpaperStore settings on success only when this is set, then clears it, so a
         * later result for another type never saves them.
         */
        private var awaitingSetResult = false

        /**
         * Read once when the fragment is constructed, so a remote config change while the sheet is
         * open has no effect. Only the exact string "1" enables it.
         */
        private val showSuccessPage =
            RemoteConfig.getString("set_success_page") == "1"

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = WallpaperSetAsFragmentBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            (view.parent as View).apply {
                setBackgroundColor(Color.TRANSPARENT)
            }

            args = arguments?.getParcelable("arguments_args")
            source = args?.source.orEmpty()
            wallpaper = args?.wallpaper
            viewModel.sourceTag = source
            viewModel.currentWallpaper = wallpaper

            // Live wallpaper types and devices below Android 7.0 (API 24) get only the single
            // "set" option. The lock screen and combined rows are removed for them.
            val isOnlySetAsAll = wallpaper is VideoWallpaper
                    || wallpaper is ParallaxWallpaper
                    || wallpaper is GravityWallpaper
                    || wallpaper is AnimWallpaper
                    || wallpaper is UnityWallpaper
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.N

            // GONE rather than INVISIBLE, so the hidden rows take no space and the sheet shrinks.
            if (isOnlySetAsAll) {
                binding.setAsScreenlockDivider.visibility = View.GONE
                binding.setAsScreenlockTV.visibility = View.GONE
                binding.setAsBothDivider.visibility = View.GONE
                binding.setAsBothTV.visibility = View.GONE
            }

            // Each option starts the view model work first and then passes the wallpaper, source
            // tag and a per-button label to g_2.g0.
            binding.setAsWallpaperTV.setOnClickListener {
                setAsWallpaper()
                g_2.g0(wallpaper, viewModel.sourceTag, "wallpaper")
            }

            binding.setAsScreenlockTV.setOnClickListener {
                setAsScreenlock()
                g_2.g0(wallpaper, viewModel.sourceTag, "screen_lock")
            }

            binding.setAsBothTV.setOnClickListener {
                setAsWallpaperAndScreenlock()
                g_2.g0(wallpaper, viewModel.sourceTag, "both")
            }

            // Video wallpaper path. If VideoWallpaperService is already this app's active live
            // wallpaper, success is reported at once; otherwise the live wallpaper picker intent
            // targeting that service is passed to y_2.K with liveWallpaperLauncher.
            viewModel.downloadState.observe(viewLifecycleOwner, OneTimeObserver {
                val activity = requireActivity()
                val serviceClass = VideoWallpaperService::class
                // Whether this app's service is already the active live wallpaper
                val isRunning = try {
                    val info = app.internal.n.m(activity)
                    info != null && TextUtils.equals(info.packageName, activity.packageName)
                            && TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                // Both the package name and the fully qualified service class must match. Another
                // app's wallpaper, or another of this app's services, sends the flow to the picker
                // instead.
                if (isRunning) {
                    onSetAsResult(Activity.RESULT_OK)
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                        )
                    y_2.K(liveWallpaperLauncher, intent)
                }
            })

            // Parallax wallpaper path, built the same way as the video path but targeting
            // ParallaxWallpaperService.
            viewModel.progress.observe(viewLifecycleOwner, OneTimeObserver {
                val activity = requireActivity()
                val serviceClass = ParallaxWallpaperService::class
                // Whether this app's service is already the active live wallpaper
                val isRunning = try {
                    val info = app.internal.n.m(activity)
                    info != null && TextUtils.equals(info.packageName, activity.packageName)
                            && TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (isRunning) {
                    onSetAsResult(Activity.RESULT_OK)
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    ComponentName(
                                            requireContext().applicationContext,
                                            ParallaxWallpaperService::class.java
                                    )
                            )
                    y_2.K(liveWallpaperLauncher, intent)
                }
            })

            // Gravity wallpaper path. It differs from the other paths only in raising
            // awaitingSetResult, so that finishSetAs saves the gravity settings on success.
            viewModel.error.observe(viewLifecycleOwner, OneTimeObserver {
                val activity = requireActivity()
                val serviceClass = GravityWallpaperService::class
                // Whether this app's service is already the active live wallpaper
                val isRunning = try {
                    val info = app.internal.n.m(activity)
                    info != null && TextUtils.equals(info.packageName, activity.packageName)
                            && TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (isRunning) {
                    // Must be set before onSetAsResult, because finishSetAs reads the flag
                    // synchronously inside that call.
                    awaitingSetResult = true
                    onSetAsResult(Activity.RESULT_OK)
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    ComponentName(
                                            requireContext().applicationContext,
                                            GravityWallpaperService::class.java
                                    )
                            )
                    y_2.K(liveWallpaperLauncher, intent)
                    // The launcher result arrives later through a callback, so setting the flag
                    // after the intent has been handed over is still in time for finishSetAs.
                    awaitingSetResult = true
                }
            })

            // Animated wallpaper path. It uses animWallpaperLauncher, which saves
            // AnimWallpaperSettings only on RESULT_OK. When the service is already running, the
            // settings are saved here directly before success is reported.
            viewModel.result.observe(viewLifecycleOwner, OneTimeObserver {
                val activity = requireActivity()
                val serviceClass = AnimWallpaperService::class
                // Whether this app's service is already the active live wallpaper
                val isRunning = try {
                    val info = app.internal.n.m(activity)
                    info != null && TextUtils.equals(info.packageName, activity.packageName)
                            && TextUtils.equals(info.serviceName, serviceClass.qualifiedName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (isRunning) {
                    AnimWallpaperSettings.save(requireContext().applicationContext)
                    onSetAsResult(Activity.RESULT_OK)
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    ComponentName(
                                            requireContext().applicationContext,
                                            AnimWallpaperService::class.java
                                    )
                            )
                    y_2.K(animWallpaperLauncher, intent)
                }
            })

            // Unity wallpaper path. Unlike the other live types, it does no running-service check,
            // so the picker intent is always built and passed on.
            viewModel.status.observe(viewLifecycleOwner, OneTimeObserver{
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(
                            requireContext().applicationContext,
                            UnityWallpaperService::class.java
                        )
                    )
                y_2.K(liveWallpaperLauncher, intent)
            })

            // Marks work in progress. The options turn INVISIBLE rather than GONE, so the sheet
            // keeps its height while the progress bar shows.
            viewModel.setResult.observe(viewLifecycleOwner, OneTimeObserver {
                binding.progressBar.visibility = View.VISIBLE
                binding.setAsWallpaperTV.visibility = View.INVISIBLE
                // For live types and old devices, these rows are already GONE; making them
                // INVISIBLE would bring their space back.
                if (!isOnlySetAsAll) {
                    binding.setAsBothDivider.visibility = View.INVISIBLE
                    binding.setAsScreenlockTV.visibility = View.INVISIBLE
                    binding.setAsScreenlockDivider.visibility = View.INVISIBLE
                    binding.setAsBothTV.visibility = View.INVISIBLE
                }
            })
            // Result path for work completed inside the view model. It calls finishSetAs directly,
            // so onSetAsResult's status reporting does not run, and the toast depends on showToast
            // rather than on the success-page flag.
            viewModel.message.observe(viewLifecycleOwner, OneTimeObserver {
                finishSetAs(it.success)
                if (it.showToast) {
                    val textResId = if (it.success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg
                    Toast.makeText(context, textResId, Toast.LENGTH_SHORT).show()
                }
                binding.progressBar.visibility = View.GONE
            })
        }

        private fun setAsWallpaper() {
            viewModel.setAsWallpaper(requireContext().applicationContext)
        }

        /**
         * Passes 2 to the view model, while the combined option below passes 3. The view model
         * decides what each value means.
         */
        private fun setAsScreenlock() {
            viewModel.setHeightOsWallpaper(requireContext().applicationContext, 2)
        }

        private fun setAsWallpaperAndScreenlock() {
            viewModel.setHeightOsWallpaper(requireContext().applicationContext, 3)
        }

        /**
         * Registered as a property initializer, so registration happens while the fragment is
         * being constructed. The Activity Result API requires this to happen before the fragment
         * is created.
         */
        private val liveWallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSetAsResult(it.resultCode)
        }

        /**
         * Saves the animated wallpaper settings only when the picker reports RESULT_OK. A
         * cancelled picker leaves them untouched before the result is reported.
         */
        private val animWallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                AnimWallpaperSettings.save(requireContext().applicationContext)
            }
            onSetAsResult(it.resultCode)
        }

        /**
         * Entry point for picker results and for the already-running shortcuts. Only RESULT_OK
         * counts as success; RESULT_CANCELED or any other code is treated as failure.
         */
        fun onSetAsResult(resultCode: Int) {
            val success = resultCode == Activity.RESULT_OK

            finishSetAs(success)

            // The toast is skipped whenever the remote success-page flag is on, whichever
            // follow-up page finishSetAs chooses.
            if (success && !showSuccessPage) {
                Toast.makeText(requireContext().applicationContext, R.string.wallpaper_set_success_msg, Toast.LENGTH_SHORT).show()
            }

            // "ok" only for RESULT_OK; any other code, including a picker the user backed out of,
            // yields "fail".
            val status = if (success) "ok" else "fail"
            g_2.g0(wallpaper, viewModel.sourceTag, "both", status)
        }

        /**
         * Common end of every set attempt. It updates the wallpaper's persisted state, runs the
         * matching view model callback in a coroutine from y_2.d(), and posts the result under
         * "set_as_request" for the parent to act on.
         */
        private fun finishSetAs(success: Boolean) {
            // Saves gravity settings only for a successful gravity set. The flag is cleared on
            // both outcomes, so a failed attempt cannot leak into the next one.
            if (awaitingSetResult) {
                if (success) {
                    GravityWallpaperStore.saveSettings(requireContext().applicationContext)
                }
                awaitingSetResult = false
            }

            if (success) {
                // Local copies give a smart cast to UnityWallpaper and fix the references the
                // coroutine uses to their values at this moment.
                val innerViewModel = viewModel
                val wallpaper = wallpaper
                if (wallpaper != null) {
                    if (wallpaper is UnityWallpaper) {
                        // A Unity wallpaper drops its preview asset on both outcomes, but records
                        // the chosen asset index as current only on success.
                        UnityWallpaperSetting.clearPreviewWallpaperAsset(NetworkUtils.getContext())
                        UnityWallpaperSetting.setCurrentWallpaperAsset(NetworkUtils.getContext(), wallpaper.unityImage.emojiIndex)
                    }
                    val wallpaperState = wallpaper.state
                    // The state is marked 1 after a successful set and 2 after a failed or
                    // cancelled one. Each update also stamps updateTime with the current
                    // wall-clock millis.
                    wallpaperState.set = 1
                    wallpaperState.updateTime = System.currentTimeMillis()
                    y_2.d().launch {
                        innerViewModel.onWallpaperSetSuccessful(wallpaper)
                    }
                }
            } else {
                val innerViewModel = viewModel
                val wallpaper = wallpaper
                if (wallpaper != null) {
                    if (wallpaper is UnityWallpaper) {
                        UnityWallpaperSetting.clearPreviewWallpaperAsset(NetworkUtils.getContext())
                    }
                    val wallpaperState = wallpaper.state
                    wallpaperState.set = 2
                    wallpaperState.updateTime = System.currentTimeMillis()
                    y_2.d().launch {
                        innerViewModel.onWallpaperSetCancelled(wallpaper)
                    }
                }
            }

            // "set_as_result" is always present. "subsequent_page" is added only on success and
            // holds at most one value.
            val result = bundleOf("set_as_result" to success)
            if (success) {
                // Example: with success true, "rate_dialog_shown" false and "set_as_rate_dialog"
                // equal to "1", the result carries "show_set_rate_dialog" even when
                // showSuccessPage is true. The success page is chosen only when the rate dialog
                // condition fails.
                if (!PreferenceUtils.getBoolean("rate_dialog_shown", false)
                    && "1" == RemoteConfig.getString("set_as_rate_dialog")
                ) {
                    result.putString("subsequent_page", "show_set_rate_dialog")
                } else if (showSuccessPage) {
                    result.putString("subsequent_page", "show_set_wallpaper_success")
                }
            }
            // Posted before w_2.r(this) runs, so the parent receives the outcome through its
            // result listener.
            parentFragmentManager.setFragmentResult("set_as_request", result)
            w_2.r(this)
        }

        override fun onDestroyView() {
            // Drops the listeners that onResume may have registered on the shared native ad
            // object, so they do not outlive this view.
            SetAsNativeAdOp.INSTANCE.clearListeners()
            super.onDestroyView()
        }

        override fun onResume() {
            super.onResume()
            // Users with the remove-ads subscription get no native ad. The reward ad call below
            // runs regardless.
            if (!SubscriptionState.hasRemoveAds()) {
                // An already filled frame is left alone, so returning to the sheet does not add a
                // second ad view.
                if (binding.adFrame.childCount <= 0) {
                    SetAsNativeAdOp.INSTANCE.let {
                        if (it.isLoaded()) {
                            it.attachNativeAd(binding.adFrame, viewLifecycleOwner.lifecycle)
                        } else {
                            // No ad is loaded yet, so a callback is registered to receive it and
                            // show is called with the activity. The listener is removed in
                            // onDestroyView.
                            it.addListener(SetAsAdCallback(this, 2))
                            it.show(requireActivity())
                        }
                    }
                }
            }
            RewardAdManager.INSTANCE.show(requireActivity())
        }

        companion object
    }
