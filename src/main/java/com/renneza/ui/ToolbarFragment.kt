/*
 * Base fragment that keeps its title in a BehaviorSubject and pushes it to a Toolbar on each
 * start, so a title set before the view exists is applied once the fragment starts. The toolbar is
 * searched for first in the fragment's own view, then in the hosting activity. Back handling works
 * with BaseActivity, which calls isBackHandled before popping the back stack. Screen names are
 * tracked on resume, and disposables is cleared when the view is destroyed.
 */
package com.renneza.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.language.ConfigResolver
import app.language.CrashLogger
import app.language.TrackerHelper
import com.renneza.R
import com.renneza.ui.widget.Toolbar
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class ToolbarFragment : RxFragment {
    protected val tracker get() = ConfigResolver.resolve(requireContext())

    /**
     * Replays the latest title to each new subscriber, so every onStart reapplies it.
     */
    private val titleSubject = BehaviorSubject.create<String>()
    protected val disposables = CompositeDisposable()

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    protected open val layoutRes: Int? = null

    open fun getScreenName(): String? = null

    open fun getLayoutId(): Int? = layoutRes

    /**
     * Null when neither the fragment view nor the activity has a Toolbar with that id.
     */
    fun findToolbar() = view?.findViewById<View>(R.id.toolbar) as? Toolbar
            ?: activity?.findViewById<View>(R.id.toolbar) as? Toolbar

    protected fun navigateBack() {
        activity?.onBackPressed()
    }

    fun setTitleRes(titleRes: Int) {
        titleSubject.onNext(getString(titleRes))
    }

    open fun setTitle(newTitle: String) {
        titleSubject.onNext(newTitle)
    }

    /**
     * BaseActivity asks this first on Back; returning true stops all further Back handling.
     */
    open fun isBackHandled() = false

    open fun showContent() {
        view?.findViewById<View>(2131362246)?.visibility = View.VISIBLE
    }

    open fun hideContent() {
        view?.findViewById<View>(2131362246)?.visibility = View.GONE
    }

    /**
     * A layout passed to the constructor wins; getLayoutId is inflated only when super creates no
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = super.onCreateView(inflater, container, savedInstanceState) ?: getLayoutId()?.let { inflater.inflate(it, container, false) }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        getScreenName()?.let(TrackerHelper::trackEvent)
    }

    override fun onStart() {
        super.onStart()
        Log.d(javaClass.simpleName, "onStart")
        // bindToLifecycle ends this subscription at onStop, so each start holds one subscription;
        // titles are trimmed before display.
        titleSubject.compose(bindToLifecycle<String>())
                .map { it.trim() }
                .subscribe({ findToolbar()?.title = it }, { CrashLogger.logException(it) })
    }
}
