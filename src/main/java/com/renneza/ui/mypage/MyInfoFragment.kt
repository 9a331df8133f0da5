/*
 * Lets the user edit their profile: nickname, full name, two address lines and a phone number. One
 * mutable userData copy is the shared state. It is filled from a fetched profile on first view
 * creation and rewritten by text-change streams as the user types. The nickname check reads it,
 * and the save button sends it. Nickname input is debounced and checked on the server, and the
 * result sets the field error and enables or disables saving. The first address line opens a web
 * page whose script bridge writes back the chosen address. The phone number runs a two-dialog
 * flow: send an SMS code, then confirm it and verify the number.
 */
package com.renneza.ui.mypage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import app.api.ApiService
import app.user.UserDataSource
import app.language.RennezaUtil
import app.language.RxLogger
import app.language.Schedulers
import app.language.SiteUrlBuilder
import app.language.ToastHelper
import app.marketing.ProgressDialog
import app.ui.ViewBindingDelegate
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.renneza.R
import com.renneza.databinding.FragMypageMyInfoBinding
import com.renneza.rest.model.UserData
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MyInfoFragment : InjectedFragmentE() {

    private val binding by ViewBindingDelegate(this, FragMypageMyInfoBinding::bind)

    @Inject lateinit var toast: ToastHelper
    @Inject lateinit var schedulers: Schedulers
    @Inject lateinit var apiService: ApiService

    /**
     * Starts as a copy of UserData.EMPTY and belongs to the fragment instance, not the view. After
     * the view is recreated it still holds the edited values, and onViewCreated then skips the
     * fetch whenever nickname is non-empty.
     */
    private val userData = UserData.EMPTY.copy()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_mypage_my_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the text, click and focus subscriptions that onViewCreated adds to disposables,
        // so a recreated view starts from an empty set.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty nickname is read as "profile not loaded yet". Only the fetch branch sets the
        // phone certified or uncertified views; the else branch only refills the fields.
        if (userData.nickname.isNullOrEmpty()) {
            RennezaUtil.fetchUserData(false).compose(bindToLifecycle())
                .observeOn(schedulers.mainThread)
                .subscribe({
                    userData.nickname = it.nickname
                    userData.fullname = it.fullname
                    userData.address1 = it.address1
                    userData.address2 = it.address2
                    userData.phoneNumber = it.phoneNumber
                    if (it.phoneNumberCertified) {
                        binding.viewPhoneUncertified.visibility = View.GONE
                        binding.tvPhoneStatus.setText(R.string.label_phone_certified)
                    } else {
                        binding.viewPhoneUncertified.visibility = View.VISIBLE
                        binding.tvPhoneStatus.setText(R.string.label_phone_uncertified)
                    }
                    fillProfileFields()
                }, {
                    it.printStackTrace()
                    toast.show(it.message)
                })
        } else {
            fillProfileFields()
        }

        // Hiding these rows does not stop their streams. The nickname and full name in userData
        // are still sent by updateUser on save.
        if (!tracker.nicknameFeature.isActive) {
            binding.layoutNickname.visibility = View.GONE
        }

        if (!tracker.nameFeature.isActive) {
            binding.layoutName.visibility = View.GONE
        }

        // textChanges emits the current text as soon as it is subscribed, so userData is rewritten
        // at once with the trimmed field value. For example, "  abc " is stored as "abc".
        disposables += binding.etName.textChanges()
            .map { it.toString() }
            .map { it.trim() }
            .subscribe({
                userData.fullname = it
            })

        disposables += binding.etAddress1.textChanges()
            .map { it.toString() }
            .map { it.trim() }
            .subscribe({
                userData.address1 = it
            })

        disposables += binding.etAddress2.textChanges()
            .map { it.toString() }
            .map { it.trim() }
            .subscribe({
                userData.address2 = it
            })

        // Done on the last address line reuses the save button's click handler, so it goes through
        // the same nickname check and progress dialog.
        disposables += binding.etAddress2.editorActions().filter { it == EditorInfo.IME_ACTION_DONE }.subscribe({
            binding.btnSave.performClick()
        })

        binding.tilNickname.editText?.let {
            // userData.nickname is written on every keystroke before the debounce, so a save
            // always sends the latest text. The server check runs only after 300 ms without
            // typing, and switchMap drops an older check once a newer value arrives. An empty
            // result means the nickname is accepted, so only then is saving enabled; any other
            // text becomes the field error.
            disposables += it.textChanges()
                .map { it.toString() }
                .map { it.trim() }
                .doOnNext { userData.nickname = it }
                .debounce(300, TimeUnit.MILLISECONDS)
                .switchMap {
                    createNicknameSource()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.tilNickname.error = it
                    binding.btnSave.isEnabled = it.isNullOrEmpty()
                }, {
                    it.printStackTrace()
                })
        }

        // 포커스를 얻으면 오류 표시를 지우고, 포커스를 잃으면 닉네임을 다시 검사한다.
        binding.tilNickname.editText?.let {
            // This stream only sets or clears the error text; the save button state is left to the
            // typing stream above.
            disposables += it.focusChanges().skipInitialValue()
                .flatMap { focus ->
                    if (focus) {
                        Observable.just("")
                    } else {
                        createNicknameSource()
                    }
                }
                .subscribe({
                    binding.tilNickname.error = it
                })
        }

        disposables += binding.etAddress1.clicks().subscribe({
            openAddressSearch()
        })

        binding.tvPhoneNumber.setOnClickListener {
            // The prefill comes from UserDataSource, not from userData; a null number becomes an
            // empty prefill.
            UserDataSource.requestUserData().subscribe {
                showPhoneNumberDialog(it.phoneNumber ?: "")
            }
        }

        binding.btnSave.setOnClickListener {
            val progressDialog = ProgressDialog.create(requireActivity(), null, null)
            progressDialog.show()
            // Saving runs the nickname check again, and filter lets only an empty, accepted result
            // through. A rejected or blank nickname ends the chain without calling updateUser or
            // navigating back, while doFinally still closes the progress dialog.
            createNicknameSource().filter { it.isEmpty() }.flatMap {
                apiService.updateUser(userData.nickname, userData.fullname, userData.address1, userData.address2)
            }.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(schedulers.mainThread)
                    .doFinally { progressDialog.dismiss() }
                    .subscribe({
                        navigateBack()
                    }, {
                        toast.show(it.message)
                    })
        }

        setTitleRes(R.string.menu_update_my_info)
    }

    /**
     * Exposes a JavascriptBridge built from the handler to scripts loaded in the given WebView;
     * the handler receives whatever string the page passes.
     */
    @SuppressLint("JavascriptInterface")
    private fun addAddressBridge(webView: WebView, handler: (String) -> Unit) {
        // Pages reach the handler through the name "renneza".
        webView.addJavascriptInterface(JavascriptBridge(handler), "renneza")
    }

    /**
     * Builds a new WebView inside a new MaterialDialog on each call, loads the address page built
     * by SiteUrlBuilder and then waits for the page to call back through the bridge.
     */
    private fun openAddressSearch() {
        val dialog = MaterialDialog(requireContext())
        val webView = WebView(requireContext())
        with(webView) {
            with (settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true

                // 웹 저장소 관련 설정
                domStorageEnabled = true
                databaseEnabled = true

                // 접속하는 클라이언트 정보 기록
                userAgentString = String.format(Locale.US, "%s Renneza/%d", userAgentString, 187)
            }
            webViewClient = com.renneza.ui.mypage.WebViewClientImpl()
            webChromeClient = com.renneza.ui.mypage.WebChromeClientImpl()
            // 주소 검색 페이지에서 선택된 주소를 받아 주소 입력란에 채운다.
            addAddressBridge(this) {
                // JavascriptInterface calls arrive on a background thread, so the view work is
                // posted to the UI thread. isAdded guards the binding access if the fragment has
                // left, but the dialog is dismissed either way. If activity is null, nothing runs.
                activity?.runOnUiThread {
                    if (isAdded) {
                        binding.etAddress1.setText(it)
                        binding.etAddress2.requestFocus()
                    }
                    dialog.dismiss()
                }
            }
        }

        val url = SiteUrlBuilder().setPath("daum_address").buildUri().toString()
        webView.loadUrl(url)
        dialog.customView(view = webView)
        dialog.show()
    }

    /**
     * With waitForPositiveButton and noAutoDismiss, the input callback fires only on the positive
     * button, and the dialog stays open until code dismisses it. The button is disabled while the
     * SMS request runs, so repeated taps cannot send twice. On success this dialog closes and the
     * code dialog opens with the same number. On failure the button is re-enabled for another try.
     */
    private fun showPhoneNumberDialog(phoneNumber: String) {
        val materialDialog = MaterialDialog(requireContext())
        with(materialDialog) {
            title(text = "휴대폰 번호")
            input(hintRes = R.string.hint_phone_number, prefill = phoneNumber,
                inputType = InputType.TYPE_CLASS_PHONE, waitForPositiveButton = true) { dialog, text ->
                val s = text.toString()
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                apiService.sendSmsCode(s)
                    .subscribeOn(schedulers.ioThread)
                    .observeOn(schedulers.mainThread)
                    .subscribe({
                        materialDialog.dismiss()
                        showEditDialog(s)
                    }) {
                        dialog.setActionButtonEnabled(WhichButton.POSITIVE, true)
                    }
            }
            positiveButton(R.string.label_phone)
            negativeButton(android.R.string.cancel) { materialDialog.dismiss() }
            noAutoDismiss()
            cancelable(false)
            show()
        }
    }

    /**
     * Uses the same disabled-button pattern as the number dialog. The code returned in the
     * server's confirmation response, not the typed code, is passed on to applyPhoneVerification.
     */
    private fun showEditDialog(phoneNumber: String) {
        val editDialog = MaterialDialog(requireContext())
        with(editDialog) {
            title(R.string.label_key)
            input(hintRes = R.string.msg_input_key, inputType = InputType.TYPE_CLASS_NUMBER,
                waitForPositiveButton = true) { dialog, text ->
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                val code = text.toString()
                val single = apiService.confirmSmsCode(phoneNumber, code)
                single.subscribeOn(schedulers.ioThread)
                        .observeOn(schedulers.mainThread)
                        .subscribe({
                            applyPhoneVerification(phoneNumber, it.code)
                            editDialog.dismiss()
                        }, {
                            dialog.setActionButtonEnabled(WhichButton.POSITIVE, true)
                        })
            }
            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel) { editDialog.dismiss() }
            noAutoDismiss()
            cancelable(false)
            show()
        }
    }

    private fun fillProfileFields() {
        binding.tilNickname.editText?.setText(userData.nickname)
        binding.etName.setText(userData.fullname)
        binding.etAddress1.setText(userData.address1)
        binding.etAddress2.setText(userData.address2)
        binding.tvPhoneNumber.setText(userData.phoneNumber)
    }

    /**
     * Last step of the phone flow. bindUntilEvent ends the request if the view is destroyed first.
     * On success the stored number and the views are updated, but userData.phoneNumber is left as
     * it was.
     */
    private fun applyPhoneVerification(phoneNumber: String, code: String) {
        apiService.verifyPhoneNumber(phoneNumber, code)
                .subscribeOn(schedulers.ioThread)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(schedulers.mainThread)
                .subscribe({
                    RennezaUtil.updatePhoneNumber(phoneNumber)
                    binding.tvPhoneNumber.setText(phoneNumber)
                    binding.viewPhoneUncertified.visibility = View.GONE
                    binding.tvPhoneStatus.setText(R.string.label_phone_certified)
                }, {
                    it.printStackTrace()
                    toast.show(it.message)
                })
    }

    /**
     * Observable.create runs emitNicknameCheck only when subscribed. Each subscriber, whether a
     * switchMap step, a focus loss or a save, reads userData.nickname at that moment, not when the
     * source was built.
     */
    private fun createNicknameSource(): Observable<String> {
        return Observable.create{
            emitNicknameCheck(it)
        }
    }

    /**
     * An empty string means accepted and any other text is a message to show. A blank nickname
     * short-circuits with the input-required message and makes no request. Otherwise server
     * responses are forwarded, and an error becomes a message value followed by completion, never
     * an onError downstream.
     */
    private fun emitNicknameCheck(emitter: ObservableEmitter<String>) {
        val nickname = userData.nickname
        if (nickname.isNullOrBlank()) {
            emitter.onNext(getString(R.string.msg_idcheck_input_id))
            emitter.onComplete()
            return
        }

        apiService.validateNickname(nickname)
            .compose(RxLogger.observableTransformer())
            .subscribe({
                // A null message turns into an empty string, which callers treat as accepted.
                emitter.onNext(it.message ?: "")
            },{
                emitter.onNext(it.message ?: it.toString())
                emitter.onComplete()
            },{
                emitter.onComplete()
            })
    }
}
