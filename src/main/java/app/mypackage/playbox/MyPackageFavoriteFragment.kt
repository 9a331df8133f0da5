/*
 * Lists the user's favorite packages and lets each row switch its favorite flag. The adapter is
 * built in onCreate, before onViewCreated attaches it to the RecyclerView. On every start, one
 * request goes through MyPackageRepository2 on the injected schedulers, and its result fills the
 * list. The request's subscription is kept in disposable and disposed when the view is destroyed.
 */
package app.mypackage.playbox

import android.os.Bundle
import android.view.View
import app.language.Schedulers
import app.route.ContentRoute
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToCompletable
import app.ui.applySchedulersToSingle
import com.renneza.R
import com.renneza.databinding.FragMyPackagePlayboxFavoriteBinding
import com.renneza.ui.MainActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MyPackageFavoriteFragment : BasePackageFragment(R.layout.frag_my_package_playbox_favorite) {
    private val binding: FragMyPackagePlayboxFavoriteBinding by ViewBindingProperty2(this, FragMyPackagePlayboxFavoriteBinding::bind)

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var repository: MyPackageRepository2

    private var disposable: Disposable? = null
    private lateinit var adapter: MyPackageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback gets a package id and its new flag, and subscribes to the repository write
        // with no result handler. The row's state therefore does not depend on whether the server
        // call succeeds.
        adapter = MyPackageAdapter({ id, favorite ->
            repository.setFavorite(id, favorite).applySchedulersToCompletable(schedulers)
                .subscribe()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onStart() {
        super.onStart()
        // The spinner appears before the request. Both the success branch and the error branch
        // hide it, so it never stays up after the Single ends.
        binding.progressBar.visibility = View.VISIBLE
        disposable = repository.observePackages().applySchedulersToSingle(schedulers)
            .subscribe({
                adapter.submitList(it)
                // An empty result, for example zero favorites, shows emptyView. Any item hides it.
                // On error, the view keeps whatever visibility it had.
                binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.progressBar.visibility = View.GONE
            }, {
                binding.progressBar.visibility = View.GONE
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setAdapter(adapter)
        binding.emptyView.setOnClickListener {
            MainActivity.startWithKind(it.context, ContentRoute.ContentType.Package)
        }
    }
}
