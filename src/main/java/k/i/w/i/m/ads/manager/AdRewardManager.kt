/*
 * Reward-video form of BaseAdManager that loads through AdSdk.loadRewardAd. Unlike the
 * interstitial manager, it passes reward verification on to the listener.
 */
package k.i.w.i.m.ads.manager

import adcallback.AdListener
import adsdk.AdSdk
import adsdk.AdSdkListener
import adsdk.SdkAd
import android.app.Activity
import k.i.w.i.m.ads.utils.BaseAdManager

class AdRewardManager(activity: Activity) : BaseAdManager<SdkAd>(activity) {
    override fun getAdName() = "RewardAd"

    override fun requestAd(slotId: String, sdkListener: AdSdkListener) = AdSdk.loadRewardAd(slotId, sdkListener)

    /**
     * Replaces the base no-op so reward verification reaches the listener; with no listener set,
     * the event is dropped.
     */
    override fun onReward(listener: AdListener?) {
        listener?.onRewardVerify()
    }
}
