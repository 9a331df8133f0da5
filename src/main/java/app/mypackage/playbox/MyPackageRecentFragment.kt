/*
 * Lists the packages emitted by PlayboxPackageRepository.getPackages, with the same favorite
 * toggle as the favorites tab. repository.getUser() is called without using a return value: once
 * in onCreate, and again whenever the scroll listener near the list's end fires. Results are
 * observed on the main thread, and the subscription is disposed in onDestroyView.
 */
package app.mypackage.playbox

import android.os.Bundle
import android.view.View
import app.language.LoadMoreListener
import app.language.Schedulers
import app.route.ContentRoute
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToCompletable
import com.renneza.R
import com.renneza.databinding.FragMyPackagePlayboxRecentBinding
import com.renneza.ui.MainActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MyPackageRecentFragment : BasePackageListFragment(R.layout.frag_my_package_playbox_recent) {
    private val binding: FragMyPackagePlayboxRecentBinding by ViewBindingProperty2(this, FragMyPackagePlayboxRecentBinding::bind)

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var repository: PlayboxPackageRepository

    private var disposable: Disposable? = null
    private lateinit var adapter: MyPackageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The call happens before any view exists. Its effect is not read here, and it runs again
        // on each load-more trigger.
        repository.getUser()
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
        // Only observeOn is applied, with no subscribeOn. Upstream work therefore runs on whatever
        // scheduler getPackages itself uses.
        disposable = repository.getPackages()
            .observeOn(schedulers.mainThread)
            .subscribe({
                adapter.submitList(it)
                // The progress bar is only hidden here, never shown, and emptyView visibility is
                // not changed by the result.
                binding.progressBar.visibility = View.GONE
            }, {
                binding.progressBar.visibility = View.GONE
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyView.setOnClickListener {
            MainActivity.startWithKind(it.context, ContentRoute.ContentType.Package)
        }
        // A threshold of 3 is handed to LoadMoreListener together with the getUser callback. More
        // data is requested through the same call that onCreate makes.
        binding.recyclerView.addOnScrollListener(
            LoadMoreListener(
                threshold = 3,
                callback = { repository.getUser() }
            )
        )
        // The adapter was created in onCreate, so it already exists when the view is bound.
        binding.recyclerView.adapter = adapter
    }
}
