/*
 * Runs the splash screen, which decides whether to load and show a splash ad before moving on to
 * MainActivity. initViews sets up the logo and then either shows the privacy dialog or starts the
 * view model. initData waits until both the ad gate and the view model's navigation flag are true,
 * then calls getSplashStart once. That path either skips ads for subscribers, or loads the ad and
 * shows it through tryShowSplashAd, or waits and navigates when offline. Every path ends in
 * navigateToMain, unless the ad is shown.
 */
package com.valvobex.wallpaper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import ads.AdRegistry
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.DisplayUtils
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.misc.ad.AdGate
import com.valvobex.wallpaper.misc.ad.SplashSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment
import com.valvobex.wallpaper.ui.puzzle.store.FunctionObserver
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.BuildFlags
import app.binding.LoadingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.activity.ActivityTracker

class SplashActivity : BaseActivity<LoadingBinding>() {
    /**
     * Set once by getSplashStart, so the two triggers registered in initData cannot start the
     * splash flow twice.
     */
    @Volatile
    private var splashStarted = false

    /**
     * Holds the 8-second timeout coroutine. It runs in lifecycleScope, so it is cancelled with the
     * activity.
     */
    var loadAdJob: Job? = null

    val viewModel: SplashViewModel by viewModels { g_2.B(this) }

    private val adListener = AdCallbackRouter(this, 11)

    private suspend fun loadSplashAd() {
        // Returns without loading or navigating when the splash ad is already loaded or ads are
        // not allowed.
        if (!AdRegistry.isLoaded("splash") && AdGate.isAdAllowed()) {
            try {
                withContext(Dispatchers.Main) {
                    // When online, the listener is registered before load so no callback is
                    // missed. The timeout then calls tryShowSplashAd, which navigates if no ad has
                    // loaded by then.
                    if (NetworkUtils.isConnected(this@SplashActivity)) {
                        SplashSlot.INSTANCE.addListener(adListener)
                        SplashSlot.INSTANCE.load(this@SplashActivity)
                        // Stop waiting for the splash ad after 8 seconds
                        loadAdJob = lifecycleScope.launch(Dispatchers.Main) {
                            delay(8000L)
                            tryShowSplashAd()
                        }
                        // Skips the offline branch below, which waits 2 seconds and navigates
                        // without an ad.
                        return@withContext
                    }
                    delay(2000L)
                    navigateToMain(false)
                }
            } catch (err: Exception) {
                // Any failure while loading falls back to tryShowSplashAd, which navigates when no
                // ad is ready.
                tryShowSplashAd()
            }
        }
    }

    private fun getSplashStart() {
        if (splashStarted) return
        splashStarted = true
        lifecycleScope.launch {
            // Users with remove-ads skip the ad entirely and reach main after a 1-second delay.
            if (!SubscriptionState.hasRemoveAds()) {
                loadSplashAd()
            } else {
                delay(1000L)
                navigateToMain(false)
            }
        }
    }

