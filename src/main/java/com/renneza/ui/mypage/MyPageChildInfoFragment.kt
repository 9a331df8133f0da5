/*
 * Lets the user edit their list of children and save it. Kids from the user data stream fill a
 * ChildAdapter, and rows can be added or removed. On save every row is validated, then the code
 * creates, updates and deletes kids, sets the feed kid, and refetches user data before navigating
 * back. Removed ids gather in kidIds until save reads them, and saveDisposable holds the running
 * save so it can be cancelled when the view is destroyed.
 */
package com.renneza.ui.mypage

import android.os.Bundle
import android.view.View
import app.api.ApiService
import com.renneza.R
import com.renneza.databinding.FragMypageChildInfoBinding
import com.renneza.rest.model.FieldErrorsJson
import com.renneza.rest.model.UserData
import com.renneza.ui.join.ChildAdapter
import com.renneza.ui.join.ChildData
import app.marketing.ProgressDialog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import javax.inject.Inject
import app.user.UserDataSource
import app.language.DateUtil
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.RennezaUtil
import app.language.hideKeyboard
import app.ui.ViewBindingProperty2

class MyPageChildInfoFragment : InjectedFragmentB(R.layout.frag_mypage_child_info) {

    @Inject
    lateinit var schedulers: Schedulers
    @Inject
    lateinit var apiService: ApiService
    // Ids of existing kids removed from the list, deleted on save
    private val kidIds: MutableSet<Int> = mutableSetOf()
    /**
     * Set by onSaveClick. Disposing it also dismisses the progress dialog through the doOnDispose
     * step in submitChildren.
     */
    private var saveDisposable: Disposable? = null
    override fun getScreenName(): String = "join/kids_info"

    private val binding: FragMypageChildInfoBinding by ViewBindingProperty2(this, FragMypageChildInfoBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.kids_info_title)
        // Declared lateinit before assignment because the callbacks below refer to adapter, and
        // they only run after construction has finished.
        lateinit var adapter: ChildAdapter
        adapter = ChildAdapter(
            showDatePicker = { date, callback ->
                hideKeyboard(view)
                DateUtil.showDatePicker(requireActivity(), date) { _, y, m, d ->
                    callback(DateUtil.createDate(y, m, d))
                }
            },
            clickRemoveChild = { child ->
                child.id?.let { kidIds.add(it) }
                adapter.setChildren(adapter.children.filter { it != child })
                adapter.notifyDataSetChanged()
            },
            clickAddChild = {
                adapter.setChildren(adapter.children + ChildData())
                adapter.notifyDataSetChanged()
            },
            showFeedOption = true,
            showHeader = false
        )
        binding.recyclerView.adapter = adapter
        // Each emission replaces every row. With no kids, a single blank row with feed on is shown
        // so the form is never empty. Only rows with an id go into kidIds on removal, so unsaved
        // rows just disappear.
        UserDataSource.userData().subscribe { data ->
            val newChildren = data.kids.map { kid ->
                ChildData(
                    id = kid.id,
                    name = kid.fullname,
                    birthday = DateUtil.parseDate(kid.birthday),
                    gender = kid.gender,
                    feed = kid.feed
                )
            }
            if (newChildren.isNotEmpty())
                adapter.setChildren(newChildren)
            else
                adapter.setChildren(listOf(ChildData(feed = true)))
            adapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.nextButton).setOnClickListener { onSaveClick(adapter, it) }
    }

    override fun onDestroyView() {
        // Stops any pending requests and dismisses the dialog when the view goes away mid-save.
        saveDisposable?.dispose()
        super.onDestroyView()
    }
    private fun onSaveClick(adapter: ChildAdapter, view: View) {
        // Disabled to block a second submit. It is re-enabled on a validation failure or a request
        // error, while success navigates away.
        view.isEnabled = false
        val activeChildren = adapter.children
        val children = activeChildren.map { child ->
            child.showNameError = false
            child.showBirthdayError = false
            // A name needs at least two characters, and a null name is invalid. For example, "A"
            // fails and "Al" passes.
            val nameValid = child.name?.let { name -> name.length > 1 } ?: false
            val birthdayValid = child.birthday != null
            if (!nameValid) child.showNameError = true
            if (!birthdayValid) child.showBirthdayError = true
            nameValid && birthdayValid
        }
        // The flags line up with the rows. With [true, false, false], the first failing row is
        // index 1, so the list scrolls there after the error flags are redrawn.
        if (children.contains(false)) {
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(children.indexOf(false))
            view.isEnabled = true
            return
        }
        // Validation has confirmed a name and birthday on every row, which the non-null assertions
        // in buildSaveCompletable rely on.
        saveDisposable = submitChildren(activeChildren)
    }
    private fun buildSaveCompletable(children: List<ChildData>): Observable<UserData> {
        // Create new kids (id == null)
        val create = children.asSequence().filter { child -> child.id == null }.toObservable().flatMap { child ->
            apiService.createKid(child.name!!, child.gender, DateUtil.formatDate(child.birthday!!), child.feed)
        }.ignoreElements()

        // Update existing kids (id != null)
        val existing = children.asSequence().filter { child -> child.id != null }
        // updateKid carries no feed value. Feed for existing kids is sent only for the first one
        // marked, while new kids pass feed through createKid.
        val update = existing.toObservable().flatMap { child ->
            apiService.updateKid(child.id!!, child.name!!, child.gender, DateUtil.formatDate(child.birthday!!))
        }.ignoreElements()

        // Delete removed kids
        val delete = Observable.fromIterable(kidIds).flatMap { id ->
            apiService.deleteKid(id)
        }.ignoreElements()

        // Set feed for the first existing kid that has it
        val feed = existing
            .filter { it.feed }
            .map { it.id }
            .firstOrNull()
            ?.let { apiService.updateKidFeed(it, true).ignoreElements() }
            ?: Completable.complete()

        // The andThen chain runs the steps strictly in order. Any failure skips the later steps
        // and goes to onError. The only item emitted is the refetched UserData.
        return create
            .andThen(update)
            .andThen(delete)
            .andThen(feed)
            .andThen(RennezaUtil.fetchUserData(false))
    }

    private fun submitChildren(children: List<ChildData>): Disposable {
        // The dialog is dismissed on completion, on error or on dispose.
        val progress = ProgressDialog.create(requireContext(), null, null)
        progress.show()
        // Requests run on the io scheduler and the callbacks run on the main thread, so the UI
        // calls below are made on the main thread.
        return buildSaveCompletable(children)
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .doOnDispose { progress.dismiss() }
            .doOnComplete { dismissAndFinish(progress) }
            .subscribeBy(
                onError = { error ->
                    ErrorUtil.handleError(FieldErrorsJson::class.java, requireContext(), error, false) { it.message }
                    progress.dismiss()
                    view?.findViewById<View>(R.id.nextButton)?.isEnabled = true
                }
            )
    }

    /**
     * Success path: after the dialog closes, the screen returns to the previous one.
     */
    private fun dismissAndFinish(progress: ProgressDialog) {
        progress.dismiss()
        navigateBack()
    }
}
