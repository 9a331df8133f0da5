/*
 * Shows "video" resources as embedded YouTube players and hides rows whose url is blank or yields
 * no id from lastPathSegmentOf. Each holder's player view carries the current video id as a tag. A
 * listener added once per holder records each reported second under that id in a map on the
 * companion. When the player is ready, binding cues the video at its remembered second, so a
 * rebound row resumes where it stopped.
 */
package app.packages.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.language.lastPathSegmentOf
import app.ui.inflate
import com.renneza.R
import com.renneza.rest.model.packages.ContentResources
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class VideoItemDelegate : AbsListItemAdapterDelegate<ContentResources, Any, VideoItemDelegate.VideoViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ContentResources && "video" == item.resourceType
    }

    override fun onCreateViewHolder(parent: ViewGroup): VideoViewHolder = VideoViewHolder(parent.inflate(R.layout.item_package_detail_video)).apply {
        // Remembers the playback position of the video shown in this holder
        player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                // The id is read from the tag on every tick, so a recycled holder records time for
                // the video it shows now.
                val videoId = player.getTag(R.id.viewOnlyTag) as? String ?: return
                playbackTimes[videoId] = second
            }
        })
    }

    override fun onBindViewHolder(item: ContentResources, viewHolder: VideoViewHolder, payloads: List<Any>): Unit = with(viewHolder) {
        val videoUrl = item.videoUrl?.takeUnless(String::isNullOrBlank) ?: run {
            itemView.isGone = true
            return@with
        }
        val videoId = videoUrl.lastPathSegmentOf() ?: run {
            // A URL without a parseable id also hides the row, and stops positions going to the old id.
            player.setTag(R.id.viewOnlyTag, null)
            itemView.isGone = true
            return@with
        }

        player.setTag(R.id.viewOnlyTag, videoId)
        // A recycled holder may have been hidden earlier, so it is made visible again.
        itemView.isVisible = true

        player.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                // Videos not seen before start at second 0.
                youTubePlayer.cueVideo(videoId, playbackTimes[videoId] ?: 0f)
            }
        })
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val player: YouTubePlayerView = itemView.findViewById(R.id.viewOnlyTag)
    }

    companion object {
        /**
         * The map is shared by every delegate instance, and entries are never removed.
         */
        private val playbackTimes = mutableMapOf<String, Float>()
    }
}
