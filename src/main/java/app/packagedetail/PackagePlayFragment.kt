/*
 * Shows a package's plays in a grid, under a header that holds their count. setPackageProvider
 * must be called before the view is created, since onViewCreated subscribes to the provider right
 * away. The column count comes from an integer resource. A span lookup reads the adapter's current
 * items so the header can take the whole row. A package with no plays yields only a header with
 * count 0.
 */
package app.packagedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.packages.ui.PlayHeader
import app.packages.ui.PlayHeaderDelegate
import app.packages.ui.PlayItemDelegate
import app.ui.ViewBindingProperty2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.renneza.R
import com.renneza.databinding.FragPackageDetailPlayBinding
import com.renneza.ui.FallbackAdapterDelegate
import com.renneza.ui.ToolbarFragment
import io.reactivex.rxkotlin.addTo

class PackagePlayFragment : ToolbarFragment() {
    /**
     * Read lazily from resources, so the fragment must be attached. It sets the grid's span count,
     * which is also the header's width.
     */
    private val columnCount: Int by lazy { resources.getInteger(R.integer.package_benefit_span_count) }

    private val binding by ViewBindingProperty2(this, FragPackageDetailPlayBinding::bind)

    private lateinit var packageProvider: PackageProvider

    fun setPackageProvider(provider: PackageProvider) {
        this.packageProvider = provider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_package_detail_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        val adapter = PlayAdapter()
        val layoutManager = GridLayoutManager(context, columnCount)
        // The lookup keeps both the adapter and the manager, so it can check the item at each
        // position and read the current span count.
        val lookup = PlaySpanSizeLookup(adapter, layoutManager)
        layoutManager.spanSizeLookup = lookup
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        val disposable = packageProvider.observePackage()
            .map { it.plays ?: emptyList() }
            .subscribe({ plays ->
                // The header with the play count comes first, followed by the plays.
                val items = ArrayList<Any>()
                items.add(PlayHeader(plays.size))
                items.addAll(plays)
                adapter.items = items
            }, {})

        disposable.addTo(disposables)
    }

    private class PlayAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            delegatesManager.setFallbackDelegate(FallbackAdapterDelegate<Any>())
                .addDelegate(PlayHeaderDelegate() as AdapterDelegate<List<Any>>)
                .addDelegate(PlayItemDelegate() as AdapterDelegate<List<Any>>)
        }
    }

    private class PlaySpanSizeLookup(
        private val adapter: PlayAdapter,
        private val layoutManager: GridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val items = adapter.items
            // If the adapter has no list yet, the item is null and gets one span.
            val item: Any? = items?.get(position)

            // The header takes the full row, every play a single cell.
            return if (item is PlayHeader) {
                // With 3 columns, the header spans 3 and each play spans 1, so the plays fill rows
                // of three below the header.
                layoutManager.spanCount
            } else {
                1
            }
        }
    }
}
