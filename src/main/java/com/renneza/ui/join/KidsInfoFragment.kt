/*
 * Collects one or more children's names, genders and birthdays during sign-up, checks them
 * locally, then sends one create request per child and adds each returned kid to the stored user
 * data. The adapter holds the editable ChildData list, and its add and remove callbacks replace
 * that list and redraw it. The Next button either marks invalid rows and scrolls to the first one,
 * or calls submitChildren. That call shows a progress dialog, runs the merged requests and goes
 * back once they have all finished. The pending save is disposed in onDestroyView, which also
 * dismisses the dialog.
 */
package com.renneza.ui.join

import io.reactivex.rxkotlin.subscribeBy
import android.os.Bundle
import android.view.View
import app.api.ApiService
import io.reactivex.Observable
import com.renneza.R
import com.renneza.databinding.FragJoinChildBinding
import com.renneza.rest.model.FieldErrorsJson
import com.renneza.rest.model.KidJson
import app.marketing.ProgressDialog
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.user.UserDataSource
import app.language.DateUtil
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.hideKeyboard
import util.isBirthdayValid
import app.ui.ViewBindingProperty2

class KidsInfoFragment : JoinFragmentBase(R.layout.frag_join_child) {

    @Inject lateinit var schedulers: Schedulers
    @Inject lateinit var apiService: ApiService

    private val binding by ViewBindingProperty2(this, FragJoinChildBinding::bind)

    private var navigationListener: ChildActionListener? = null
    /**
     * Keeps the running submission so onDestroyView can cancel it; cancelling fires doOnDispose,
     * which dismisses the progress dialog.
     */
    private var saveDisposable: Disposable? = null

    fun setNavigationListener(listener: ChildActionListener?) {
        this.navigationListener = listener
    }

    override fun getScreenName() = "join/kids_info"

    override fun onDestroyView() {
        saveDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Declared before it is assigned so the remove and add lambdas can refer to the adapter
        // they are passed into.
        lateinit var adapter: ChildAdapter
        adapter = ChildAdapter(
            showDatePicker = { old, setNewBirthday ->
                view.hideKeyboard()
                DateUtil.showDatePicker(requireActivity(), old) { _, year, month, dayOfMonth ->
                    val newBirthday = DateUtil.createDate(year, month, dayOfMonth)
                    setNewBirthday(newBirthday)
                }
            },
            clickRemoveChild = { child ->
                adapter.setChildren(adapter.children.filter { it != child })
                adapter.notifyDataSetChanged()
            },
            clickAddChild = {
                adapter.setChildren(adapter.children + ChildData())
                adapter.notifyDataSetChanged()
            },
            showFeedOption = false,
            showHeader = true
        )
        binding.recyclerView.adapter = adapter
        // Starts with one empty row so there is always a form to fill in.
        adapter.setChildren(listOf(ChildData()))

        view.findViewById<View>(R.id.btn_next).setOnClickListener { nextButton ->
            nextButton.isEnabled = false
            // Uses map rather than any so every row gets its error flags in one pass; a name needs
            // at least two characters, so "A" fails, while a birthday only has to be set.
            val validationResults: List<Boolean> = adapter.children.map { child ->
                child.showNameError = false
                child.showBirthdayError = false
                val nameIsValid = (child.name != null && child.name!!.length > 1)
                val birthdayIsValid = (child.birthday != null)
                if (!nameIsValid) child.showNameError = true
                if (!birthdayIsValid) child.showBirthdayError = true
                return@map nameIsValid and birthdayIsValid
            }
            // The button is enabled again only when validation fails; after a valid submit it
            // stays disabled unless the error handler enables it.
            if (validationResults.any { !it }) {
                adapter.notifyDataSetChanged()
                val errorIndex = validationResults.indexOfFirst { !it }
                binding.recyclerView.scrollToPosition(errorIndex)
                nextButton.isEnabled = true
            } else {
                saveDisposable = submitChildren(adapter.children)
            }
        }
    }

    private fun buildSaveRequests(children: List<ChildData>): Observable<KidJson> {
        // Only the oldest child among those passing the birthday check gets the flag set
        val oldestChild = children
            .asSequence()
            .filter { isBirthdayValid(it.birthday!!) }
            .minByOrNull { it.birthday!! }
        // Uses identity (===) to choose the single flagged instance; if no birthday passes
        // isBirthdayValid, oldestChild is null and every request sends false. The !! calls rely on
        // the Next-button validation having rejected null names and birthdays.
        val saveRequests: Sequence<Observable<KidJson>> =
            children
                .asSequence()
                .map { childInfo ->
                    apiService.createKid(
                        childInfo.name!!,
                        childInfo.gender,
                        DateUtil.formatDate(
                            childInfo.birthday!!
                        ),
                        (oldestChild === childInfo)
                    )
                }
        // Starting from empty means an empty list completes at once. mergeWith runs all requests
        // at the same time, so kids arrive in response order. The first error ends the stream,
        // although earlier kids may already be saved.
        var result = Observable.empty<KidJson>()
        for (o in saveRequests) {
            result = result.mergeWith(o)
        }
        return result
            .subscribeOn(schedulers.ioThread)
            .doOnNext { kidJson ->
                UserDataSource.userData().take(1).subscribe { data ->
                    data.kids.add(kidJson.kid)
                    UserDataSource.save(data)
                }
            }
    }

    private fun submitChildren(children: List<ChildData>): Disposable {
        val progress: ProgressDialog =
            ProgressDialog.create(requireContext(), null, null)
        progress.show()

        return buildSaveRequests(children)
            .observeOn(schedulers.mainThread)
            .doOnDispose { progress.dismiss() }
            .doOnComplete {
                // Runs only after every create request has completed successfully.
                navigationListener?.onBackClicked()
                progress.dismiss()
            }
            .subscribeBy(onError = { err ->
                ErrorUtil.handleError(FieldErrorsJson::class.java, requireContext(), err, false) { it.message }
                progress.dismiss()
                view?.findViewById<View>(R.id.btn_next)?.isEnabled = true
            })
    }

    /**
     * Always reports back as handled; with no listener set, pressing back does nothing.
     */
    override fun isBackHandled(): Boolean {
        navigationListener?.onBackClicked()
        return true
    }

}
