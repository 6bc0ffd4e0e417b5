/*
 * Shows one full-screen ad whose kind comes from a config loaded by the presenter. On create it
 * inflates the layout, finds the loading views and requests the config. loadAdsConfigIdSuccess
 * builds an interstitial or reward manager once, registers it as a lifecycle observer, reports the
 * slot, attaches an AdCallbackListener and loads the slot. The listener turns ad events into
 * presenter reports and hides the loading overlay or closes the screen. Failures go through
 * failedFinish, which shows a toast and finishes after 600 ms, and onDestroy unregisters the
 * manager.
 */
package k.i.w.i.m.ads.reward

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.app.activity.BaseActivity
import com.app.model.protocol.bean.AdBean
import com.app.util.MLog

import presenter.AdsKindPresenter
import presenter.AdsKindView

import k.i.w.i.ads.R
import k.i.w.i.m.ads.manager.AdInterstitialFullManager
import k.i.w.i.m.ads.manager.AdRewardManager
import k.i.w.i.m.ads.utils.BaseAdManager
import k.i.w.i.m.ads.view.LoadingView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CancelAdapt

import adcallback.AdError
import adcallback.AdEvent
import adcallback.AdListener
import adcallback.AdReporter
import adcallback.EcpmInfo

import viewext.gone
import viewext.visible

class AdsKindContainerActivity : BaseActivity(), AdsKindView, CancelAdapt {
    private var presenter: AdsKindPresenter? = null
    private var loadingContainer: View? = null
    private var loadingView: LoadingView? = null
    private val TAG = "AdsKindContainerTAGZ"
    /**
     * Created on the first config callback, reused by later ones, and cleared in onDestroy.
     */
    private var adManager: BaseAdManager<*>? = null
    /**
     * Slot of the latest config, used for reporting and for loadAd.
     */
    private var adSlotId = ""//当前广告位id

    override fun getPresenter(): AdsKindPresenter {
        // Created lazily, so any caller gets the same presenter even before onCreateContent.
        if (presenter == null) {
            presenter = AdsKindPresenter(this)
        }
        return presenter!!
    }

    //请求广告配置成功后，回调配置参数
    override fun loadAdsConfigIdSuccess(obj: AdBean) {
        MLog.d("devtag","loadAdsConfigIdSuccess $obj")
        // Only the first config creates a manager; later configs reuse it with their own slot id.
        if (adManager == null) {
            MLog.d("devtag","mAdManager == null")
            adManager = createAdManager(obj)
            if (adManager == null) {
                MLog.i("devtag", "不支持的广告类型")
                // An unsupported type returns before any reporting or loading.
                failedFinish("不支持的广告类型")
                return
            }
            lifecycle.addObserver(adManager!!)
        }
        adSlotId = obj.ad_slot_id
        if (obj.isRewardAd) {
            AdReporter.reportReward(this, adSlotId)
        } else if (obj.isInsertAd) {
            AdReporter.reportInsert(this, adSlotId)
        }

        adManager?.apply {
            setReportType(AdEvent.Load)
            // Inside apply, this is the manager, so the listener gets both the manager and the
            // activity.
            setAdCallbackListener(AdCallbackListener(this, this@AdsKindContainerActivity))
        } ?: let {
            failedFinish("广告加载失败，请稍后再试")
            MLog.i("devtag", "$TAG loadConfigIdSuccess mAdManager is null")
        }
        // Called after the listener is attached, so load callbacks reach it.
        adManager?.loadAd(adSlotId)

    }

    //按广告类型创建广告管理器，不支持的类型关闭界面
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseAdManager<*>> createAdManager(bean: AdBean): T? {
        MLog.d("devtag","initAdManagerKind")
        // Interstitial is checked before reward when both flags are set.
        return when {
            bean.isInsertAd -> AdInterstitialFullManager(this)
            bean.isRewardAd -> AdRewardManager(this)
            else -> null.apply {
                finish()
            }
        } as T?
    }

