/*
 * Drives the home screen. It turns AppConfig flags into tab, search and event visibility on
 * MainView, caches play boxes and story boxes from ApiService into the local DAOs, and reacts to
 * PromoCallbacks events by changing view state or navigating. onConfirm is the setup step that
 * starts the loads and subscriptions. All of them go into one CompositeDisposable, which onDismiss
 * clears. Flags in SharedData stop the event tooltip and the growth recommendation from appearing
 * again once they have been handled.
 */
package app.home2

import app.api.ApiService
import app.config.AppConfig
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao
import app.data.AppEvents
import app.data.SharedData
import app.db.TxRunner
import app.entity.MyPlayBoxEntity
import app.entity.StoryBoxEntity
import app.language.CrashLogger
import app.language.RennezaUtil
import app.language.Schedulers
import app.styleable.PlayBoxUtils
import app.ui.applySchedulersToSingle
import app.ui.applySchedulersToObservable
import com.renneza.rest.model.PlayBoxData
import com.renneza.rest.model.StoryBoxesJson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class HomePresenter(
        private val view: MainView,
        private val navigator: NavigationHelper,
        private val playBoxDao: PlayBoxDao,
        private val playDao: PlayDao,
        private val storyDao: StoryDao,
        private val testDao: TestDao,
        private val txRunner: TxRunner,
        private val sharedData: SharedData,
        private val schedulers: Schedulers,
        private val apiService: ApiService,
        private val config: AppConfig
) : PromoCallbacks {
    private val disposables = CompositeDisposable()
    /**
     * Set only after a successful save. A failed or cleared load is therefore retried on the next
     * onConfirm, while a finished one is never fetched again by this presenter.
     */
    private var playBoxesLoaded = false
    private var storiesLoaded = false

    private fun acceptPlayBoxIds(playBoxIds: List<Int>) {
        // Replaces the whole table and stores each id with its list position, e.g. ids [7, 3]
        // become entries with positions 0 and 1.
        playBoxDao.deleteAll()

        playBoxIds.forEachIndexed { index, playBoxId ->
            playBoxDao.insert(MyPlayBoxEntity(null, playBoxId, index))
        }
    }

    private fun acceptStories(json: StoryBoxesJson) {
        storyDao.deleteAll()

        // Each story is stored before its box, and the box keeps its own id, its story's id and
        // the list index as its position.
        json.storyBoxes.forEachIndexed { index, storyBoxJson ->
            storyDao.insertStory(PlayBoxUtils.toStoryEntity(storyBoxJson.story))
            storyDao.insertStoryBox(StoryBoxEntity(storyBoxJson.id, storyBoxJson.story.id, index))
        }
    }

    private fun shouldShowGrowthDialog(): Boolean {
        if (!config.growthClass.isVisible) {
            return false
        }

        val runCount = sharedData.getInt(HomePresenter.SHARED_PREF_KEY_RUN_COUNT, 0)

        // The run count is only read here and is never written by this class. Only exactly 15
        // qualifies, so counts of 14 or 16 return false.
        if (runCount != 15) {
            return false
        }

        val hasShownDialog = sharedData.getBoolean(HomePresenter.SHARED_PREF_KEY_HAS_SHOWN_GROWTH_CLASS_RECOMMEND_DIALOG)

        // onConfirm sets this flag right before showing the dialog, so the dialog appears at most
        // once.
        return !hasShownDialog
    }


    private fun loadPlayBoxes() {
        if (playBoxesLoaded) {
            return
        }

        apiService.getPlayBoxes()
                .subscribeOn(schedulers.ioThread)
                .subscribe({ json ->
                    PlayBoxUtils.savePlayBoxes(json.playBoxes, playBoxDao, playDao, storyDao, testDao)

                    txRunner.runInTransaction {
                        acceptPlayBoxIds(json.playBoxes.map(PlayBoxData::id))
                    }

                    playBoxesLoaded = true
                }, CrashLogger::logException)
                .addTo(disposables)
    }

    private fun loadStoryBoxes() {
        if (storiesLoaded) {
            return
        }

        apiService.getStoryBoxes()
                .subscribeOn(schedulers.ioThread)
                .subscribe({ json ->
                    txRunner.runInTransaction {
                        acceptStories(json)
                    }

                    storiesLoaded = true
                }, CrashLogger::logException)
                .addTo(disposables)
    }

    override fun onClose() {
        navigator.openSearch()
    }

    override fun onNext() {
        view.hideCart()
        view.showAlert()
        view.hideGrowthRecommend()
    }

    override fun onConfirm() {
        if (config.intro.isEnabled && !sharedData.getBoolean("marketing_push")) {
            view.showMarketingPush()
        }

        loadPlayBoxes()
        loadStoryBoxes()

        if (config.packageSection.isEnabled) {
            view.showFourthTab()
            view.showEvent()

            val showEventTooltip = sharedData.getBoolean(SHARED_PREF_KEY_SHOW_EVENT_TOOLTIP)
            // The tooltip keeps appearing on each onConfirm until onPause or onWait stores true
            // under this key.
            if (!showEventTooltip) {
                view.showTooltip()
            }

            // Errors become an empty stream, so a failed fetch leaves the badge unchanged. The
            // count is delivered on the main thread.
            RennezaUtil.fetchUserData(true)
                    .map { it.cartItemsCount }
                    .observeOn(schedulers.mainThread)
                    .onErrorResumeNext(Observable.empty())
                    .subscribe { cartItemsCount -> view.setBadgeCount(cartItemsCount) }
                    .addTo(disposables)
        } else {
            view.hideFourthTab()
            view.hideEvent()
        }

        if (config.growthClass.isVisible) {
            view.showSecondTab()
        } else {
            view.hideSecondTab()
        }

        if (config.search.isEnabled) {
            view.showSearch()
        } else {
            view.hideSearch()
        }

        if (shouldShowGrowthDialog()) {
            sharedData.putBoolean(SHARED_PREF_KEY_HAS_SHOWN_GROWTH_CLASS_RECOMMEND_DIALOG, true)
            view.showGrowthRecommend()
        }

        // MainTab events posted to AppEvents select the tab by its resId. Errors are ignored.
        AppEvents.observe().ofType(MainTab::class.java)
                .applySchedulersToObservable(schedulers)
                .map { it.resId }
                .subscribe(
                        { id -> view.selectTab(id) },
                        {})
                .addTo(disposables)
    }

    override fun onSkip() {

    }

    override fun onShow() {
        navigator.openWebPage()
    }

    override fun onPause() {
        // onWait sets the same key. This method also opens the events screen.
        sharedData.putBoolean(SHARED_PREF_KEY_SHOW_EVENT_TOOLTIP, true)

        navigator.openEvents()

        view.hideTooltip()
    }

    override fun onWait() {
        sharedData.putBoolean(SHARED_PREF_KEY_SHOW_EVENT_TOOLTIP, true)
        view.hideTooltip()
    }

    override fun onReset() {
        // Makes the same three calls as onNext, which is roughly the reverse of onStart.
        view.hideCart()
        view.showAlert()
        view.hideGrowthRecommend()
    }

    override fun onRetry() {
        navigator.openNotifications()
    }

    override fun onStart() {
        // The cart is shown only when the package section is enabled, but the alert is hidden
        // either way.
        if (config.packageSection.isEnabled) {
            view.showCart()
        }
        view.hideAlert()
    }

    override fun onDismiss() {
        // clear disposes every pending load and subscription but keeps the composite usable, so a
        // later onConfirm can subscribe again.
        disposables.clear()
    }

    companion object {
        const val SHARED_PREF_KEY_RUN_COUNT = "run_count"
        const val SHARED_PREF_KEY_SHOW_EVENT_TOOLTIP = "show_event_tooltip"
        /**
         * Despite the key's name, the value stored under it records that the dialog has already
         * been shown.
         */
        const val SHARED_PREF_KEY_HAS_SHOWN_GROWTH_CLASS_RECOMMEND_DIALOG = "show_growth_class_recommend_dialog"
    }
}
