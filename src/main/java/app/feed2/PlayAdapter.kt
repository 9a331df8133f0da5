/*
 * Base delegate for play-box rows whose playId is set. Binding loads the PlayEntity from PlayDao
 * on the IO scheduler, then fills icon, title, label and the row's link on the main thread.
 * formatLabel and openUrl are the hooks that subclasses override. The holder keeps the pending
 * subscription so a later bind can cancel it, and the check box and container report taps through
 * the constructor callbacks.
 */
package app.feed2

import app.language.RennezaUtil
import com.renneza.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.content.dao.PlayDao
import app.entity.PlayBoxEntity
import app.entity.PlayEntity
import app.image.ImageRequestOptions.CornerTransform
import app.image.loadImage
import app.ui.inflateView
import app.ui.toPixels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class PlayAdapter(
    private val playDao: PlayDao,
    private val clickChecked: (PlayBoxEntity) -> Unit,
    private val clickMore: ((PlayBoxEntity) -> Unit)?
): AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PlayBoxEntity && item.playId != null
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bind(item as PlayBoxEntity, viewHolder as PlayViewHolder, payloads)
    }

    protected open fun formatLabel(item: PlayBoxEntity, play: PlayEntity): String {
        // For example, ages "3-5" and developmentArea "Motor" give "3-5 | Motor".
        return play.ages + " | " + play.developmentArea
    }

    protected fun bind(item: PlayBoxEntity, viewHolder: PlayViewHolder, payloads: MutableList<Any>) {
        val context = viewHolder.itemView.context
        val cornerRadius = context.toPixels(dp = 2)
        // Disposing the previous load first stops a late result for an old item from overwriting
        // this recycled row.
        item.playId?.let { playId ->
            viewHolder.playLoad?.dispose()
            viewHolder.playLoad = playDao.play(playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { play ->
                    viewHolder.icon.loadImage(play.imageUrl, transform = CornerTransform(cornerRadius, CornerTransform.Corner.LEFT))
                    viewHolder.title.text = play.name
                    viewHolder.subtitle.text = formatLabel(item, play)

                    viewHolder.itemView.setOnClickListener {
                        play.url?.let { url -> openUrl(it.context, url) }
                    }
                }

            // With a null clickMore, as HiddenLinkPlayAdapter passes, this tap does nothing; the
            // layout may also lack a container view.
            viewHolder.container?.setOnClickListener {
                clickMore?.invoke(item)
            }
            // A null checked flag is shown as unchecked.
            viewHolder.checkBox.isChecked = item.checked ?: false
            viewHolder.checkBox.setOnClickListener {
                // The view is flipped locally before clickChecked runs, so the box changes at once
                // without waiting for the list to be rebound.
                viewHolder.checkBox.toggle()
                clickChecked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup):PlayViewHolder {
        return PlayViewHolder(parent.inflateView(R.layout.list_item_play))
    }

    protected open fun openUrl(context: Context, url: String) {
        RennezaUtil.openWebView(context, url)
    }

    class PlayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val container: View? = itemView.findViewById(R.id.container)
        val checkBox: CheckedTextView = itemView.findViewById(R.id.checkbox)
        /**
         * Subscription of the load in flight, kept so the next bind can dispose it.
         */
        var playLoad: Disposable? = null
    }
}
