/*
 * An onboarding step asks whether to allow marketing pushes. Clicks on the enable and skip buttons
 * become true and false, and each one sends the choice to the API off the main thread. On a reply,
 * the step records that it was answered and moves on. A failed call shows an error and leaves the
 * user on this step to try again.
 */
package marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiService
import com.renneza.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.ToastHelper
import app.data.SharedData
import com.renneza.app.App

class MarketingPushFragment : StepFragment() {
    // Nothing injects this dialog, so it takes the app's own instances.
    var schedulers: Schedulers = Schedulers.default
    val toastHelper: ToastHelper by lazy { ToastHelper(requireContext()) }
    var sharedData: SharedData = App.prefFromContext()
    var apiService: ApiService = App.apiFromContext()
    private var clicksDisposable: Disposable? = null

    /**
     * The request runs on the io scheduler and is observed on main. An error is reported, then
     * replaced by an empty stream, so the click subscription stays alive and nothing is emitted.
     */
    private fun updateMarketingSetting(enabled: Boolean) = apiService
            .updateNotificationSetting("marketing", enabled)
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .doOnError { ErrorUtil.handleApiError(requireContext(), it, true) }
            .onErrorResumeNext(Observable.empty())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_marketing_push, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // switchMap drops a request still in flight when a newer click arrives, so only the latest
        // choice can lead to navigation.
        clicksDisposable = view.findViewById<View>(R.id.enable_btn).clicks().map { true }
            .mergeWith(view.findViewById<View>(R.id.skip_btn).clicks().map { false })
            .switchMap { enabled -> updateMarketingSetting(enabled) }
            .subscribe {
                // Stores true whichever button was pressed, so the flag records that this step was
                // answered, not the choice itself.
                sharedData.putBoolean("marketing_push", true)
                gotoNext()
            }
    }

    override fun onDestroyView() {
        // Disposing here stops click handling and pending requests once the view is gone. Nulling
        // the field prevents a second dispose on a later view.
        clicksDisposable?.dispose()
        clicksDisposable = null
        super.onDestroyView()
    }
}
