/*
 * Ad callback types and a reporter. An ad manager tells its screen what happened through
 * AdListener, where only onRewardVerify, onAdReady and onEcpmReported must be implemented.
 * AdReporter sends one config event to the config API for each ad request.
 */
package adcallback

import android.content.Context
import app.api.ApiProvider

data class AdError(val code: Int, val message: String)

data class EcpmInfo(val ecpm: String)

enum class AdEvent { Load, Skipped, RewardVerify, Fail, Close, Show }

/** What an ad manager tells its screen; the hooks with a body may be left out. */
interface AdListener {
    fun onSkipped() {}
    fun onRewardVerify()
    fun onAdReady()
    fun onShowFail(error: AdError) {}
    fun onClick() {}
    fun onClose() {}
    fun onShow() {}
    fun onVideoComplete() {}
    fun onVideoError() {}
    fun onLoadFailed(error: AdError) {}
    fun onEcpmReported(showEcpm: EcpmInfo)
}

/** Tells the backend that a screen requests an ad of a slot. */
object AdReporter {
    fun reportReward(context: Context, slotId: String) = report(context, slotId, "RewardRequest")

    fun reportInsert(context: Context, slotId: String) = report(context, slotId, "InsertRequest")

    /**
     * Sends the event as enabled, together with the slot, the event name and the simple class name
     * of the context. Passing an application context therefore reports that class's name instead
     * of the screen's.
     */
    private fun report(context: Context, slotId: String, name: String) {
        ApiProvider.getConfigApi().reportConfigEvent(true, slotId, name, context.javaClass.simpleName)
    }
}
