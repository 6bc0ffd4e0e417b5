/*
 * The load flow shows the spinner, then reads the scene extra when the view is an Activity,
 * falling back to an empty scene otherwise or when the extra is absent. It then fetches the AdBean
 * for that scene and keeps its slot id for later reports. Every report method ends in report,
 * which sends the event name and a description for the stored slot id through the config API with
 * a fixed true flag.
 */
package presenter

import adcallback.AdEvent
import adcallback.EcpmInfo
import android.app.Activity
import app.api.ApiProvider
import com.app.model.net.RequestDataCallback
import com.app.model.protocol.bean.AdBean
import com.app.util.SceneFromConst
import common.BasePresenter

/**
 * Asks the backend for the ad of the scene the screen was started with (extra [EXTRA_SCENE]) and
 * reports the events of that ad slot.
 */
class AdsKindPresenter(private val view: AdsKindView) : BasePresenter() {
    /**
     * Stays empty until the config callback arrives, so any event reported before then goes out
     * with an empty slot id.
     */
    private var adSlotId = ""

    fun loadAdConfig() {
        view.showLoading()
        // The safe cast lets views that are not an Activity work too; they always ask for the
        // empty scene.
        val scene = (view as? Activity)?.intent?.getStringExtra(EXTRA_SCENE) ?: ""
        ApiProvider.getConfigApi().getAdBean(SceneFromConst(scene), object : RequestDataCallback<AdBean> {
            override fun dataCallback(obj: AdBean) {
                adSlotId = obj.ad_slot_id
                view.loadAdsConfigIdSuccess(obj)
            }

            override fun onFailure(code: Int, message: String?) {
                // The server's code and message are discarded; the view always receives the same
                // fixed failure text.
                view.failedFinish("广告加载失败，请稍后再试")
            }
        })
    }

    /**
     * Uses the enum constant's name as the event name, with an empty description.
     */
    fun reportAdEvent(event: AdEvent) = report(event.name, "")

    /**
     * The click count becomes the description as text, for example 3 becomes "3".
     */
    fun reportAdClick(count: Int) = report("Click", count.toString())

    fun reportEcpm(info: EcpmInfo) = report("Ecpm", info.ecpm)

    private fun report(name: String, desc: String) {
        ApiProvider.getConfigApi().reportConfigEvent(true, adSlotId, name, desc)
    }

    companion object {
        const val EXTRA_SCENE = "scene"
    }
}
