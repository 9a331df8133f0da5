/*
 * Delegate for play-box rows that point to a story. Binding sets the subtitle from the box at
 * once. It then loads the story from StoryDao on the IO scheduler and fills title, detail and the
 * row's ad-free web link on the main thread. Any load still pending for the holder's previous item
 * is cancelled first.
 */
package app.feed2

import app.language.RennezaUtil
import com.renneza.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.content.dao.StoryDao
import app.entity.PlayBoxEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StoryAdapter(
    private val storyDao: StoryDao,
): AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // A box with both playId and storyId set also matches PlayAdapter's check.
        return item is PlayBoxEntity && item.storyId != null
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bind(item as PlayBoxEntity, viewHolder as StoryViewHolder, payloads)
    }

    protected fun bind(item: PlayBoxEntity, viewHolder: StoryViewHolder, payloads: MutableList<Any>) {
        // Description takes precedence over timetable; with neither, the text is cleared so a
        // recycled row drops its old subtitle.
        when {
            item.description != null -> viewHolder.subtitle.text = item.description
            item.timetable != null -> viewHolder.subtitle.text = item.timetable
            else -> viewHolder.subtitle.text = null
        }
        // Runs before the id check, so the old load is cancelled even when no new one starts.
        viewHolder.disposable?.dispose()
        item.storyId?.let { storyId ->
            viewHolder.disposable = storyDao.story(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { story ->
                    viewHolder.title.text = story.title
                    viewHolder.detail.text = story.sanitizedContent

                    viewHolder.itemView.setOnClickListener {
                        story.url?.let { url -> RennezaUtil.openWebViewWithoutAd(viewHolder.itemView.context, url) }
                    }
                }}}

    override fun onCreateViewHolder(parent: ViewGroup): StoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_story, parent, false)
        return StoryViewHolder(view)
    }

    class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.description)
        val detail: TextView = itemView.findViewById(R.id.detail)
        /**
         * Pending story load for this holder, disposed on the next bind.
         */
        var disposable: Disposable? = null
    }
}
