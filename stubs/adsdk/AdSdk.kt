// Stand-in for the ad SDK (an ad service that can't be had here), with only what the ad managers
// call. It loads an ad for a non-empty slot id and fails with code -1 for an empty one; a shown ad
// reports show, then (reward ads) video complete and reward verify, then close. Every event comes
// on the main thread, as the real SDK's do.
package adsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper

interface AdSdkListener {
    fun onLoaded(ad: SdkAd)
    fun onLoadError(code: Int, message: String)
    fun onShow()
    fun onShowError(code: Int, message: String)
    fun onClick()
    fun onSkip()
    fun onVideoComplete()
    fun onVideoError()
    fun onRewardVerify()
    fun onEcpm(ecpm: String)
    fun onClose()
}

class SdkAd internal constructor(val slotId: String, val rewarded: Boolean, private val listener: AdSdkListener) {
    private var released = false

    fun show(activity: Activity) {
        AdSdk.post {
            if (released || activity.isFinishing) {
                listener.onShowError(-2, "ad released or screen gone")
                return@post
            }
            listener.onShow()
            if (rewarded) {
                listener.onVideoComplete()
                listener.onRewardVerify()
            }
            listener.onClose()
        }
    }

    fun release() {
        released = true
    }
}

object AdSdk {
    fun loadRewardAd(slotId: String, listener: AdSdkListener) = load(slotId, true, listener)

    fun loadFullScreenAd(slotId: String, listener: AdSdkListener) = load(slotId, false, listener)

    private fun load(slotId: String, rewarded: Boolean, listener: AdSdkListener) {
        post {
            if (slotId.isEmpty()) {
                listener.onLoadError(-1, "no ad slot id")
            } else {
                listener.onLoaded(SdkAd(slotId, rewarded, listener))
            }
        }
    }

    internal fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
