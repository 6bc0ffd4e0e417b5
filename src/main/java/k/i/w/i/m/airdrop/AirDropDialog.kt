/*
 * Shows a full-screen, non-cancelable dialog for an air-drop activity with three levels: level
 * tabs, reward slots, a progress bar, the top three users and a user list. Data comes from
 * AirDropPresenter, which the dialog creates and which calls back into showAirDrop through the
 * AirDropView interface. show() reads the configured level from the presenter and passes it to
 * switchLevel, which stores the level, tells the presenter and resets the views. showAirDrop later
 * resets the views again with the stored level and then binds the returned response. update only
 * hands the scene, scene id and activities to the presenter.
 */
package k.i.w.i.m.airdrop

import airdrop.AirDropAdapter
import airdrop.AirDropPresenter
import airdrop.AirDropView
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ansen.shape.AnsenTextView
import com.app.dialog.BaseDialogK
import com.app.model.protocol.AirDropListP
import com.app.model.protocol.bean.AirDrop
import com.app.model.protocol.bean.AirDropActivities
import com.app.model.protocol.bean.AirDropUser
import com.app.svga.SVGAImageView
import com.app.util.DisplayHelper
import common.BasePresenter
import common.ImageLoader
import util.PresenterHelper
import util.ValueUtils
import util.ViewUtils

class AirDropDialog(context: Context) : BaseDialogK(context, R.style.bottom_dialog, width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT), AirDropView {
    lateinit var tvLevel1: TextView
    lateinit var tvLevel2: TextView
    lateinit var tvLevel3: TextView
    lateinit var ivTop1Avatar: ImageView
    lateinit var ivTop2Avatar: ImageView
    lateinit var ivTop3Avatar: ImageView
    lateinit var tvTop1Name: TextView
    lateinit var tvTop2Name: TextView
    lateinit var tvTop3Name: TextView
    private lateinit var presenter: AirDropPresenter
    private var adapter: AirDropAdapter? = null
    /**
     * Set from every showAirDrop response and read by the help click; it stays null until the
     * first response arrives.
     */
    var ruleUrl: String? = null
    private var rvUsers: RecyclerView? = null
    private lateinit var ivTitle: ImageView
    /**
     * The selected level. It starts at 1, is replaced in show() by the presenter's configured
     * level, changes on tab clicks, and is reused by showAirDrop to redraw the tabs.
     */
    private var level: Int = 1

    init {
        // Back presses and outside touches don't close the dialog; clicks handled by clickListener
        // call dismiss() instead.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun loadGiftImage(imageView: SVGAImageView, airDrop: AirDrop) {

        // The view is shown even when the url is empty; in that case nothing new is loaded into
        // it.
        ViewUtils.show(imageView)
        if (!TextUtils.isEmpty(airDrop.image_url)) {
            // The extension test ignores case, so a url ending in ".SVGA" also takes this branch;
            // any other url goes through imageLoader and its gift placeholder.
            if (airDrop.image_url.lowercase().endsWith(".svga")) {
                imageView.jr39(airDrop.image_url)
            } else {
                imageLoader.loadImage(airDrop.image_url, imageView)
            }
        }
    }

