/*
 * Runs the package search screen: the typed query goes to MyPackageRepository, results fill one
 * MyPackageAdapter, and recent queries fill a second one inside the footer. While the field is
 * blank the footer shows history; a search hides it, shows the progress bar, and then shows
 * results or the empty view. After a favorite change completes, the current search runs again, so
 * the new flag reaches the results through the adapter's diff. Both adapters exist from onCreate
 * and are attached to views in onViewCreated.
 */
package app.mypackage.playbox

import com.renneza.ui.BaseFragment
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.language.AnalyticsTracker
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.TextWatcherAdapter
import app.language.hideKeyboard
import app.route.ContentRoute
import app.rx.bind
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToCompletable
import app.ui.applySchedulersToObservable
import app.ui.applySchedulersToSingle
import com.renneza.R
import com.renneza.databinding.FragMyPackagePlayboxSearchBinding
import com.renneza.ui.MainActivity
import javax.inject.Inject
import retrofit2.HttpException

/**
 * My package play box search page.
 */
class MyPackageSearchFragment : BaseFragment(R.layout.fragment_mypackage_playbox_search) {

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var repository: MyPackageRepository

    private val binding by ViewBindingProperty2(this, FragMyPackagePlayboxSearchBinding::bind)

    lateinit private var adapter: MyPackageAdapter

    lateinit private var searchAdapter: MyPackageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Success re-runs loadPackages with whatever query is in the field at that moment, not
        // necessarily the one that produced the tapped row.
        adapter = MyPackageAdapter(
            { id, favorite ->
            repository.setFavorite(id, favorite)
                    .applySchedulersToCompletable(schedulers)
                    .subscribe({ loadPackages() }) { throwable ->
                        ErrorUtil.handleApiError(context, throwable, true)
                    }
        })

        // History rows have no favorites, so that callback is empty; tapping a past query copies
        // it into the field and searches it.
        searchAdapter = MyPackageAdapter(
            { _, _ -> },
            { text ->
                binding.editText.setText(text)
                search()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadHistory()

        binding.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Blank text hides the clear button and the empty view and reloads history, which
                // shows the footer again after a search hid it.
                val isEmpty = s.isBlank()

                binding.imageView.visibility = if (isEmpty) View.GONE else View.VISIBLE

                if (isEmpty) {
                    binding.emptyView.visibility = View.GONE
                    loadHistory()
                }
            }
        })

        // Searches on the keyboard search action or on an Enter key-up; returning true consumes
        // the event.
        binding.editText.setOnEditorActionListener { _, actorId, event ->
            if (actorId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else {
                false
            }
        }

        binding.editText.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else {
                false
            }
        }

        binding.actionImage.setOnClickListener { search() }

        binding.imageView.setOnClickListener {
            // Clearing fires onTextChanged with blank text, which restores the history footer.
            binding.editText.setText("")
        }

        // The empty view appears only after a search that returned no results.
        binding.emptyView.setOnClickListener { view ->
            MainActivity.startWithKind(view.context, ContentRoute.ContentType.Package)
        }

        binding.recyclerView.adapter = adapter

        binding.nestedRecyclerView.adapter = searchAdapter
        binding.footer.setOnClickListener { } // Intercept clicks.
    }

    /**
     * Trimmed text, or empty without a view, so callers never read the binding without a view.
     */
    private val query: String
        get() = if (view != null)
            (binding.editText.text?.toString()?.trim() ?: "")
        else
            ""

    private fun loadPackages() {
        // Both the query and the binding need a view, so a favorite result that arrives after the
        // view is gone is dropped.
        if (view == null) return

        val query = this.query
        binding.progressBar.visibility = View.VISIBLE

        repository
            .searchPackages(query)
            .applySchedulersToSingle(schedulers)
            .subscribe({
                adapter.submitList(it)

                if (it.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.visibility = View.GONE
                }

                binding.progressBar.visibility = View.GONE
            }) { throwable ->
                val context = requireContext()
                binding.progressBar.visibility = View.GONE
                ErrorUtil.handleApiError(context, throwable, true)
                // Every error reaches handleApiError, but only non-HTTP errors also go to the
                // crash logger.
                if (throwable !is HttpException) CrashLogger.logException(throwable)
            }
            .bind(disposables)
    }

    private fun loadHistory() {
        // Only the first emission is taken, so later searches don't refresh the footer until
        // loadHistory runs again; a failure shows an empty history.
        repository
            .searchHistory
            .subscribeOn(schedulers.ioThread)
            .onErrorReturnItem(emptyList())
            .firstElement()
            .observeOn(schedulers.mainThread)
            .subscribe({ history ->
                binding.progressBar.visibility = View.GONE
                binding.footer.visibility = View.VISIBLE
                searchAdapter.submitList(history)
            }, { })
            .bind(disposables)
    }

    private fun search() {
        if (!isAdded) return

        val query = this.query

        // A field holding only spaces trims to empty and starts nothing.
        if (query.isEmpty()) return

        hideKeyboard(binding.editText)
        binding.editText.setSelection(query.length)
        loadPackages()
        AnalyticsTracker.logSearch("My package play box", query)
        binding.progressBar.visibility = View.VISIBLE
        // The history footer stays hidden until the text is blanked again.
        binding.footer.visibility = View.GONE
    }
}