    class AdCallbackListener(
        private val manager: BaseAdManager<*>,
        private val activity: AdsKindContainerActivity
    ) : AdListener {
        override fun onSkipped() {
            super.onSkipped()
            activity.getPresenter().reportAdEvent(AdEvent.Skipped)
            MLog.i("devtag", "${manager.getAdName()} onSkipped 跳过广告")
        }

        override fun onRewardVerify() {
            activity.getPresenter().reportAdEvent(AdEvent.RewardVerify)
            MLog.i("devtag", "${manager.getAdName()} onRewardVerify 播放完成，可验证")
        }

        /**
         * Only removes the loading overlay; showing the ad stays with the manager.
         */
        override fun onAdReady() {
            activity.hideMineLoading()
        }

        override fun onShowFail(error: AdError) {
            super.onShowFail(error)
            MLog.i("devtag", "${manager.getAdName()} onShowFail ${error.code}/error.msg = ${error.message}")
            activity.getPresenter().reportAdEvent(AdEvent.Fail)
            activity.failedFinish("广告加载失败，请稍后再试")
        }

        override fun onClick() {
            super.onClick()
            // Clicks are reported through reportAdClick rather than reportAdEvent.
            activity.getPresenter().reportAdClick(1)
            MLog.i("devtag", "${manager.getAdName()} onClick 点击广告")
        }

        override fun onClose() {
            super.onClose()
            MLog.i("devtag", "${manager.getAdName()} onClose 关闭广告")
            activity.getPresenter().reportAdEvent(AdEvent.Close)
            // Closing finishes at once, without the toast or delay of failedFinish.
            activity.finish()
        }

        override fun onShow() {
            super.onShow()
            activity.getPresenter().reportAdEvent(AdEvent.Show)
            MLog.i("devtag", "${manager.getAdName()} onShow 显示广告")
        }

        override fun onVideoComplete() {
            super.onVideoComplete()
            MLog.i("devtag", "${manager.getAdName()} onVideoComplete 播放完成")
        }

        override fun onVideoError() {
            super.onVideoError()
            MLog.i("devtag", "${manager.getAdName()} onVideoError 视频播放失败")
            activity.getPresenter().reportAdEvent(AdEvent.Fail)
            activity.failedFinish("广告加载失败，请稍后再试")
        }

        override fun onLoadFailed(error: AdError) {
            super.onLoadFailed(error)
            MLog.i(
                "devtag",
                "${manager.getAdName()} onLoadFailed ${error.code}/error.msg = ${error.message}"
            )
            // Code -1 closes the screen but is not reported as a failure.
            if (error.code != -1) {
                activity.getPresenter().reportAdEvent(AdEvent.Fail)
            }
            activity.failedFinish("广告加载失败，请稍后再试")
        }

        override fun onEcpmReported(showEcpm: EcpmInfo) {
            activity.getPresenter().reportEcpm(showEcpm)
        }
    }

    //广告加载失败后，toast提示，600毫秒后关闭界面
    override fun failedFinish(msg: String?) {
        hideMineLoading()
        if (msg != null) {
            MLog.i("devtag", "$TAG failedFinish $msg")
            lifecycleScope.launch(Dispatchers.Main) {
                showToast(msg)
            }
        }
        // The 600 ms delay lets the toast appear before closing; the job is tied to
        // lifecycleScope.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(600)
            finish()
        }
    }

    override fun showLoading() {
        loadingContainer?.visible()
    }

    //隐藏loading
    fun hideMineLoading() {
        // Posted to the main dispatcher so ad callbacks on any thread can call it.
        lifecycleScope.launch(Dispatchers.Main) {
            loadingView?.gone()
            loadingContainer?.gone()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ads_container)
        super.onCreateContent(savedInstanceState)
        loadingContainer = findViewById(R.id.rl_loading_container)
        loadingView = findViewById(R.id.loadview)
        // The config is requested only after the loading views are found, so callbacks can hide
        // them.
        getPresenter().loadAdConfig()

    }

    override fun onDestroy() {
        // Dumps the current log buffer (-d) filtered (-s) to one tag before teardown.
        MLog.logcat(arrayOf("logcat", "-d", "-s", "TTMediationSDK"))
        loadingContainer?.gone()
        loadingView = null
        super.onDestroy()
        // The manager is unregistered and dropped only after super.onDestroy has run.
        adManager?.let {
            lifecycle.removeObserver(it)
            adManager = null
        }


    }


}