    override fun inflateBinding(): LoadingBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // id follows the lookup in progress, so the exception names the view that was missing. For
        // example, if the bar is found but the logo is not, id is tv_splash_logo.
        var id = R.id.loadingBar
        val bar = g_2.q(R.id.loadingBar, view) as ProgressBar?
        if (bar != null) {
            id = R.id.tv_splash_logo
            val logo = g_2.q(R.id.tv_splash_logo, view) as TextView?
            if (logo != null) {
                return LoadingBinding(view as FrameLayout, bar, logo)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        // Each trigger checks the other condition, so the flow starts whichever of the ad gate or
        // the navigation flag becomes true last.
        AdGate.adAllowedFlow.asStateFlow()
            .onEach { ready ->
                if (ready && viewModel.navigation.value == true) {
                    getSplashStart()
                }
            }
            .launchIn(lifecycleScope)
        viewModel.navigation.observe(this, FunctionObserver(4) { ready ->
            if (AdGate.isAdAllowed() && ready == true) {
                getSplashStart()
            }
        })
    }

    override fun initViews() {
        // An intent with no extras that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT makes the splash
        // finish at once.
        val isRecreated = intent.extras == null &&
            intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        if (isRecreated) {
            finish()
            return
        }
        val context = applicationContext
        // If the launch drawable cannot be loaded, a toast is shown and the activity finishes.
        val ic = try {
            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_launch_start)
        } catch (err: Exception) {
            Toast.makeText(
                context,
                "The app is incomplete. Please download the app from Google Play.",
                Toast.LENGTH_LONG
            ).show()
            null
        }
        if (ic == null) {
            finish()
            return
        }
        binding.label.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The top margin is 23% of screen height. On a 2000px screen it is 460px.
                topMargin = (DisplayUtils.getScreenHeight(appContext) * 0.23f).toInt()
                layoutParams = this
            }
            setCompoundDrawablesWithIntrinsicBounds(null, ic, null, null)
        }
        // The privacy dialog's result arrives under the "privacyPolicy" key. Otherwise
        // viewModel.start runs directly with the intent extras.
        if (g_2.H(appContext) && !PreferenceUtils.getBoolean("privacy_policy_accepted", false)) {
            supportFragmentManager.setFragmentResultListener(
                "privacyPolicy",
                this,
                MultiActionListener(this, 10)
            )
            val dialog = PrivacyDialogFragment()
            w_2.o0(dialog, supportFragmentManager, "PrivacyDialogFragment")
        } else {
            viewModel.start(intent?.extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupActivity(savedInstanceState)
        // Runs only when this is the only tracked activity. The config takes its id from a string
        // resource, and failures are logged only in debug builds.
        if (ActivityTracker.activities.size == 1) {
            val ctx = applicationContext
            try {
                val cfg = w3.b_2()
                cfg.c = ctx.getString(R.string.facebook_app_id)
                w3.a.d(ctx, cfg)
                if (BuildFlags.debug) {
                    Log.d("SingularReporter", "init $cfg")
                }
            } catch (err: Exception) {
                if (BuildFlags.debug) {
                    Log.e(
                        "SingularReporter",
                        "Singular init failed: ${err.message ?: err::class.java.simpleName}"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        cleanUp()
        // Removing the listener stops AdRegistry from calling back into this destroyed activity.
        viewModel.splashJob = null
        AdRegistry.removeListener("splash", adListener)
    }

    override fun onResume() {
        dispatchResume()
        // Logs the splash/show event on every resume, not only the first.
        AnalyticsReporter.logEvent(null, "splash", "show")
    }

    /**
     * Empty override, so the back button does nothing on the splash.
     */
    override fun onBackPressed() {
    }

    fun navigateToMain(showInter: Boolean) {
        // With showInter false the limit is 2. If two or more activities are already tracked, the
        // splash only finishes and starts nothing.
        val sizeLimit = if (showInter) 3 else 2
        if (ActivityTracker.activities.size >= sizeLimit) {
            finish()
        } else if (!isFinishing) {
            // Forwards the caller's destination extra to MainActivity.
            val destination = intent.getStringExtra("destination")
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("show_inter", showInter)
                putExtra("destination", destination)
            }
            startActivity(intent)
            finish()
        }
    }

    fun tryShowSplashAd() {
        // split becomes true only when the ad was actually shown; any other result navigates
        // straight on.
        var split = false
        // Skipped when an ad activity is already tracked.
        if (AdRegistry.isLoaded("splash") && !ActivityTracker.hasAdActivity()) {
            try {
                binding.progress.isGone = true
                // Subscription and network are rechecked just before showing, since either may
                // have changed during the load wait.
                split = !SubscriptionState.hasRemoveAds() &&
                        NetworkUtils.isConnected(applicationContext) &&
                        AdRegistry.show(this, "splash")
            } catch (err: Exception) {
                navigateToMain(false)
                return
            }
        }
        if (!split) {
            navigateToMain(false)
        }
    }
}
