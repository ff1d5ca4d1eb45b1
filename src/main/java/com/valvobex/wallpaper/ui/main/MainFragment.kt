/*
 * Runs the main wallpaper screen: a tabbed pager, a coins item in the action bar, and a set of
 * view-model events that open dialogs, screens, consent prompts and ads. The view model publishes
 * LiveData, and initObserves reacts to it. Most reactions that navigate first check
 * isCurrentDestination, so they only act while main_fragment is the current destination. Local
 * broadcasts received between onCreate and onDestroy are pushed into delegateEvent and handled
 * like any other event. onResume attaches the destination listener that onPause removes and queues
 * one idle handler, while onDestroyView detaches the ad-preloading observer and drops view
 * references.
 */
package com.valvobex.wallpaper.ui.main

import ads.AdRegistry
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.valvobex.ad.loader.MultiActionListener as ConsentCallbacks
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.ContinuousCoinsRewardAd
import com.valvobex.wallpaper.misc.ad.DailyCoinsRewardSlot
import com.valvobex.wallpaper.misc.ad.LoadNativeAdOp
import com.valvobex.wallpaper.misc.ad.MainBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.DetailExitInterstitialSlot
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAdPlacement
import com.valvobex.wallpaper.misc.ad.PreviewNativeAdPlacement
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeBanner
import com.valvobex.wallpaper.misc.ad.PushEnterInterstitial
import com.valvobex.wallpaper.misc.ad.PushExitInterstitial
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd as RewardAdSlots
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.notification.LocalNotificationAlarmReceiver
import com.valvobex.wallpaper.notification.LocalNotificationScheduler
import com.valvobex.wallpaper.ui.base.BaseBindingFragment
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.feed.WallpaperPagerAdapter
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import app.binding.MainTabsBinding
import app.pushdialog.PushWallpaperDialog
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import cache.AppCache as ArgsHolder

class MainFragment : BaseBindingFragment<MainTabsBinding>() {

    /**
     * Scoped to the fragment rather than its view, so the observers, the menu code and the idle
     * handler queued in onResume all share one instance across view recreation.
     */
    val viewModel by viewModels<MainViewModel> { com.bumptech.glide.g_2.A(this) }

    /**
     * Taken from the menu's action view in onPrepareOptionsMenu and nulled in onDestroyView. Until
     * the menu is prepared, coinsBalance updates are dropped, but onPrepareOptionsMenu then reads
     * the current value.
     */
    private var coinsBalanceView: TextView? = null

    /**
     * Same lifecycle as coinsBalanceView; it shows checkInVisible as a red dot on the coins item.
     */
    private var redDotView: View? = null
    /**
     * Remove-ads state seen at the last onResume. It starts false, so a user who already has
     * remove-ads flips it on the first resume, which rebuilds the menu.
     */
    private var lastSubscribed = false

    /**
     * Matched in onRequestPermissionsResult to recognise the notification permission prompt.
     */
    private val notificationRequestCode = 999

    @JvmField
    var initialized = true

