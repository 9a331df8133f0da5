/*
 * Registers and unregisters this device's Firebase Cloud Messaging token with the backend.
 * register checks for Play services, then registerMobileKey wraps the asynchronous Firebase token
 * task in an Rx Single, sends the token to apiService.createMobileKey, creates notification
 * channels on Android O and later, and stores the returned key id in sharedData under
 * "gcm_mobile_key". unregister reads that same stored id to delete the key on the server and
 * clears it when the delete succeeds. That stored id is the only state shared between the two
 * paths.
 */
package com.renneza.gcm

import android.content.Context
import android.os.Build
import android.util.Log
import app.api.ApiService
import app.language.CrashLogger
import app.language.ErrorUtil
import app.language.RxLogger
import app.language.retryWith
import app.data.SharedData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.renneza.rest.model.FieldErrorsJson
import io.reactivex.Single
import io.reactivex.SingleEmitter
import retrofit2.HttpException

class GcmHelper(private val sharedData: SharedData, private val apiService: ApiService) {

    companion object {
        private const val TAG = "GcmHelper"
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status returns false after a log
     * line.
     */
    private fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (status != ConnectionResult.SUCCESS) {
            Log.i(TAG, "This device is not supported.")
            return false
        }
        return true
    }

    /**
     * Single.create runs fetchToken on each subscription, so any resubscription asks Firebase for
     * the token again.
     */
    private fun createTokenSource(): Single<String> {
        return Single.create { emitter -> fetchToken(emitter) }
    }

    private fun fetchToken(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            handleTokenTask(emitter, it)
        }
    }

    /**
     * A failed task passes on its own exception, or a generic RuntimeException when it carries
     * none, so the Single ends in either success or error.
     */
    private fun handleTokenTask(emitter: SingleEmitter<String>, it: Task<String>) {
        if (!it.isSuccessful) {
            emitter.onError(it.exception
                    ?: RuntimeException("Fetching FCM registration token failed"))
            return
        }

        val token = it.result
        emitter.onSuccess(token)
    }

    /**
     * When Play services are missing no key is registered or stored, so a later unregister finds
     * -1 and makes no request.
     */
    fun register(context: Context) {
        Log.d(TAG, "registerGcm...")
        // Need to check google play services is available or not?
        if (isPlayServicesAvailable(context)) {
            registerMobileKey(context)
        } else {
            Log.w(TAG, "playService is unavailable")
        }
    }

    /**
     * -1 means no key is stored (no Play services, or registering failed): no request is made and
     * callback runs at once, so a logout still forgets the sign-in.
     */
    fun unregister(callback: () -> Unit) {
        val key = sharedData.getInt("gcm_mobile_key", -1)
        Log.d(TAG, "unregisterGcm $key")
        if (key != -1) {
            apiService.deleteMobileKey(key)
                    .compose(RxLogger.singleTransformer())
                    .subscribe({
                        Log.d(TAG, "mobile key unregistered: $key")
                        // The stored id is removed only after the server confirms the delete; on
                        // failure it stays stored, and the callback still runs in both cases.
                        sharedData.remove("gcm_mobile_key")
                        callback()
                    }) { throwable ->
                        CrashLogger.logDebug(TAG, "failed to unregister mobile key: $key")
                        CrashLogger.logException(throwable)
                        callback()
                    }
        } else callback()
    }

    fun registerMobileKey(context: Context) {
        // doOnError sits before flatMap, so it logs only token-fetch failures, not server errors
        // from createMobileKey.
        createTokenSource().retryWith()
                .compose(RxLogger.singleTransformer())
                .doOnError { throwable -> CrashLogger.logError(TAG, "failed to get gcm token", throwable) }
                .flatMap { token ->
                    Log.i(TAG, "updateGcm: $token")
                    apiService.createMobileKey("gcm", token).compose(RxLogger.singleTransformer())
                }
                .doOnSuccess {
                    // Channels are created only after the server returns a key; re-creating an
                    // existing channel id does not add a duplicate channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationType.createChannels(context)
                    }
                }
                .subscribe({ mobileKeyJson ->
                    sharedData.putInt("gcm_mobile_key", mobileKeyJson.mobile_key.id)
                    Log.d(TAG, "mobile key registered: $mobileKeyJson")
                }) { throwable ->
                    if (throwable is HttpException) {
                        // The error body is parsed as FieldErrorsJson; if that yields null, an
                        // empty message is logged.
                        val fieldError = ErrorUtil.parseErrorBody(throwable.response(), FieldErrorsJson::class.java)
                        val message = fieldError?.message ?: ""
                        // A 422 is logged only as a warning, while every other HTTP status goes to
                        // CrashLogger as an error.
                        if (throwable.code() == 422) {
                            Log.w(TAG, message, throwable)
                        } else {
                            CrashLogger.logError(TAG, message, throwable)
                        }
                    } else {
                        // Token-fetch failures already logged by doOnError also arrive here and
                        // are logged a second time under this message.
                        CrashLogger.logError(TAG, "failed to register gcm token", throwable)
                    }
                }
    }
}
