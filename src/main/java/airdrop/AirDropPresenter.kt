/*
 * Holds an air-drop view's state: the scene and scene id set before any request, the room's
 * activities, the level in view, and the last answer the backend gave. updateLevel records the new
 * level and asks for that level's air-drop. Only an answer that still matches the current level is
 * kept and handed to the view. The view, like AirDropAdapter, reads the users and the boom state
 * back from here.
 */
package airdrop

import android.content.Intent
import android.net.Uri
import app.api.ApiProvider
import com.app.model.net.RequestDataCallback
import com.app.model.protocol.AirDropListP
import com.app.model.protocol.bean.AirDropActivities
import com.app.model.protocol.bean.AirDropUser
import com.app.util.MLog
import common.BasePresenter

/**
 * Keeps the room's air-drop activities and asks the backend for the air-drop of one level at a
 * time; the last answer feeds the view and the user list.
 */
class AirDropPresenter(private val view: AirDropView) : BasePresenter() {
    private var scene = ""
    private var sceneId = ""
    private var activities = AirDropActivities()
    private var level = 1
    private var answer: AirDropListP? = null
    private var answerLevel = 0

    fun setScene(scene: String) {
        this.scene = scene
    }

    fun setSceneId(sceneId: String) {
        this.sceneId = sceneId
    }

    fun setActivities(activities: AirDropActivities) {
        this.activities = activities
    }

    fun getDropConfig(): AirDropActivities.DropConfig = activities.drop_config

    /** The current level's entry of the activities, or an empty one. */
    fun getLevelInfo(): AirDropActivities.LevelInfo =
        activities.levels.firstOrNull { it.level == level } ?: AirDropActivities.LevelInfo()

    /**
     * A level counts as gone off when the activities mark it boomed, or when the last kept answer
     * is for this same level and its progress reached 100. A 100 answer for level 2 says nothing
     * of level 3.
     */
    fun isBoomed(): Boolean = getLevelInfo().boomed || (answerLevel == level && answer?.progress_bar == 100)

    /** Users of the last answer. */
    fun getUsers(): List<AirDropUser> = answer?.users ?: emptyList()

    /**
     * The level changes at once, before the answer arrives, so isBoomed and getLevelInfo switch to
     * it immediately while getUsers still returns the old answer's users.
     */
    fun updateLevel(level: Int) {
        this.level = level
        ApiProvider.getLiveRoomApi().getAirDrop(scene, sceneId, level, object : RequestDataCallback<AirDropListP> {
            override fun dataCallback(obj: AirDropListP) {
                // an answer for a level the user has left is dropped
                if (level == this@AirDropPresenter.level) {
                    answer = obj
                    answerLevel = level
                    view.showAirDrop(obj)
                }
            }

            // A failure is only logged; the previous answer and its level stay as they were.
            override fun onFailure(code: Int, message: String?) {
                MLog.w("AirDropPresenter", "air-drop of level $level failed: $code $message")
            }
        })
    }

    fun openRule(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ApiProvider.getAppContext().startActivity(intent)
    }
}