    // Hands the local delegate broadcasts to delegateEvent, observed in initObserves.
    private val delegateReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // LocalBroadcastManager delivers on the main thread, so setting value directly is
            // allowed here.
            viewModel.mutableDelegateEvent.value = OneShotEvent(intent)
        }
    }

    /**
     * Called on every destination change while registered (onResume to onPause), but acts only
     * when main_fragment is current, for example after a dialog destination closes. A
     * "coin_center" extra is removed from the activity intent before acting, so a later change
     * does not reopen the coins center. Any other value or no extra falls through to the dialog
     * check.
     */
    @JvmField
    val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
        if (isCurrentDestination()) {
            val intent = requireActivity().intent
            val destination = intent.getStringExtra("destination")
            if (destination != null && destination == "coin_center") {
                intent.removeExtra("destination")
                // Shows the coins center
                retrofit2.a.A(requireActivity(), "push", null, false, 24)
            } else {
                val context = requireContext().applicationContext
                // Passes the application context instead of the activity.
                viewModel.checkDialogsShowCondition(context)
            }
        }
    }

    /**
     * The binding gets viewLifecycleOwner, so LiveData bound in the layout follows the view's
     * lifecycle, not the fragment's.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainTabsBinding =
        MainTabsBinding.inflate(inflater, container, false).apply {
            viewModel = this@MainFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

    override fun initViews() {
        with(binding) {
            pager.adapter = WallpaperPagerAdapter(this@MainFragment)
            tabLayout.setupWithViewPager(pager)
            // Only tab index 1 gets the custom layout. Its icon is shown while the "theme_guide"
            // preference is false or missing.
            tabLayout.getTabAt(1)?.setCustomView(R.layout.design_layout_tab)
            if (!PreferenceUtils.getBool("theme_guide", false)) {
                (tabLayout.getTabAt(1)?.customView?.findViewById<ImageView>(R.id.icon))?.visibility =
                    View.VISIBLE
            }
        }
        viewModel.renewData(true)
    }

    override fun initObserves() {
        viewModel.coinsBalance.observe(viewLifecycleOwner) { coins ->
            coinsBalanceView?.text = coins
        }
        viewModel.dialogSignal.observe(viewLifecycleOwner, OneTimeObserver {
            retrofit2.a.A(requireActivity(), "main", null, false, 24)
        })
        binding.pager.addOnPageChangeListener(MainPageChangeListener(this))

        // Registered on the activity's fragment manager, so a "to_page" result set from anywhere
        // in the activity reaches this fragment. Delivery follows this fragment's lifecycle. The
        // second MainResultListener argument tells the keys apart: 0 here, 1 and 2 for the child
        // keys below.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("to_page", this, MainResultListener(this, 0))

        viewModel.privacyDialog.observe(viewLifecycleOwner, OneTimeObserver {
            if (isCurrentDestination()) {
                com.bumptech.glide.e_2.g(this@MainFragment)
                    .navigate(ActionOnlyNavDirections(R.id.to_privacy_policy))
            }
        })

        // "android_notification" is written right after the request, before the user answers, so
        // it records that the prompt was shown, not that it was granted.
        viewModel.notificationDialog.observe(viewLifecycleOwner, OneTimeObserver {
            com.bumptech.glide.g_2.c0("push", "show")
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), notificationRequestCode)
            PreferenceUtils.putBoolean("android_notification", true)
        })

        // The consent request needs a live activity, so it is skipped when the fragment is
        // detached or the activity is finishing. "UMP_SHOW" is stored before the request starts,
        // whatever its outcome.
        viewModel.umpShow.observe(viewLifecycleOwner, OneTimeObserver {
            if (isAdded && !requireActivity().isFinishing) {
                val activity = requireActivity()
                PreferenceUtils.putBoolean("UMP_SHOW", true)
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
                    activity,
                    params,
                    ConsentCallbacks(activity, 7),
                    com.applovin.exoplayer2.a.h_2(17)
                )
            }
        })

        // lastShowTime is stamped in wall-clock milliseconds only when the navigation actually
        // happened.
        viewModel.umpDialog.observe(viewLifecycleOwner, OneTimeObserver {
            if (isCurrentDestination()) {
                com.bumptech.glide.e_2.g(this@MainFragment)
                    .navigate(ActionOnlyNavDirections(R.id.to_continuous_check_in))
                viewModel.lastShowTime = System.currentTimeMillis()
            }
        })

        // A non-empty adLayout means a banner is already attached, so repeated events do not stack
        // ads. A loaded banner is attached to the view's lifecycle. Otherwise earlier listeners
        // are cleared first, so only the binder for this adLayout receives the load result.
        viewModel.visibleEvent.observe(viewLifecycleOwner, OneTimeObserver {
            binding.adLayout.let { adLayout ->
                if (adLayout.childCount > 0) return@OneTimeObserver
                if (MainBottomNativeBannerSlot.INSTANCE.isLoaded()) {
                    MainBottomNativeBannerSlot.INSTANCE.attachNativeAd(adLayout, viewLifecycleOwner.lifecycle)
                } else {
                    MainBottomNativeBannerSlot.INSTANCE.clearListeners()
                    MainBottomNativeBannerSlot.INSTANCE.addListener(BannerAdBinder(this, adLayout, 0))
                    MainBottomNativeBannerSlot.INSTANCE.load(requireActivity())
                }
            }
        })

        // observeForever has no owner, so the observer stays attached until onDestroyView removes
        // it. Without that removal it would keep calling requireActivity on this fragment.
        viewModel.rewardEvent.observeForever(preloadAdsObserver)

        viewModel.coinsEntryEvent.observe(viewLifecycleOwner, OneTimeObserver {
            // RewardAdSlots is an import alias of CoinsRewardAd, so this loads the same slot that
            // preloadAdsObserver loads.
            RewardAdSlots.INSTANCE.load(requireActivity())
        })

        // Unlike "to_page", this listener is on parentFragmentManager, so only results set there
        // clear the coins entry guide.
        parentFragmentManager.setFragmentResultListener("coins_center_shown", this) { _, _ ->
            viewModel.coinsEntryGuideDismissed = true
        }

        // These keys only receive results set through this fragment's childFragmentManager, which
        // is also where the push dialogs below are handed with TAG.
        childFragmentManager.setFragmentResultListener("request_push_code", this, MainResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("request_detail_code", this, MainResultListener(this, 2))

        viewModel.checkInVisible.observe(viewLifecycleOwner) { check ->
            redDotView?.visibility = if (check) View.VISIBLE else View.GONE
        }
        viewModel.pushWallpaper.observe(viewLifecycleOwner, OneTimeObserver { result ->
            if (!isCurrentDestination()) return@OneTimeObserver
            // The "wallpaper_preview_show" setting picks the dialog. An empty string, "0" or
            // remove-ads uses PushWallpaperDialog with source "push" and the wallpaper. A non-zero
            // number such as "1" without remove-ads uses the dialog built by retrofit2.a.D.
            val disableAd = RemoteConfig.getString("wallpaper_preview_show").isEmpty()
            if (!disableAd && RemoteConfig.getString("wallpaper_preview_show")
                    .toInt() != 0 && !SubscriptionState.hasRemoveAds()
            ) {
                val dialog = retrofit2.a.D("push", result)
                com.android.billingclient.api.w_2.o0(dialog, childFragmentManager, TAG)
            } else {
                val dialog = PushWallpaperDialog().apply {
                    arguments = bundleOf("source" to "push", "wallpaper" to result)
                }
                com.android.billingclient.api.w_2.o0(dialog, childFragmentManager, TAG)
            }
        })

        // Only the first wallpaper of the list is opened. An empty list does nothing.
        viewModel.pushWallpapers.observe(viewLifecycleOwner, OneTimeObserver { result ->
            if (!isCurrentDestination()) return@OneTimeObserver
            if (result.isEmpty()) return@OneTimeObserver
            val wallpaper: Wallpaper = result.getOrNull(0) ?: return@OneTimeObserver
            openWallpaperDetail(wallpaper)
        })

        // An emission equal to the stored task list is skipped, so repeated emissions do not
        // rebuild the alarms. Otherwise the stored list is emptied and the earlier pending intents
        // are passed to cleanPendingIntents before the channel is set up. The stored list is
        // refilled only when the w_2.f check passes, so after a failed check the next emission
        // reschedules.
        viewModel.localNotificationTasks.observe(viewLifecycleOwner) { tasks ->
            val oldTasks = LocalNotificationScheduler.tasks
            val context = requireContext().applicationContext
            if (tasks == oldTasks) {
                return@observe
            }
            oldTasks.clear()
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            LocalNotificationScheduler.cleanPendingIntents(alarmManager)

            val channelId = "local_notification"
            val name = context.getString(R.string.local_notification_channel_name)
            val description = context.getString(R.string.local_notification_channel_desc)
            com.android.billingclient.api.w_2.v(context, channelId, name, description)

            if (com.android.billingclient.api.w_2.f(context)) {
                tasks.forEach { task ->
                    // Only known task types get an alarm
                    val action = when (task.type) {
                        200 -> "com.valvobex.wallpaper.notification.DAILY_REWARD"
                        300 -> "com.valvobex.wallpaper.notification.CHECK_IN"
                        400 -> "com.valvobex.wallpaper.notification.LUCKY_SPIN"
                        else -> null
                    } ?: return@forEach
                    val intent = Intent(context, LocalNotificationAlarmReceiver::class.java).apply {
                        this.action = action
                        putExtra("type", task.type)
                    }
                    // The request code is the task type, so each type has its own PendingIntent. A
                    // duplicate type matches the existing one and simply resets the same alarm.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        task.type,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    ) ?: return@forEach
                    // RTC does not wake the device. The alarm starts at triggerTime and repeats
                    // roughly daily, with inexact timing the system may shift.
                    alarmManager.setInexactRepeating(
                        AlarmManager.RTC,
                        task.triggerTime(),
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent
                    )
                    // Kept in the scheduler so that the next reschedule can cancel these alarms.
                    LocalNotificationScheduler.pendingIntents.add(pendingIntent)
                }
                oldTasks.addAll(tasks)
            }
        }

        // Type 0 opens My Wallpaper on the "Diy" page, 1 opens LuckyActivity and 2 opens
        // DiyActionActivity. Both activity launches first store "home" under "source" in
        // ArgsHolder. Any other type is ignored.
        viewModel.continuousCheckIn.observe(
            viewLifecycleOwner, OneTimeObserver { type: Int ->
                when (type) {
                    0 -> {
                        openMyWallpaper("Diy")
                    }

                    1 -> {
                        val activity = requireActivity()
                        val intent = Intent(activity, LuckyActivity::class.java)
                        ArgsHolder.put("home", "source")
                        app.internal.n.x(activity, intent)
                    }

                    2 -> {
                        val activity = requireActivity()
                        val intent = Intent(activity, DiyActionActivity::class.java)
                        ArgsHolder.put("home", "source")
                        app.internal.n.x(activity, intent)
                    }
                }
            }
        )

        // The emitted value is ignored and coinAcquisitionTasks.value is read again. checkInGuide
        // is true only for a Success whose first task of type 400 is valid. Loading, failure or no
        // such task gives false. With remove-ads, mutablePushEnabled is forced to false whatever
        // checkInGuide is.
        viewModel.coinAcquisitionTasks.observe(viewLifecycleOwner) { _ ->
            viewModel.checkInGuide = viewModel.coinAcquisitionTasks.value
                .let { it as? Result.Success<List<Task>> }
                ?.data
                ?.firstOrNull { it.type == 400 }
                ?.valid ?: false
            viewModel.mutablePushEnabled.value =
                if (SubscriptionState.hasRemoveAds()) false else viewModel.checkInGuide
        }

        viewModel.delegateEvent.observe(viewLifecycleOwner, OneTimeObserver { data: Intent ->
            when (data.action) {
                "action_main_delegate_event" -> {
                    // A missing "action_show_main_ad" reads as -1, so only an explicit 3 can show
                    // "diy_page_exit_i". Even then it is shown only without remove-ads and with a
                    // network connection.
                    if (data.getIntExtra("action_show_main_ad", -1) == 3) {
                        val activity = requireActivity()
                        if (!SubscriptionState.hasRemoveAds()) {
                            val applicationContext = activity.applicationContext
                            if (NetworkUtils.isConnected(applicationContext)) {
                                AdRegistry.show(activity, "diy_page_exit_i")
                            }
                        }
                    }
                }

                "action_main_delegate_start_my_wallpaper" -> {
                    // Without "select_pager", the Saved page opens.
                    val select = data.getStringExtra("select_pager") ?: "Saved"
                    openMyWallpaper(select)
                }
            }
        })
    }

    /**
     * Remove-ads users get WallpaperDetailActivity and others get WallpaperDetailTestActivity. The
     * wallpaper travels through ArgsHolder under "wallpaper_details" rather than as an intent
     * extra, and "wallpaper_key" is sent as an explicit null.
     */
    fun openWallpaperDetail(wallpaper: Wallpaper) {
        val activity = requireActivity()
        val intent = if (SubscriptionState.hasRemoveAds()) Intent(
            activity, WallpaperDetailActivity::class.java
        ) else Intent(activity, WallpaperDetailTestActivity::class.java)
        intent.putExtra("source", "push")
        intent.putExtra("wallpaper_key", null as String?)
        ArgsHolder.put(wallpaper, "wallpaper_details")
        intent.putExtra("has_push_wallpaper", true)
        requireActivity().startActivity(intent)
    }

    /**
     * The arguments go through ArgsHolder under "my_wallpaper_args", with "main" as the first
     * MyWallpaperArgs value, so the target activity has to read them from there.
     */
    fun openMyWallpaper(select: String) {
        val activity = requireActivity()
        val intent = Intent(activity, MyWallpaperActivity::class.java)
        ArgsHolder.put(MyWallpaperArgs("main", select), "my_wallpaper_args")
        app.internal.n.x(requireActivity(), intent)
    }

    /**
     * Returns false when the controller has no current destination.
     */
    fun isCurrentDestination(): Boolean {
        return com.bumptech.glide.e_2.g(this).currentDestination?.id == R.id.main_fragment
    }

    /**
     * Does nothing if the fragment has no context. The filter covers both actions handled in
     * delegateEvent, so adding a new action means changing both places.
     */
    fun registerDelegateReceiver(register: Boolean) {
        val context = context ?: return
        LocalBroadcastManager.getInstance(context).run {
            if (register) {
                IntentFilter("action_main_delegate_event").apply {
                    addAction("action_main_delegate_start_my_wallpaper")
                }.also { filter ->
                    registerReceiver(delegateReceiver, filter)
                }
            } else {
                unregisterReceiver(delegateReceiver)
            }
        }
    }

    /**
     * Registering here, paired with onDestroy, keeps receiving broadcasts while the view is
     * destroyed. Those events wait in delegateEvent until a view observes it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerDelegateReceiver(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        view.tag = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first avoids duplicate items when the menu is rebuilt. With remove-ads the menu
        // stays empty, so onPrepareOptionsMenu finds no menu_get_coins and returns early.
        menu.clear()
        if (!SubscriptionState.hasRemoveAds()) {
            inflater.inflate(R.menu.wallpapers_fragment_menu, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_get_coins) ?: return
        val actionView = menuItem.actionView
        // The views are looked up again on every prepare, because invalidateOptionsMenu in
        // onResume rebuilds the action view. Current LiveData values are applied at once, since
        // the observers could not reach these views earlier.
        redDotView = actionView?.findViewById(R.id.redDotView)
        redDotView?.visibility =
            if (viewModel.checkInVisible.value == true) View.VISIBLE else View.GONE
        coinsBalanceView = actionView?.findViewById(R.id.coinsBalanceTV)
        coinsBalanceView?.text = viewModel.coinsBalance.value ?: "0"
        // A custom action view takes the click itself, so the click is forwarded to keep the same
        // handling as selecting the item.
        actionView?.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_get_coins -> {
                // Posts dialogSignal, which the observer in initObserves turns into the coins
                // center for "main".
                viewModel.mutableDialogSignal.value = OneShotEvent(Unit)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == notificationRequestCode) {
            val bundle = Bundle()
            // An empty grantResults, as when the request is cancelled, is reported as a denial
            // with "n" = "0".
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bundle.putString("n", "1")
                com.bumptech.glide.g_2.b0(bundle, "push", "click")
            } else {
                bundle.putString("n", "0")
                com.bumptech.glide.g_2.b0(bundle, "push", "click")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            if (this is AppCompatActivity) {
                supportActionBar?.show()
            } else {
                actionBar?.show()
            }
        }
        // Runs only when the remove-ads state differs from the last one seen. For example,
        // lastSubscribed false and a new purchase: the flag becomes true, the menu is rebuilt
        // empty and push is disabled.
        if ((SubscriptionState.hasRemoveAds() && !lastSubscribed) || (lastSubscribed && !SubscriptionState.hasRemoveAds())) {
            lastSubscribed = !lastSubscribed
            requireActivity().invalidateOptionsMenu()
            viewModel.mutablePushEnabled.value =
                if (SubscriptionState.hasRemoveAds()) false else viewModel.checkInGuide
        }
        AnalyticsReporter.report(null, "main", "show")
        // Added on each resume and removed in onPause, so the listener is never registered twice.
        com.bumptech.glide.e_2.g(this).addOnDestinationChangedListener(destinationListener)
        val adapter = binding.pager.adapter
        if (adapter is WallpaperPagerAdapter) {
            // The adapter is refreshed only when its computed tab count differs from the current
            // one.
            val newCount = adapter.computeCount()
            if (adapter.count != newCount) {
                adapter.count = newCount
                adapter.notifyDataSetChanged()
            }
        }
        // Registers a single idle handler at a time
        val idleHandlers = viewModel.idleHandlers
        // The list is emptied at the end of preloadAdsObserver, so the next onResume after that
        // queues a new handler.
        if (idleHandlers.isEmpty()) {
            val idleHandler = MainIdleHandler(viewModel)
            idleHandlers.add(idleHandler)
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }

    override fun onPause() {
        super.onPause()
        com.bumptech.glide.e_2.g(this).removeOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroy() {
        registerDelegateReceiver(false)
        super.onDestroy()
    }

    /**
     * Removes the forever observer and clears the banner listeners, which hold adLayout. It also
     * destroys the "my_history_i" ad if it is registered and drops the menu views and the pager
     * adapter before the view goes. Failures while clearing Glide's memory cache are ignored.
     */
    override fun onDestroyView() {
        viewModel.rewardEvent.removeObserver(preloadAdsObserver)
        MainBottomNativeBannerSlot.INSTANCE.clearListeners()
        AdRegistry.items.firstOrNull { it.oid == "my_history_i" }?.destroy()
        coinsBalanceView = null
        redDotView = null
        binding.pager.adapter = null
        try {
            com.bumptech.glide.Glide.get(requireContext().applicationContext).clearMemory()
        } catch (e: Exception) {
            // NO-OP
        }
        super.onDestroyView()
    }

    /**
     * Always loads the detail enter and exit interstitials, the preview and detail-bottom natives
     * and the coins reward ad. The push interstitials load only when a push wallpaper exists. The
     * feed and load natives need no remove-ads and a config value of exactly "1". It then calls
     * destroyAds and empties idleHandlers, which lets onResume queue another idle handler.
     */
    private val preloadAdsObserver = androidx.lifecycle.Observer<OneShotEvent<Unit>> {
        val activity = requireActivity()
        activity.run {
            DetailEnterInterstitialSlot.INSTANCE.load(this)
            DetailExitInterstitialSlot.INSTANCE.load(this)
            if (viewModel.repository.run { hasExistPushWallpaper() }) {
                PushEnterInterstitial.INSTANCE.load(this)
                PushExitInterstitial.INSTANCE.load(this)
            }
            PreviewNativeAdPlacement.INSTANCE.load(this)
            DetailBottomNativeBanner.INSTANCE.load(this)
            CoinsRewardAd.INSTANCE.load(this)
            if (!SubscriptionState.hasRemoveAds()) {
                val previewShow = RemoteConfig.getString("wallpaper_preview_show")
                if (previewShow.isNotEmpty() && previewShow == "1") {
                    WallpaperFeedNativeAdPlacement.INSTANCE.load(this)
                }
            }
            if (!SubscriptionState.hasRemoveAds()) {
                val loadShow = RemoteConfig.getString("wallpaper_load_show")
                if (loadShow.isNotEmpty() && loadShow == "1") {
                    LoadNativeAdOp.INSTANCE.load(this)
                }
            }
            // A missing time falls back to 0L. That is the start of 1970, never today, so the
            // daily reward ad is loaded, as for any day before today.
            if (!DateUtils.isToday(viewModel.repository.run { observeLastDailyCheckInTime().value ?: 0L })) {
                DailyCoinsRewardSlot.INSTANCE.load(this)
            }
            if (!DateUtils.isToday(viewModel.repository.run {
                    observeLastContinuousCheckInTime().value ?: 0L
                })
            ) {
                ContinuousCoinsRewardAd.INSTANCE.load(this)
            }
            destroyAds(requireActivity())
        }
        viewModel.idleHandlers.clear()
    }

    companion object {
        /**
         * Also used as the fragment tag for the push wallpaper dialogs.
         */
        const val TAG = "MainFragment"

        // Tab selected when the main screen opens: Home.
        const val DEFAULT_INDEX = 0

        // Same handling as the fragment's own destination listener.
        @JvmStatic
        fun handleDestinationChanged(fragment: MainFragment, controller: NavController, destination: androidx.navigation.NavDestination) =
            fragment.destinationListener.onDestinationChanged(controller, destination, null)
    }
}
