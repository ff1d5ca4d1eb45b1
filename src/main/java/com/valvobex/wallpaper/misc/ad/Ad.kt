/*
 * Starts the ad SDKs and wires up ad revenue reporting. init launches on the main scope and resets
 * the shared adsInitialized, consentGiven and notSubscribed flags. On Dispatchers.Default it then
 * sets an optional AdMob test device, starts AdMob, Audience Network and AppLovin, and marks
 * consent. Back on the main thread it runs each placement setup, registers any native ad styles
 * that AdRegistry does not yet hold, and installs the revenueAdMob and revenueAppLovin callbacks
 * that send AdRevenueData to SingularReporter. suspendLoad loads an AdRegistry slot and then
 * attaches a listener.
 */
package com.valvobex.wallpaper.misc.ad

import adlistener.BaseAdListener
import admanager.AdRegistry
import analytics.AnalyticsHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogConfig
import org.json.JSONException
import reporter.SingularReporter
import revenue.AdRevenueData
import java.util.Locale
import kotlin.jvm.internal.Ref

class Ad {
    companion object {
        fun init(applicationContext: Context) {
            MainScope().launch {
                // adsInitialized and consentGiven are set to true again further down this block,
                // while notSubscribed stays false here.
                adsInitialized = false
                consentGiven = false
                notSubscribed = false

                withContext(Dispatchers.Default) {
                    // Registers this device as an AdMob test device when com.willme.topactivity is installed
                    val adMobSetting = RequestConfiguration.Builder()
                    // Any exception while reading the package manager or the device id gives null,
                    // and then no request configuration is set.
                    val testId = try {
                        val pm = applicationContext.packageManager

                        if (pm.isPackageInstalled("com.willme.topactivity")) {
                            @SuppressLint("HardwareIds")
                            val androidId =
                                Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                            // The device id is hashed with md5() and uppercased in the English
                            // locale, so the result does not depend on the device language. A null
                            // id gives null.
                            androidId?.md5()?.uppercase(Locale.ENGLISH)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    if (testId != null) {
                        adMobSetting.setTestDeviceIds(listOf(testId))
                        MobileAds.setRequestConfiguration(adMobSetting.build())
                    }
                    AdRegistry.debug = false
                    AdRegistry.callback = {

                    }
                    // The completion callback marks the SDK as initialized. adsReady is raised
                    // only if isAdAllowed is true when the callback fires.
                    MobileAds.initialize(applicationContext) {
                        adsInitialized = true
                        if (isAdAllowed) {
                            adsReady.value = true
                        }
                    }

                    AudienceNetworkAds.initialize(applicationContext)

                    // This is set right after the SDK start calls return, without waiting for
                    // their callbacks.
                    consentGiven = true

                    // Throwable is caught, so an AppLovin failure, even an Error, does not stop
                    // the setup steps that follow.
                    try {
                        AppLovinSdk.getInstance(applicationContext).apply {
                            mediationProvider = "max"
                            initializeSdk(CoinsBackClickListener())
                            settings.setVerboseLogging(false)
                            settings.isCreativeDebuggerEnabled = false
                        }
                    } catch (e: Throwable) {
                        // AppLovin initialization errors are ignored
                    }
                }

                // These setups run on the main thread after every SDK start call above has
                // returned.
                UnlockCoinNotEnoughNativeAdOp.setup()
                UnlockCoinCheckoutNativeSlot.setup()
                SetAsNativeAdOp.setup()
                DownloadNativeAdPlacement.setup()
                MainBottomNativeBannerSlot.setup()
                ThemeBottomNativeBannerSlot.setup()
                SpinPageNativeSlot.setup()
                DiyBottomNativeBannerSlot.setup()
                // Each key is registered only when it is absent, so calling init again does not
                // register a style twice.
                if (AdRegistry.isRegistered("coins_center_native").not()) {
                    AdRegistry.register("coins_center_native", CoinsCenterNativeBannerStyle)
                }

                if (AdRegistry.isRegistered("unlock_success_page_native") == false) {
                    AdRegistry.register("unlock_success_page_native", UnlockedNativeAdRenderer)
                }
                if (AdRegistry.isRegistered("my_native") == false) {
                    AdRegistry.register("my_native", GenericNativeAdStyle)
                }

                if (AdRegistry.isRegistered("unlock_success_page_native").not()) {
                    AdRegistry.register(
                        "unlock_success_page_native",
                        UnlockedNativeAdRenderer
                    )
                }

                // This runs after the native styles above are registered.
                LoadNativeAdOp.setup()

                // valueMicros counts millionths of the currency unit, so 2,500,000 micros gives a
                // value of 2.5.
                revenueAdMob = { adValue, adUnitId, mediationPlatform ->
                    val currency = adValue.currencyCode
                    val value = adValue.valueMicros.toDouble() / 1000000.0
                    val revenueJson = AdRevenueData("AdMob", currency, value)
                    try {
                        // A JSONException from put is printed and skipped, so the report is still
                        // sent without that field.
                        revenueJson.put("ad_unit_id", adUnitId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    try {
                        revenueJson.put("ad_mediation_platform", mediationPlatform)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    SingularReporter.report(revenueJson)
                    if (LogConfig.enabled) {
                        Log.d("SingularReporter", "revenueAdMob $revenueJson")
                    }
                }

                // AppLovin revenue is reported in USD as-is, with no conversion, and also carries
                // the ad format label as ad_type.
                revenueAppLovin = { ad ->
                    val currency = "USD"
                    val value = ad.revenue
                    val revenueJson = AdRevenueData("AppLovin", currency, value)
                    val adUnitId = ad.adUnitId
                    try {
                        revenueJson.put("ad_unit_id", adUnitId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    val mediationPlatform = ad.networkName
                    try {
                        revenueJson.put("ad_mediation_platform", mediationPlatform)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    val adType = ad.format.label
                    try {
                        revenueJson.put("ad_type", adType)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    SingularReporter.report(revenueJson)
                    if (LogConfig.enabled) {
                        Log.d("SingularReporter", "revenueAdMob $revenueJson")
                    }

                    val firebaseAnalytics = AnalyticsHolder.firebaseAnalytics
                    if (ad.networkName.equals("Google AdMob").not()) {
                        val bundle = Bundle()
                        bundle.putString("ad_platform", "AppLovin")
                        bundle.putString("ad_source", ad.networkName)
                        bundle.putString("ad_format", ad.format.label)
                        bundle.putString("ad_unit_name", ad.adUnitId)
                        bundle.putString("currency", "USD")
                        bundle.putDouble("value", ad.revenue)
                        firebaseAnalytics.logEvent("ad_impression", bundle)
                    }
                }
            }
        }
    }
}

/**
 * Loads the slot id through AdRegistry.load, then attaches the listener held in the Ref, but only
 * if it is non-null. The listener is set only after load returns, and the load result is returned
 * unchanged.
 */
internal suspend fun AdRegistry.suspendLoad(
    activity: Activity,
    id: String,
    listener: Ref.ObjectRef<BaseAdListener?>,
): Boolean {
    val result = load(activity, id)
    listener.element?.let {
        setListener(id, it)
    }
    return result
}
