/*
 * Full-screen interstitial form of BaseAdManager. It logs as InterstitialFullAd and loads through
 * AdSdk.loadFullScreenAd; showing, forwarding events and release all come from the base class.
 */
package k.i.w.i.m.ads.manager

import adsdk.AdSdk
import adsdk.AdSdkListener
import adsdk.SdkAd
import android.app.Activity
import k.i.w.i.m.ads.utils.BaseAdManager

class AdInterstitialFullManager(activity: Activity) : BaseAdManager<SdkAd>(activity) {
    override fun getAdName() = "InterstitialFullAd"

    override fun requestAd(slotId: String, sdkListener: AdSdkListener) = AdSdk.loadFullScreenAd(slotId, sdkListener)
}
