/*
 * Lets the user change their password: three masked fields are checked locally, sent together in
 * one request, and server-side field errors are shown on the matching fields. The change button
 * runs all three validators, and only when each passes does it build the request in
 * buildPasswordRequest and subscribe to it. That observable owns a progress dialog and turns every
 * failure into an empty stream after showing an error, so the subscriber's success branch runs
 * only when the server returns a result. Subscriptions are handed to disposables2, which is
 * cleared when the view is destroyed.
 */
package com.renneza.ui.mypage

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.api.ApiService
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.RxLogger
import app.language.ToastHelper
import app.marketing.ProgressDialog
import app.ui.ViewBindingProperty2
import app.rx.DisposableBinder
import com.google.android.material.textfield.TextInputLayout
import com.renneza.R
import com.renneza.databinding.FragMypagePassBinding
import com.renneza.rest.model.APIResult
import com.renneza.rest.model.FieldErrorsJson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class PasswordChangeFragment : InjectedFragmentG() {
    /**
     * Both lateinit fields must be assigned before the change button's handler runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toast: ToastHelper

    lateinit var apiService: ApiService

    /**
     * Holds in-flight request subscriptions; clearing it disposes them, which also triggers the
     * progress dialog's doOnDispose dismissal.
     */
    private val disposables2 = CompositeDisposable()

    companion object {
        // Minimum length for the new password, checked by validateNewPass: 7 characters fail, 8
        // pass.
        private const val MIN_PASS_LENGTH = 8
    }

    private val binding by ViewBindingProperty2(this) { FragMypagePassBinding.bind(it) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_mypage_pass, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending password request so its callbacks no longer touch this view after it
        // is gone.
        disposables2.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fields = listOf(
            binding.etCurrentPass,
            binding.etNewPass,
            binding.etRePass
        )

        val editTexts = fields.mapNotNull { it.editText }

        // Every field that has an EditText gets the default typeface and masked input.
        editTexts.forEach { editText ->
            editText.typeface = android.graphics.Typeface.DEFAULT
            editText.transformationMethod = PasswordTransformationMethod()
        }

        // Pressing Done on the confirmation field goes through the same validation and submit path
        // as tapping the button.
        binding.etRePass.editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnChange.performClick()
                true
            } else {
                false
            }
        }

        // Tapping the new-password or confirmation layout re-checks only the current-password
        // field, surfacing that error early.
        binding.etNewPass.setOnClickListener {
            
validateCurrentPass()
        }
        binding.etRePass.setOnClickListener {
            
validateCurrentPass()
        }

        binding.btnChange.setOnClickListener {

            // The validators are collected into a list rather than joined with &&, so all three
            // run and each field shows its own error at the same time.
            val validationResults = listOf(
                validateCurrentPass(),
                validateNewPass(),
                validateRePass()
            )
            
            val isAnyValidationFailed = validationResults.any { !it }
            if (isAnyValidationFailed) {
                return@setOnClickListener
            }

            val disposable = buildPasswordRequest()
                .subscribe(
                    {
                        // A missing server message gives an empty toast, and the screen still
                        // navigates back.
                        apiResult ->
                            toast.showShort(apiResult.message ?: "")
                            navigateBack()
                    },
                    { error ->
                        
                        if (error !is HttpException) {
                            // Because onErrorResumeNext swallows request errors, this branch only
                            // sees errors thrown inside that handler; non-HTTP ones are logged.
                            CrashLogger.logException(error)
                        }
                        
                    }
                )
            
            // Registers the subscription with disposables2, which onDestroyView clears.
            DisposableBinder.bind(disposables2, disposable)
        }

        // Set the title resource for the fragment
        setTitleRes(R.string.label_chang_password)
    }

    private fun buildPasswordRequest(): Observable<APIResult> {
        // The dialog is created here but shown only on subscribe, and dismissed on a result, on an
        // error or on disposal.
        val progress = ProgressDialog.create(requireContext(), null, null)
        // The request body nests the three field values under "user"; a layout without an EditText
        // contributes null.
        val params = mapOf(
            "user" to mapOf(
                "current_password" to getFieldText(binding.etCurrentPass),
                "password" to getFieldText(binding.etNewPass),
                "password_confirmation" to getFieldText(binding.etRePass)
            )
        )

        val disposable = apiService.updatePassword(params)
                    .compose(RxLogger.observableTransformer())
                    .doOnSubscribe { progress.show() }
                    .doOnDispose { progress.dismiss() }
                    .doOnNext { progress.dismiss() }
                    .onErrorResumeNext { error: Throwable ->
                        progress.dismiss()
                        if (error is HttpException) {

                            // When the fragment is no longer added, field errors are skipped and
                            // only the server's overall message is toasted.
                            if (!isAdded) {
                                app.language.ToastHelper.show(
                                    requireContext(),
                                    ErrorUtil.parseErrorBody(error.response(), FieldErrorsJson::class.java)?.message ?: "",
                                    true,
                                    null
                                )
                                return@onErrorResumeNext Observable.empty()
                            }

                            val json = ErrorUtil.parseErrorBody(
                                error.response(),
                                FieldErrorsJson::class.java
                            )
                            if (json != null) {
                                // Each matching field gets its error and requests focus in turn,
                                // so focus ends on the last one: with errors on "current_password"
                                // and "password", the new-password field keeps focus.
                                var anyFieldErrorShown = false

                                findFieldError(json, "current_password")?.let {
                                    binding.etCurrentPass.error = it
                                    binding.etCurrentPass.requestFocus()
                                    anyFieldErrorShown = true
                                }

                                findFieldError(json, "password")?.let {
                                    binding.etNewPass.error = it
                                    binding.etNewPass.requestFocus()
                                    anyFieldErrorShown = true
                                }

                                findFieldError(json, "password_confirmation")?.let {
                                    binding.etRePass.error = it
                                    binding.etRePass.requestFocus()
                                    anyFieldErrorShown = true
                                }

                                // A body with no recognised field errors falls back to its overall
                                // message.
                                if (!anyFieldErrorShown) {
                                    app.language.ToastHelper.show(
                                        requireContext(),
                                        ErrorUtil.parseErrorBody(error.response(), FieldErrorsJson::class.java)?.message ?: "",
                                        true,
                                        null
                                    )
                                }
                            } else {
                                app.language.ToastHelper.show(
                                    requireContext(),
                                    ErrorUtil.parseErrorBody(error.response(), FieldErrorsJson::class.java)?.message ?: "",
                                    true,
                                    null
                                )
                            }
                        } else {
                            // Any non-HTTP failure shows the generic network error string.
                            val msg = getString(R.string.error_network)
                            app.language.ToastHelper.show(
                                requireContext(),
                                msg,
                                true,
                                null
                            )
                        }
                        // Ending with an empty stream completes the chain without emitting, so the
                        // subscriber neither navigates nor sees the error.
                        Observable.empty<APIResult>()
                    }


        return disposable
    }


    private fun findFieldError(json: FieldErrorsJson, field: String): String? {
        // Returns the message of the first entry whose field matches; null when errors is null or
        // nothing matches, e.g. with only a "password" entry, a "current_password" lookup gives
        // null.
        return json.errors?.firstOrNull { it.field == field }?.message
    }

    private fun getFieldText(layout: TextInputLayout): String? =
        layout.editText?.text?.toString()

    private fun validateCurrentPass(): Boolean {
        // Each validator returns false without touching the UI once the fragment is detached.
        if (!isAdded) {
            return false
        }
        val pass = getFieldText(binding.etCurrentPass)
        // Blank counts as empty, so "   " fails.
        return if (pass.isNullOrBlank()) {
            binding.etCurrentPass.error = getString(R.string.password_empty_validation_message)
            false
        } else {
            binding.etCurrentPass.error = null
            true
        }
    }

    private fun validateNewPass(): Boolean {
        if (!isAdded) {
            return false
        }
        // Null becomes "", which fails; only length is checked, so eight spaces pass.
        val pass = getFieldText(binding.etNewPass).orEmpty()
        return if (pass.length < MIN_PASS_LENGTH) {
            binding.etNewPass.error = getString(R.string.password_short_validation_message)
            false
        } else {
            binding.etNewPass.error = null
            true
        }
    }

    private fun validateRePass(): Boolean {
        if (!isAdded) {
            return false
        }
        val pass = getFieldText(binding.etRePass)
        // Compares the two nullable strings by value, so both null counts as a match; length is
        // left to validateNewPass.
        return if (pass != getFieldText(binding.etNewPass)) {
            binding.etRePass.error = getString(R.string.password_matching_validation_message)
            false
        } else {
            binding.etRePass.error = null
            true
        }
    }
}
