/*
 * Callbacks that AdsKindPresenter drives: showLoading before the config request, then
 * loadAdsConfigIdSuccess or failedFinish depending on the result.
 */
package presenter

import com.app.model.protocol.bean.AdBean

interface AdsKindView {
    fun loadAdsConfigIdSuccess(obj: AdBean)

    fun failedFinish(msg: String?)

    fun showLoading()
}