    private fun bindRewardText(tvRewardText: AnsenTextView, airDrop: AirDrop) {
        // The label is hidden only when both colour and text are empty; if either is set, it is
        // shown; an empty colour leaves the label without a fill.
        if (airDrop.bgcolor.isNullOrEmpty() && airDrop.reward_text.isNullOrEmpty()) {
            ViewUtils.hide(tvRewardText)
            return
        }
        ViewUtils.show(tvRewardText)
        tvRewardText.setSolidColor(if (airDrop.bgcolor.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(airDrop.bgcolor))
        tvRewardText.text = airDrop.reward_text
        tvRewardText.NL0()
    }

    private fun bindRewardMark(tvRewardMark: AnsenTextView, airDrop: AirDrop) {
        // Uses the same show, hide and fill rule as bindRewardText, applied to the mark fields; a
        // colour that Color.parseColor cannot read throws IllegalArgumentException.
        if (airDrop.reward_mark_bgcolor.isNullOrEmpty() && airDrop.reward_mark.isNullOrEmpty()) {
            ViewUtils.hide(tvRewardMark)
            return
        }
        ViewUtils.show(tvRewardMark)
        tvRewardMark.setSolidColor(if (airDrop.reward_mark_bgcolor.isNullOrEmpty()) Color.TRANSPARENT else Color.parseColor(airDrop.reward_mark_bgcolor))
        tvRewardMark.text = airDrop.reward_mark
        tvRewardMark.NL0()
    }


    private fun switchLevel(level: Int) {
        // The level is stored and sent to the presenter before refreshViews runs, and refreshViews
        // then reads presenter state such as isBoomed and the level icon.
        this.level = level
        presenter.updateLevel(level)
        refreshViews(level)
    }

    /**
     * Every slot is reset before the selected level is highlighted, so nothing left over from the
     * previous level stays on screen. View.INVISIBLE keeps the layout space.
     */
    private fun refreshViews(level: Int) {
        tvLevel1.setBackgroundResource(R.mipmap.icon_airdrop_unboom)
        tvLevel2.setBackgroundResource(R.mipmap.icon_airdrop_unboom)
        tvLevel3.setBackgroundResource(R.mipmap.icon_airdrop_unboom)
        ivTop1Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)
        ivTop2Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)
        ivTop3Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)
        setViewVisibility(R.id.tv_iv_small_gift_01_tip, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_02_tip, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_03_tip, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_04_tip, View.INVISIBLE)

        setViewVisibility(R.id.tv_iv_small_gift_01_title, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_02_title, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_03_title, View.INVISIBLE)
        setViewVisibility(R.id.tv_iv_small_gift_04_title, View.INVISIBLE)

        setViewVisibility(R.id.tv_small_gift_mark_01, View.INVISIBLE)
        setViewVisibility(R.id.tv_small_gift_mark_02, View.INVISIBLE)
        setViewVisibility(R.id.tv_small_gift_mark_03, View.INVISIBLE)
        setViewVisibility(R.id.tv_small_gift_mark_04, View.INVISIBLE)

        // Slots 03 and 04 start hidden; bindSmallGift shows them again only when the reward list
        // reaches index 3 or beyond.
        setViewVisibility(R.id.fl_small_gift_03, View.INVISIBLE)
        setViewVisibility(R.id.fl_small_gift_04, View.INVISIBLE)

        tvLevel1.text = styleLevelText("Lv1")
        tvLevel2.text = styleLevelText("Lv2")
        tvLevel3.text = styleLevelText("Lv3")

        // These are placeholders until bindTopUser writes real nicknames.
        tvTop1Name.text = "- - -"
        tvTop2Name.text = "- -"
        tvTop3Name.text = "- -"

        // skip empty urls and the literal text "null"
        val levelIconUrl = presenter.getLevelInfo().level_icon_url
        if (levelIconUrl != null && !levelIconUrl.trim().equals("null", true) && levelIconUrl.trim().isNotEmpty()) {
            imageLoader.loadImage(presenter.getLevelInfo().level_icon_url, ivTitle)
        }

        // Only the chosen tab gets the boom background, and its label carries the suffix while the
        // presenter reports not boomed. A level outside 1 to 3 leaves all three tabs in the reset
        // state.
        if (level == 1) {
            tvLevel1.setBackgroundResource(R.mipmap.icon_airdrop_boom)
            if (!presenter.isBoomed()) {
                tvLevel1.text = styleLevelText("Lv1(未引爆)")
            } else {
                tvLevel1.text = styleLevelText("Lv1")
            }
        } else if (level == 2) {
            tvLevel2.setBackgroundResource(R.mipmap.icon_airdrop_boom)
            if (!presenter.isBoomed()) {
                tvLevel2.text = styleLevelText("Lv2(未引爆)")
            } else {
                tvLevel2.text = styleLevelText("Lv2")
            }
        } else if (level == 3) {
            tvLevel3.setBackgroundResource(R.mipmap.icon_airdrop_boom)
            if (!presenter.isBoomed()) {
                tvLevel3.text = styleLevelText("Lv3(未引爆)")
            } else {
                tvLevel3.text = styleLevelText("Lv3")
            }
        }
    }


    private fun styleLevelText(levelText: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(levelText)
        // The colour and size spans run from index 3 to the end, so they cover only the text after
        // "LvN". For "Lv1(未引爆)" (8 chars) that is indices 3 to 8; for plain "Lv1" the range is
        // empty. The true flag means the 10 is in dp.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, levelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(AbsoluteSizeSpan(10, true), 3, levelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * Called when the send-gift button is pressed, after the dialog has been dismissed.
     */
    var giftSendListener: GiftSendListener? = null

    interface GiftSendListener {
        fun onSendGift()
    }

    override fun bindEvents() {
        super.bindEvents()
        setOnClick(tvLevel1, clickListener)
        setOnClick(tvLevel2, clickListener)
        setOnClick(tvLevel3, clickListener)
        // The tabs, root, background, help and send views all share clickListener, which routes by
        // view id. iv_bg matches no branch there, so clicking it does nothing.
        setOnClick(findViewById<View>(R.id.root_container), clickListener)
        setOnClick(findViewById<View>(R.id.iv_bg), clickListener)
        setOnClick(findViewById<View>(R.id.iv_help), clickListener)
        setOnClick(findViewById<View>(R.id.tv_send_gift), clickListener)

    }

    /**
     * This is the default placeholder for gift images; avatar loads pass their own placeholder
     * instead.
     */
    private var imageLoader = ImageLoader(R.mipmap.icon_default_gift_airdrop)

    private fun loadTopUserAvatar(imageView: ImageView, airDropUser: AirDropUser) {
        imageLoader.loadImage(airDropUser.avatar_url, imageView, R.mipmap.icon_default_top_user_avatar)
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.root_container) {
                dismiss()
            } else if (v.id == R.id.iv_level_03) {
                switchLevel(3)
            } else if (v.id == R.id.iv_level_02) {
                switchLevel(2)
            } else if (v.id == R.id.iv_level_01) {
                switchLevel(1)
            } else if (v.id == R.id.iv_help) {
                val url = ruleUrl
                // Blank urls and the literal text null in any case are skipped; for example, "
                // NULL " trims to "NULL" and is ignored.
                if (url != null && !url.trim().equals("null", true) && url.trim().isNotEmpty()) {
                    presenter.openRule(ruleUrl)
                }
            } else if (v.id == R.id.tv_send_gift) {
                // The dialog is dismissed before the listener runs, so the listener acts with the
                // dialog already closed.
                dismiss()
                giftSendListener?.onSendGift()
            }
        }
    }

    override fun createPresenter(): BasePresenter {
        if (!this::presenter.isInitialized || PresenterHelper.isValid(presenter)) {
            presenter = AirDropPresenter(this)
        }
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_air_drop
    }

    override fun initViews() {
        super.initViews()
        tvLevel1 = findViewById(R.id.iv_level_01)
        tvLevel2 = findViewById(R.id.iv_level_02)
        tvLevel3 = findViewById(R.id.iv_level_03)
        ivTop1Avatar = findViewById(R.id.iv_top_1_avatar)
        ivTop2Avatar = findViewById(R.id.iv_top_2_avatar)
        ivTop3Avatar = findViewById(R.id.iv_top_3_avatar)
        tvTop1Name = findViewById(R.id.tv_top_1_name)
        tvTop2Name = findViewById(R.id.tv_top_2_name)
        tvTop3Name = findViewById(R.id.tv_top_3_name)
        ivTitle = findViewById(R.id.iv_title)

        rvUsers = findViewById(R.id.rv_users)
        if (rvUsers != null) {
            rvUsers?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // presenter is lateinit, so this line throws UninitializedPropertyAccessException if
        // initViews runs before createPresenter.
        adapter = AirDropAdapter(presenter)
        rvUsers?.adapter = adapter
    }

    override fun show() {
        super.show()
        // This runs after super.show(). The presenter's configured level becomes the starting tab
        // and triggers the first redraw.
        presenter.getDropConfig().level.apply { switchLevel(this) }
    }

    fun update(scene: String, sceneId: String, airDropActivities: AirDropActivities) {
        // This only hands values to the presenter; it redraws nothing itself.
        presenter.setScene(scene)
        presenter.setSceneId(sceneId)
        presenter.setActivities(airDropActivities)

    }

    private fun bindRewardName(tvTitle: TextView, airDrop: AirDrop) {
        if (airDrop.name.isNullOrEmpty()) {
            ViewUtils.hide(tvTitle)
            return
        }
        tvTitle.text = airDrop.name
        ViewUtils.show(tvTitle)
    }

    private fun bindUserNickname(tvNickname: TextView, airDropUser: AirDropUser) {
        tvNickname.text = airDropUser.nickname
    }

    private fun bindTopUser(position: Int, airDropUser: AirDropUser) {
        var avatarId: Int = R.id.iv_top_1_avatar
        var nameId: Int = R.id.tv_top_1_name

        // Positions 0 to 2 map to the three top slots. Any other position keeps the top-1 ids, so
        // index 3 would overwrite slot 1.
        if (position == 0) {
            avatarId = R.id.iv_top_1_avatar
            nameId = R.id.tv_top_1_name
        } else if (position == 1) {
            avatarId = R.id.iv_top_2_avatar
            nameId = R.id.tv_top_2_name
        } else if (position == 2) {
            avatarId = R.id.iv_top_3_avatar
            nameId = R.id.tv_top_3_name
        }
        loadTopUserAvatar(findViewById(avatarId), airDropUser)
        bindUserNickname(findViewById(nameId), airDropUser)
    }


    private fun bindSmallGift(position: Int, airDrop: AirDrop) {
        var imgId: Int
        var titleId: Int
        var tipId: Int
        var markId: Int

        // Index 0 fills the big gift, indices 1 to 3 fill small slots 01 to 03, and every index
        // from 4 up fills slot 04. With six rewards, indices 4 and 5 both write slot 04 and the
        // last one stays.
        if (position == 0) {
            imgId = R.id.iv_big_gift
            titleId = R.id.tv_iv_big_gift_title
            tipId = R.id.tv_iv_big_gift_tip
            markId = R.id.tv_big_gift_mark

        } else if (position == 1) {
            imgId = R.id.iv_small_gift_01
            titleId = R.id.tv_iv_small_gift_01_title
            tipId = R.id.tv_iv_small_gift_01_tip
            markId = R.id.tv_small_gift_mark_01
        } else if (position == 2) {
            imgId = R.id.iv_small_gift_02
            titleId = R.id.tv_iv_small_gift_02_title
            tipId = R.id.tv_iv_small_gift_02_tip
            markId = R.id.tv_small_gift_mark_02
        } else if (position == 3) {
            imgId = R.id.iv_small_gift_03
            titleId = R.id.tv_iv_small_gift_03_title
            tipId = R.id.tv_iv_small_gift_03_tip
            markId = R.id.tv_small_gift_mark_03
            setViewVisibility(R.id.fl_small_gift_03, View.VISIBLE)
        } else {
            imgId = R.id.iv_small_gift_04
            titleId = R.id.tv_iv_small_gift_04_title
            tipId = R.id.tv_iv_small_gift_04_tip
            markId = R.id.tv_small_gift_mark_04
            setViewVisibility(R.id.fl_small_gift_04, View.VISIBLE)
        }

        loadGiftImage(findViewById(imgId), airDrop)
        bindRewardName(findViewById(titleId), airDrop)
        bindRewardText(findViewById(tipId), airDrop)
        bindRewardMark(findViewById(markId), airDrop)
    }

    override fun showAirDrop(obj: AirDropListP) {
        // The tabs are redrawn first with the stored level; this also hides slots 03 and 04, the
        // tips and the marks before the response binds them.
        refreshViews(level)

        ruleUrl = obj.rule_url
        // At 100 the user list replaces the progress area. In this branch the reward slots and top
        // users are not rebound, and the adapter, which was built with the presenter, is only told
        // to refresh.
        if (obj.progress_bar == 100) {
            ViewUtils.hide(findViewById<ViewGroup>(R.id.rl_pb_schedule))
            ViewUtils.show(findViewById<ViewGroup>(R.id.cl_uses_container))
            if (obj.users.isNullOrEmpty()) {
                ViewUtils.show(findViewById<View>(R.id.tv_user_empty))
            } else {
                ViewUtils.hide(findViewById<View>(R.id.tv_user_empty))
            }
            adapter?.notifyDataSetChanged()
        } else {
            ViewUtils.show(findViewById<ViewGroup>(R.id.rl_pb_schedule))
            val progressView = findViewById<ImageView>(R.id.iv_pb)
            // The width is 3.27 dp per percent: 50 gives (163.5).toInt() = 163 dp, which is then
            // converted to pixels. When ValueUtils.isEmpty flags the result, the width falls back
            // to 1 dp.
            var progressWidth = DisplayHelper.dp2px((obj.progress_bar * 3.27).toInt())
            if (ValueUtils.isEmpty(progressWidth)) {
                progressWidth = DisplayHelper.dp2px(1)
            }
            // The width is changed on the layout params, which are then set back so the view is
            // laid out again.
            val lp = progressView.layoutParams
            lp.width = progressWidth
            progressView.layoutParams = lp
            for ((index, data) in obj.reward_list.withIndex()) {
                bindSmallGift(index, data)
            }
            for ((index, data) in obj.top_users.withIndex()) {
                bindTopUser(index, data)
            }
            // While progress is below 100, the user list stays hidden behind the progress area.
            ViewUtils.hide(findViewById<ViewGroup>(R.id.cl_uses_container))
        }
    }
}
