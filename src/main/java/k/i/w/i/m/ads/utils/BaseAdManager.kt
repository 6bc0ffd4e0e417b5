/*
 * Subclasses supply a log name and the SDK load call. loadAd hands that call the single shared
 * sdkListener, and on a load it stores the ad, reports onAdReady and shows the ad on the activity
 * at once. Every other SDK event maps one-to-one onto the AdListener, with code and message
 * wrapped in AdError and eCPM wrapped in EcpmInfo. Reward verification goes through the
 * overridable onReward hook instead. onDestroy releases the stored ad when the manager observes a
 * lifecycle.
 */
package k.i.w.i.m.ads.utils

import adcallback.AdError
import adcallback.AdEvent
import adcallback.AdListener
import adcallback.EcpmInfo
import adsdk.AdSdkListener
import adsdk.SdkAd
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.util.MLog

/**
 * Loads one kind of ad through the ad SDK, shows it once it is ready and passes each SDK event on
 * to the listener. The ad is released when the screen is destroyed.
 */
abstract class BaseAdManager<T>(protected val activity: Activity) : DefaultLifecycleObserver {
    /**
     * Set only by onLoaded; onDestroy releases it and then nulls it, so a second destroy does
     * nothing.
     */
    protected var ad: SdkAd? = null
    /**
     * Null until setAdCallbackListener is called; every forward uses ?., so events that arrive
     * earlier are dropped.
     */
    private var listener: AdListener? = null
    /**
     * Read only by loadAd's log line.
     */
    private var reportType: AdEvent? = null

    abstract fun getAdName(): String

    protected abstract fun requestAd(slotId: String, sdkListener: AdSdkListener)

    fun setReportType(type: AdEvent) {
        reportType = type
    }

    fun setAdCallbackListener(adListener: AdListener) {
        listener = adListener
    }

    /**
     * Set the listener first: a load that finishes without one still shows the ad, but its events
     * reach no one.
     */
    fun loadAd(slotId: String) {
        MLog.d("devtag", "${getAdName()} loadAd $slotId report $reportType")
        requestAd(slotId, sdkListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ad?.release()
        ad = null
    }

    /**
     * Built once per manager, so every loadAd call reports through this same object.
     */
    private val sdkListener = object : AdSdkListener {
        override fun onLoaded(ad: SdkAd) {
            // The qualifier is needed because the parameter named ad hides the field.
            this@BaseAdManager.ad = ad
            listener?.onAdReady()
            // Shown on the constructor's activity right after onAdReady, so the listener hears
            // about readiness before display starts.
            ad.show(activity)
        }

        override fun onLoadError(code: Int, message: String) {
            listener?.onLoadFailed(AdError(code, message))
        }

        override fun onShow() {
            listener?.onShow()
        }

        override fun onShowError(code: Int, message: String) {
            listener?.onShowFail(AdError(code, message))
        }

        override fun onClick() {
            listener?.onClick()
        }

        override fun onSkip() {
            listener?.onSkipped()
        }

        override fun onVideoComplete() {
            listener?.onVideoComplete()
        }

        override fun onVideoError() {
            listener?.onVideoError()
        }

        override fun onRewardVerify() {
            // Passes the nullable listener as it is and leaves the null check to the override.
            onReward(listener)
        }

        override fun onEcpm(ecpm: String) {
            listener?.onEcpmReported(EcpmInfo(ecpm))
        }

        override fun onClose() {
            listener?.onClose()
        }
    }

    /** Only reward ads pass reward verification on. */
    protected open fun onReward(listener: AdListener?) {
    }
}
