/*
 * Drives the growth-class screen by subscribing to repository streams, moving results onto the
 * main-thread scheduler and passing values or errors to the view. Every subscription joins one
 * CompositeDisposable, which onDismiss clears. loadGrowthClassWithMessage runs the purchase and
 * keeps its Disposable so checkPurchase can return early while that chain is live.
 */
package app.growth

import app.language.Schedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.renneza.rest.model.growth_class.GrowthSubclassJson

class GrowthClassPresenter(private val view: GrowthClassView,
                           private val repository: GrowthClassRepository,
                           private val schedulers: Schedulers)
    : GrowthClassView2
{

    // Set only by loadGrowthClassWithMessage and never reset to null, so checkPurchase must test
    // isDisposed rather than null alone.
    private var subscription: Disposable? = null

    private val disposables = CompositeDisposable()

    override fun loadGrowthClassWithMessage() {
        val consumer: (Pair<String, GrowthSubclassJson>) -> Unit = {
            view.showToast(it.first)
            view.showContent()
            view.openSubclass(it.second)
        }
        // The purchase yields one message, which is then paired with every emission of
        // growthClassFlowable, so the consumer can run again whenever the class re-emits.
        val subscribe = repository.observeResultMessage()
                .flatMap { message -> repository.growthClassFlowable.toObservable().map { message to it } }
                .observeOn(schedulers.mainThread)
                .subscribe(consumer, view::showError)

        // addTo returns the same Disposable, so it is both tracked for onDismiss and kept for the
        // guard in checkPurchase.
        subscription = subscribe.addTo(disposables)
    }

    override fun checkPurchase() {
        // Skip while a purchase request is still running
        if (subscription != null && subscription!!.isDisposed.not()) return

        // Checks the first balance against the first class: the class re-emits once it is bought.
        val subscr = Observable.combineLatest(repository.observeCoin(), repository.growthClassFlowable.toObservable()) { myCoin, growthClass ->
            Completable.fromAction {
                // With coin 100, a balance of 150 opens the purchase dialog and a balance of 50
                // opens coin charging; subscribeOn runs both view calls on the main thread.
                if (growthClass.coin <= myCoin) {
                    view.showPurchaseDialog(growthClass.displayCoin)
                } else {
                    view.openCoinCharge()
                }
            }.subscribeOn(schedulers.mainThread)
        }.take(1).flatMapCompletable { it }
                .subscribe({}, view::showError)

        subscr.addTo(disposables)
    }

    override fun navigateBack() {
        view.showConfirmationDialog()
    }

    override fun observeGrowthClass() {
        val consumer: (GrowthSubclassJson) -> Unit = { view.openGrowthClass(it) }
        val subscription = repository.growthClassFlowable
                .observeOn(schedulers.mainThread)
                .subscribe(consumer, view::showError)

        subscription.addTo(disposables)
    }

    override fun refreshGrowthClass() {
        val consumer: (GrowthSubclassJson) -> Unit = { view.openGrowthSubclassContent(it) }
        val subscription = repository.growthClassFlowable
                .toObservable()
                .observeOn(schedulers.mainThread)
                .subscribe(consumer, view::showError)

        subscription.addTo(disposables)
    }

    // Null text fields become empty strings and null lists become empty lists, so the view never
    // gets null; this repeats on each re-emission, so after a purchase setLoading receives true.
    override fun onConfirm() {
        val subscr = repository.growthClassFlowable
                .observeOn(schedulers.mainThread)
                .subscribe({ growthClass ->
                    view.showHeader(growthClass.title ?: "", growthClass.categoryName ?: "",
                            growthClass.ages ?: "", growthClass.displayCoin, growthClass.subtitle ?: "")
                    view.showComponents(growthClass.components ?: emptyList())
                    view.showResources(growthClass.resources ?: emptyList())
                    view.showContents(growthClass.contents ?: emptyList())
                    view.setLoading(growthClass.purchased)
                    view.showRelated(growthClass.related ?: emptyList())
                }, view::showError)

        subscr.addTo(disposables)
    }

    override fun onDismiss() {
        // clear disposes current subscriptions but leaves the composite usable, so later calls can
        // subscribe again.
        disposables.clear()
    }

}
