/*
 * Single shared reader of the device's audio through the media store, using BaseApiProvider's
 * context, which must be set first. It keeps one cached list for the music screens. It also keeps
 * the position last marked as playing, which starts at -1 until set.
 */
package com.app.util

import android.provider.MediaStore
import app.api.BaseApiProvider
import com.app.model.protocol.bean.LocalMusic

/**
 * The music on the device, as the media store lists it.
 */
class MusicManageUtil private constructor() {
    private var localMusics: MutableList<LocalMusic>? = null
    private var playingPosition = -1

    /** The list the music screens keep; read from the media store on first use. */
    fun getLocalMusics(): MutableList<LocalMusic> {
        // The cache is filled once and never refreshed; after that, getMusics returns a separate
        // fresh list.
        return localMusics ?: getMusics().also { localMusics = it }
    }

    /** A new list of the device's music (title, duration in ms, file). */
    fun getMusics(): MutableList<LocalMusic> {
        val musics = ArrayList<LocalMusic>()
        val resolver = BaseApiProvider.getInstance().context.contentResolver
        val projection = arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA)
        // A null cursor gives an empty list; the columns are read by index in projection order.
        resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                musics.add(LocalMusic().apply {
                    name = cursor.getString(0)
                    duration = cursor.getLong(1)
                    path = cursor.getString(2)
                })
            }
        }
        return musics
    }

    fun setPlayingMusicPosition(position: Int) {
        playingPosition = position
    }

    fun getPlayingMusicPosition() = playingPosition

    companion object {
        private val INSTANCE = MusicManageUtil()

        fun getInstance() = INSTANCE
    }
}
