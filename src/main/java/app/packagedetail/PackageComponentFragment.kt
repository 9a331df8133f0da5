/*
 * Lists a package's components in a recycler view, or shows an empty view when there are none. The
 * owner must call setPackageProvider before the view is created. onViewCreated subscribes to the
 * provider at once, and an unset lateinit field would throw. When the package arrives, its
 * components replace the adapter's items and the whole list is redrawn. The subscription goes into
 * the fragment's disposables.
 */
package app.packagedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.packages.ui.PackageComponentDelegate
import app.ui.ViewBindingProperty2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.renneza.R
import com.renneza.databinding.FragPackageDetailComponentBinding
import com.renneza.ui.FallbackAdapterDelegate
import com.renneza.ui.ToolbarFragment
import io.reactivex.rxkotlin.addTo

class PackageComponentFragment : ToolbarFragment() {
    private lateinit var packageProvider: PackageProvider

    private val binding by ViewBindingProperty2(this, FragPackageDetailComponentBinding::bind)

    fun setPackageProvider(provider: PackageProvider) {
        this.packageProvider = provider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_package_detail_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ComponentAdapter()
        binding.list.adapter = adapter

        val disposable = packageProvider.observePackage()
            .map { it.components }
            .subscribe({ components ->
                binding.empty.visibility = if (components.isEmpty()) View.VISIBLE else View.GONE
                binding.list.visibility = if (components.isNotEmpty()) View.VISIBLE else View.GONE
                // The adapter gets a copy of the list. The explicit notify is needed because
                // setting items on a ListDelegationAdapter does not redraw by itself.
                adapter.items = components.toList()
                adapter.notifyDataSetChanged()
            }, {})

        disposable.addTo(disposables)
    }

    /**
     * Components go to PackageComponentDelegate, and any item it does not handle falls to the
     * fallback delegate.
     */
    private class ComponentAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            delegatesManager.setFallbackDelegate(FallbackAdapterDelegate<Any>())
                .addDelegate(PackageComponentDelegate() as AdapterDelegate<List<Any>>)
        }
    }
}
