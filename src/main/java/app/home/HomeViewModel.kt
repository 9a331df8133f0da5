/*
 * Builds the home screen as one flat list of feed items and publishes it through LiveData. All
 * content lives in a single mutable HomeState, whose fields start as placeholder lists. Loaders
 * run in viewModelScope, write their results into that state and then call publishFeed, which
 * rebuilds the whole list from scratch. The init block starts watching the user's kids, the
 * coach-mark check and the notice. The feed, and only after it has loaded the other sections, are
 * fetched on demand: buildFeedList places a LazyHintItem for each unloaded section, and
 * loadLazyHint maps that hint's ContentType to its loader. A change in the kid list replaces the
 * whole state, which brings the hints back and so restarts loading.
 */
package app.home

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.api.AppApi
import app.config.AppConfig
import app.feed.BannerItem
import app.feed.BottomBannersItem
import app.feed.CardNewsItem
import app.feed.CommentLikeItem
import app.feed.CardNewsListItem
import app.feed.CommentLikesItem
import app.feed.ContentHeaderItem
import app.feed.ContentMoreItem
import app.feed.ContentType
import app.feed.DiffableItem
import app.feed.DividerItem
import app.feed.EmptyFeedItem
import app.feed.EmptyFeedNoAgeItem
import app.feed.FeedMapper
import app.feed.KidListItem
import app.feed.LazyHintItem
import app.feed.NativeAdEventItem
import app.feed.NativeAdPackageItem
import app.feed.NoticeItem
import app.feed.EmptyContent
import app.feed.Printable
import app.feed.SavedPlaysListItem
import app.feed.StoryItem
import app.feed.TestItem
import app.feed.TitledItem
import app.feed.TodayOfferListItem
import app.feed.TopBannersItem
import app.language.CrashLogger
import app.language.RxLogger
import app.language.SiteUrlBuilder
import app.model.User
import app.ui.copyToList
import app.user.data.GetUserUseCase
import com.renneza.rest.model.FeedNativeAd
import com.renneza.rest.model.PopupJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Silences lint for Rx results that are not used, such as the subscription in onBannerClick.
 */
@SuppressLint("CheckResult")
class HomeViewModel(
        private val appConfig: AppConfig,
        private val getUserUseCase: GetUserUseCase,
        private val homeRepository: HomeRepository,
        private val legacyApiService: AppApi,
        private val apiService: ApiService
) : ViewModel() {
    /**
     * The starting state has pageSize 0 and placeholder lists, so the screen shows skeleton rows
     * until the loaders replace them.
     */
    private var state = HomeState(
            topBanners = TopBannersItem(),
            notice = null,
            kidList = KidListItem(),
            bottomBanners = BottomBannersItem()
    )
    /**
     * Seeded with the starting state's list so an observer gets placeholders right away, before
     * any request returns.
     */
    private val feedLiveData = MutableLiveData<List<DiffableItem>>(state.buildFeedList())
    /**
     * Written only by updateBanners, once per successful banner response, separately from the feed
     * list.
     */
    private val popupLiveData = MutableLiveData<PopupJson>()
    /**
     * Carries no data; a value here only signals that the coach mark should be shown.
     */
    private val coachMarkEvent = MutableLiveData<Any>()

    /**
     * Each call launches its own coroutine, so the three requests run concurrently and finish in
     * any order; each one republishes the feed when it lands.
     */
    init {
        updateKids()
        checkCoachMark()
        updateNotice()
    }

    /**
     * The id is the negated index, so index 3 gives -3.
     */
    private fun buildCardNewsPlaceholder(itemId: Int) = CardNewsItem(-itemId, "", "", "")

    /**
     * Same negated-index id scheme as the card news placeholders, with empty text, zero and false
     * for the other fields.
     */
    private fun buildStoryPlaceholder(itemId: Int) = CommentLikeItem(-itemId, "", "", "", "", 0, false)

    /**
     * Does nothing when no notice is set. The dismissed text is stored so that updateNotice later
     * marks the same text as closed (open is false when text equals the stored text).
     */
    fun dismissNotice() {
        state.notice?.let {
            state.notice = it.copy(open = false)
            publishFeed()
            homeRepository.setLastNoticeText(it.text)
        }
    }

    fun getCoachMarkLiveData(): LiveData<Any> = coachMarkEvent

    fun getFeedLiveData(): LiveData<List<DiffableItem>> = feedLiveData

    fun getPopupLiveData(): LiveData<PopupJson> = popupLiveData

    /**
     * The when is an expression returning the loader's Job, so it has to cover each ContentType.
     * Every branch starts a new coroutine even if that section is already loading.
     */
    fun loadLazyHint(lazyHintType: ContentType): Job {
        return when (lazyHintType) {
            ContentType.FEED -> loadFeed()
            ContentType.CARD_NEWS -> loadCardNews()
            ContentType.COMMENT_LIKES -> loadLikes()
            ContentType.GROWTH_CLASS -> loadGrowthClass()
            ContentType.NATIVE_AD -> loadNativeAd()
            ContentType.COMMENT_PLAYS -> loadCommentPlays()
            ContentType.COMMENT_STORIES -> loadCommentStories()
            ContentType.RECENT_STORIES -> loadRecentStories()
            ContentType.POPULAR_STORIES -> loadPopularStories()
            ContentType.SAVED_PLAYS -> loadSavedPlays()
            ContentType.BEST_STORIES -> loadBestStories()
        }
    }

    /**
     * Fire-and-forget click report; both the result and any error are discarded.
     */
    fun onBannerClick(bannerItem: BannerItem) {
        apiService.postBannerImpressions(listOf(bannerItem.id), "click").subscribe({ }, { })
    }

    /**
     * Marks the card news block as loading at pos and republishes so the UI reacts at once.
     * loadCardNews then replaces the whole CardNewsListItem with data fetched from pos.
     */
    fun onCardNewsClosed(pos: Int) {
        state.cardNews = state.cardNews.copy(pos, loading = true)
        publishFeed()
        loadCardNews(pos)
    }

    /**
     * Paging is guarded inside loadFeedMore, so repeated scroll callbacks are harmless.
     */
    fun onScrolledToEnd() {
        loadFeedMore()
    }

    /**
     * Rebuilds the kid strip from the user. feedKidAge is stored as pageSize, which later serves
     * both as the request argument of most loaders and as the age parameter of the section URLs.
     */
    private fun applyKidSelection(user: User) {
        state.kidList = KidListItem(user.kids.map {
            KidListItem.Kid(
                    it.kidId,
                    it.profileImageUrl,
                    it.fullname,
                    it.daysOld.toString()
            )
        })
        state.pageSize = user.feedKidAge
        publishFeed()
    }

    /**
     * The flag is saved before the event is emitted, so the coach mark is signalled at most once
     * across launches unless the repository is reset.
     */
    private fun checkCoachMark(): Job = viewModelScope.launch {
        val isShown = homeRepository.isCoachMarkShown()
        if (!isShown) {
            homeRepository.setCoachMarkShown(true)
            coachMarkEvent.value = Any()
        }
    }

    /**
     * The third FeedMapper argument is true for all but the last item; with 3 stories it is true,
     * true, false. bestStoriesLoading is set only on success, so after a failure the lazy hint
     * stays in the list.
     */
    private fun loadBestStories(): Job = viewModelScope.launch {
        runCatching { homeRepository.getBestStories() }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { best ->
                    val stories = best.items.copyToList()
                    state.bestStories = stories.mapIndexed { i, v ->
                        FeedMapper.story(v, i, i < stories.size - 1)
                    }
                    state.bestStoriesLoading = true
                    publishFeed()
                }
    }

    /**
     * The default from is read from state.pageSize when the call starts. Unlike most loaders, this
     * one sets the loaded flag on failure too, storing an empty list. buildFeedList then drops the
     * card news header, block and divider instead of leaving a hint.
     */
    private fun loadCardNews(from: Int = state.pageSize): Job = viewModelScope.launch {
        runCatching { homeRepository.getCardNews(from) }
                .onFailure {
                    CrashLogger.logException(it)
                    // Keeps from as the position and sets the last flag to false, so the failed
                    // block no longer shows as loading.
                    state.cardNews = CardNewsListItem(from, emptyList(), false)
                }
                .onSuccess { news ->
                    state.cardNews = FeedMapper.cardNews(news, from)
                }
        state.cardNewsLoaded = true
        publishFeed()
    }

    /**
     * On failure the loaded flag stays false, so the COMMENT_PLAYS lazy hint remains in the list.
     */
    private fun loadCommentPlays(): Job = viewModelScope.launch {
        runCatching { homeRepository.getPlays(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { commentPlays ->
                    val plays = commentPlays.items.copyToList()
                    state.commentPlays = plays.mapIndexed { i, v ->
                        FeedMapper.play(v, i, i < plays.size - 1)
                    }
                    state.commentPlaysLoaded = true
                    publishFeed()
                }
    }

    /**
     * Same pattern as loadCommentPlays: the last item gets false as its third argument, and the
     * loaded flag is set only on success.
     */
    private fun loadCommentStories(): Job = viewModelScope.launch {
        runCatching { homeRepository.getStories(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { commentStories ->
                    val stories = commentStories.items.copyToList()
                    state.commentStories = stories.mapIndexed { i, v ->
                        FeedMapper.commentStory(v, i, i < stories.size - 1)
                    }
                    state.commentStoriesLoaded = true
                    publishFeed()
                }
    }

    /**
     * Loads the first page of the main feed for the kid flagged with feed. If no kid has that
     * flag, the error is logged and -1 is sent as days_old. If anything fails, feedLoaded stays
     * false, so the FEED hint remains and none of the other lazy hints, all gated on feedLoaded,
     * appear.
     */
    private fun loadFeed(): Job = viewModelScope.launch {
        runCatching {
            // first() takes one user snapshot; it does not keep observing like updateKids does.
            val user = getUserUseCase().first()
            val selectedKid = user.kids.firstOrNull { it.feed }
            val daysOld = if (selectedKid != null) {
                selectedKid.daysOld
            } else {
                CrashLogger.logError(
                        "Home",
                        "invalid days_old ${user.selectedKidId} / ${user.kids}",
                        RuntimeException("Invalid feed days_old")
                )
                -1
            }
            homeRepository.getHome(daysOld)
        }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { response ->
                    state.feedLoaded = true
                    // The paging cursor is the daysOld of the first returned item. An empty or
                    // null page keeps the previous cursor.
                    state.daysOld = response.items?.firstOrNull()?.daysOld ?: state.daysOld
                    // An empty page ends paging: hasMore false removes the feed's "more" item and
                    // makes loadFeedMore return early.
                    state.hasMore = response.items.orEmpty().isNotEmpty()

                    val items = response.items.copyToList()
                    // Replaces the whole list, which also discards the placeholder rows.
                    state.feedList = items.map { FeedMapper.feed(it) }
                    publishFeed()
                }
    }

    /**
     * Loads the next page below the current cursor. If the last page began at daysOld 120, the
     * request asks for 119, and the cursor then moves to the first daysOld of the new page.
     */
    private fun loadFeedMore(): Job = viewModelScope.launch {
        // Both conditions return early: the end was reached, or a page request is already running.
        if (!state.hasMore || state.fetchingMore) return@launch
        // Set before the request so the guard above rejects overlapping calls; it is cleared
        // when the request succeeds or fails.
        state.fetchingMore = true
        val daysOld = state.daysOld
        // daysOld was captured before suspending, so the request uses the cursor as it stood when
        // this call began.
        runCatching { homeRepository.getHome(daysOld - 1) }
                .onFailure {
                    CrashLogger.logException(it)
                    state.fetchingMore = false
                }
                .onSuccess { response ->
                    state.daysOld = response.items?.firstOrNull()?.daysOld ?: state.daysOld
                    state.hasMore = response.items.orEmpty().isNotEmpty()
                    val items = response.items.copyToList()
                    // Appends to the existing list; a page whose items repeat earlier ones is
                    // appended as is.
                    state.feedList += items.map { FeedMapper.feed(it) }
                    publishFeed()
                    // Cleared only after publishing, so a scroll-to-end raised while the list
                    // updates is still rejected by the guard.
                    state.fetchingMore = false
                }
    }

    /**
     * pageSize is passed as both of the first two arguments. At most 3 classes are kept.
     */
    private fun loadGrowthClass(): Job = viewModelScope.launch {
        runCatching { legacyApiService.getGrowthClassList(state.pageSize, state.pageSize, "by_popularity") }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { growth ->
                    state.growthClass = growth.growthClasses
                            .copyToList()
                            .take(3)
                            .mapIndexed { i, v -> FeedMapper.growthClass(v, i) }
                    // Set only on success; after a failure the GROWTH_CLASS hint remains.
                    state.growthLoaded = true
                    publishFeed()
                }
    }

    /**
     * Like loadCardNews, this marks the section loaded even on failure. The empty CommentLikesItem
     * makes buildFeedList hide its header, block and divider.
     */
    private fun loadLikes(): Job = viewModelScope.launch {
        runCatching { homeRepository.getCommentLikes() }
                .onFailure {
                    CrashLogger.logException(it)
                    state.commentLikes = CommentLikesItem(emptyList(), false)
                }
                .onSuccess { likes ->
                    state.commentLikes = FeedMapper.commentLikes(likes)
                }
        state.commentLikesLoaded = true
        publishFeed()
    }

    /**
     * nativeAdLoaded is set as soon as a response arrives, even when data is null, so the hint
     * disappears and the ad slot stays null.
     */
    private fun loadNativeAd(): Job = viewModelScope.launch {
        runCatching { legacyApiService.getNativeAd(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { response ->
                    state.nativeAdLoaded = true
                    response.data?.let { data ->
                        val packages = data.packages.copyToList()
                        val events = data.events.copyToList()
                        // PACKAGES with at least one package gives a package carousel, and EVENTS
                        // with at least one event shows only the first event. Any other case
                        // stores null, which removes the ad and its divider from the list.
                        state.nativeAd = when {
                            data.type == FeedNativeAd.Type.PACKAGES && packages.isNotEmpty() -> NativeAdPackageItem(
                                    data.id,
                                    data.title.orEmpty(),
                                    packages.map { p ->
                                        NativeAdPackageItem.PackageItem2(
                                                p.id,
                                                p.image_url.orEmpty(),
                                                p.title.orEmpty(),
                                                p.display_discount_rate.orEmpty(),
                                                p.display_sales_price.orEmpty()
                                        )
                                    }
                            )
                            // title, imageUrl and url here are read from the first event through
                            // run's receiver.
                            data.type == FeedNativeAd.Type.EVENTS && events.isNotEmpty() -> events.first().run {
                                NativeAdEventItem(data.id, title, imageUrl, url)
                            }
                            else -> null
                        }
                    }
                    publishFeed()
                }
    }

    /**
     * Same success-only pattern as the other story loaders, with the last item getting false as
     * its third argument.
     */
    private fun loadPopularStories(): Job = viewModelScope.launch {
        runCatching { homeRepository.getPopularStories(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { populars ->
                    val stories = populars.items.copyToList()
                    state.popularStories = stories.mapIndexed { i, v ->
                        FeedMapper.popularStory(v, i, i < stories.size - 1)
                    }
                    state.popularLoaded = true
                    publishFeed()
                }
    }

    /**
     * This request takes no pageSize argument, unlike the other story loaders.
     */
    private fun loadRecentStories(): Job = viewModelScope.launch {
        runCatching { homeRepository.getRecentStories() }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { recentStories ->
                    val stories = recentStories.items.copyToList()
                    state.recentStories = stories.mapIndexed { i, v ->
                        FeedMapper.recentStory(v, i, i < stories.size - 1)
                    }
                    state.recentStoriesLoaded = true
                    publishFeed()
                }
    }

    /**
     * All plays are mapped without index or last-item flag; the section hides only when savedPlays
     * is empty.
     */
    private fun loadSavedPlays(): Job = viewModelScope.launch {
        runCatching { homeRepository.getSavedPlays(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { savedPlays ->
                    val plays = savedPlays.items.copyToList()
                    state.savedPlays = SavedPlaysListItem(plays.map { FeedMapper.savedPlay(it) })
                    state.savedPlaysLoaded = true
                    publishFeed()
                }
    }

    /**
     * Builds a new list on every call rather than patching the old one. LiveData.setValue must run
     * on the main thread, which holds here because viewModelScope launches on the main dispatcher.
     */
    private fun publishFeed() {
        feedLiveData.value = state.buildFeedList()
    }

    /**
     * Skips the request for an empty list and removes duplicate ids. Results and errors are
     * discarded after passing through RxLogger's transformer.
     */
    private fun trackViews(ids: List<Int>) {
        if (ids.isNotEmpty()) {
            apiService
                    .postBannerImpressions(ids.distinct(), "view")
                    .compose(RxLogger.singleTransformer())
                    .subscribe({ }, { })
        }
    }

    /**
     * A response without feedBanner leaves banners and popups unchanged and skips publishing.
     */
    private fun updateBanners(): Job = viewModelScope.launch {
        runCatching { homeRepository.getBanners(state.pageSize) }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { banners ->
                    val feedBanner = banners.feedBanner ?: return@onSuccess
                    val topList = feedBanner.topBanners.copyToList()
                    val bottomList = feedBanner.bottomBanners.copyToList()
                    val closeList = feedBanner.closePopups.copyToList()
                    val openList = feedBanner.openPopups.copyToList()
                    // The existing item's position is carried over and only its banners are
                    // replaced.
                    state.topBanners = TopBannersItem(
                            state.topBanners.position,
                            topList.map { FeedMapper.banner(it) }
                    )
                    state.bottomBanners = BottomBannersItem(
                            state.bottomBanners.position,
                            bottomList.map { FeedMapper.banner(it) }
                    )

                    // Popups go out on their own LiveData before the feed is republished.
                    popupLiveData.value = PopupJson(PopupJson.ItemJson(
                            closeList.map { FeedMapper.popup(it) },
                            openList.map { FeedMapper.popup(it) }
                    ))

                    // Top and bottom banner ids are reported together as one view event.
                    trackViews(topList.map { it.id } + bottomList.map { it.id })
                    publishFeed()
                }
    }

    /**
     * Collects the user flow for as long as viewModelScope lives. distinctUntilChangedBy means
     * only a change in the kids list, not other user fields, triggers a reset.
     */
    private fun updateKids(): Job = viewModelScope.launch {
        // The catch covers only obtaining the flow, not errors raised later during collect.
        runCatching { getUserUseCase() }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { userFlow ->
                    userFlow
                            .distinctUntilChangedBy { it.kids }
                            .collect { user ->
                                // a changed kid selection starts the feed over
                                state = HomeState(
                                        topBanners = TopBannersItem(),
                                        notice = state.notice,
                                        kidList = KidListItem(),
                                        bottomBanners = BottomBannersItem()
                                )
                                // The fresh state has feedLoaded false, so its FEED hint comes
                                // back and the feed is loaded again for the new selection.
                                applyKidSelection(user)
                                // Banners and today's offer are refetched because the reset
                                // replaced them with empty items.
                                updateBanners()
                                updateTodayOffer()
                            }
                }
    }

    /**
     * Blank or null text leaves the notice unset. Otherwise the notice is open only when the text
     * differs from the last dismissed text, so a new message reopens it.
     */
    private fun updateNotice(): Job = viewModelScope.launch {
        runCatching { homeRepository.getNoticeText() }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { text ->
                    if (!text.isNullOrBlank()) {
                        val lastText = homeRepository.getLastNoticeText()
                        state.notice = NoticeItem(text != lastText, text)
                        publishFeed()
                    }
                }
    }

    /**
     * When the feature is off, no request is made and todayOffer stays null, so the section never
     * appears.
     */
    private fun updateTodayOffer(): Job = viewModelScope.launch {
        if (!appConfig.features.isTodayOfferEnabled) return@launch
        runCatching { homeRepository.getTodayOffer() }
                .onFailure { CrashLogger.logException(it) }
                .onSuccess { offer ->
                    offer.data?.let { data ->
                        state.todayOffer = TodayOfferListItem(
                                data.title.orEmpty(),
                                data.bottomBanners.copyToList().filterNotNull().map {
                                    TodayOfferListItem.TodayOfferContent(
                                            it.id,
                                            it.imageUrl.orEmpty(),
                                            it.title.orEmpty(),
                                            it.discountRate.orEmpty(),
                                            it.salesPrice.orEmpty(),
                                            it.originalPrice.orEmpty()
                                    )
                                }
                        )
                        // Publishes only when the response has data; a null data changes nothing.
                        publishFeed()
                    }
                }
    }

    // Content of the home screen; the *Loaded flags mark which lazy sections were fetched.
    private inner class HomeState(
            var pageSize: Int = 0,
            var topBanners: TopBannersItem,
            var notice: NoticeItem?,
            var todayOffer: TodayOfferListItem? = null,
            var kidList: KidListItem,
            var feedLoaded: Boolean = false,
            var feedList: List<DiffableItem> = EmptyContent.createList(7, 102),
            var bottomBanners: BottomBannersItem,
            var growthLoaded: Boolean = false,
            var growthClass: List<DiffableItem> = EmptyContent.createList(3, 102),
            var cardNewsLoaded: Boolean = false,
            var cardNews: CardNewsListItem = CardNewsListItem(null, List(6) { buildCardNewsPlaceholder(it) }, true),
            var commentLikesLoaded: Boolean = false,
            var commentLikes: CommentLikesItem = CommentLikesItem(List(36) { buildStoryPlaceholder(it) }, true),
            var nativeAdLoaded: Boolean = false,
            var nativeAd: TitledItem? = null,
            var commentPlaysLoaded: Boolean = false,
            var commentPlays: List<DiffableItem> = EmptyContent.createList(5, 77),
            var commentStoriesLoaded: Boolean = false,
            var commentStories: List<DiffableItem> = EmptyContent.createList(5, 77),
            var recentStoriesLoaded: Boolean = false,
            var recentStories: List<DiffableItem> = EmptyContent.createList(3, 131),
            var popularLoaded: Boolean = false,
            var popularStories: List<DiffableItem> = EmptyContent.createList(5, 77),
            var savedPlaysLoaded: Boolean = false,
            var savedPlays: SavedPlaysListItem = SavedPlaysListItem(List(4) { SavedPlaysListItem.Play("", "", "") }),
            var bestStoriesLoading: Boolean = false,
            var bestStories: List<DiffableItem> = EmptyContent.createList(4, 77)
    ) {
        // These live outside the constructor, so they are reset only when a new HomeState replaces
        // the old one. daysOld is the paging cursor, hasMore ends paging, and fetchingMore blocks
        // overlapping page loads.
        var daysOld: Int = 0
        var hasMore: Boolean = true
        var fetchingMore: Boolean = false

        // pageSize is passed as the age parameter of the link.
        fun printablesItem() = Printable(buildAgeUrl("plays/printables", pageSize))

        fun storiesItem() = StoryItem(buildAgeUrl("stories", pageSize))

        fun testsItem() = TestItem(buildAgeUrl("tests", pageSize))

        // The order of entries is the on-screen order. Nulls are dropped by listOfNotNull and list
        // sections are spread in with the spread operator.
        fun buildFeedList(): List<DiffableItem> {
            // Most sections hide their header when their list is empty. Card news and comment
            // likes hide only when loaded and empty, so their placeholders show while loading.
            // Every section hint except the feed's waits for feedLoaded, so those sections are
            // requested only after the feed. The saved plays header shows pageSize minus one, e.g.
            // 5 gives "4", and an empty string when pageSize is 0. The feed shows EmptyFeedItem
            // when pageSize is positive and EmptyFeedNoAgeItem when it is 0.
            return listOfNotNull<DiffableItem>(
                    if (topBanners.isEmpty()) null else topBanners,
                    todayOffer?.takeIf { it.contents.isNotEmpty() },
                    notice?.takeIf { !it.text.isBlank() },
                    if (kidList.isEmpty()) null else kidList,
                    if (feedLoaded) null else LazyHintItem(ContentType.FEED),
                    ContentHeaderItem(ContentType.FEED),
                    if (feedList.isEmpty()) (if (pageSize > 0) EmptyFeedItem else EmptyFeedNoAgeItem) else null,
                    *feedList.toTypedArray(),
                    if (feedList.isNotEmpty() && hasMore) ContentMoreItem(ContentType.FEED) else null,
                    DividerItem,

                    if (feedLoaded && !nativeAdLoaded) LazyHintItem(ContentType.NATIVE_AD) else null,

                    if (feedLoaded && !cardNewsLoaded) LazyHintItem(ContentType.CARD_NEWS) else null,
                    if (cardNewsLoaded && cardNews.items.isEmpty()) null else ContentHeaderItem(ContentType.CARD_NEWS),
                    if (cardNewsLoaded && cardNews.items.isEmpty()) null else cardNews,
                    if (cardNewsLoaded && cardNews.items.isEmpty()) null else DividerItem,

                    if (feedLoaded && !commentLikesLoaded) LazyHintItem(ContentType.COMMENT_LIKES) else null,
                    if (commentLikesLoaded && commentLikes.items.isEmpty()) null else ContentHeaderItem(ContentType.COMMENT_LIKES),
                    if (commentLikesLoaded && commentLikes.items.isEmpty()) null else commentLikes,
                    if (commentLikesLoaded && commentLikes.items.isEmpty()) null else DividerItem,

                    if (feedLoaded && !growthLoaded) LazyHintItem(ContentType.GROWTH_CLASS) else null,
                    if (growthClass.isEmpty()) null else ContentHeaderItem(ContentType.GROWTH_CLASS, count = growthClass.size),
                    *growthClass.toTypedArray(),
                    if (growthClass.isEmpty()) null else ContentMoreItem(ContentType.GROWTH_CLASS),
                    if (growthClass.isNotEmpty()) DividerItem else null,

                    if (nativeAd !is NativeAdEventItem) null else ContentHeaderItem(ContentType.NATIVE_AD),
                    nativeAd,
                    if (nativeAd != null) DividerItem else null,

                    if (feedLoaded && !commentPlaysLoaded) LazyHintItem(ContentType.COMMENT_PLAYS) else null,
                    if (commentPlays.isEmpty()) null else ContentHeaderItem(ContentType.COMMENT_PLAYS, count = commentPlays.size),
                    *commentPlays.toTypedArray(),
                    if (commentPlays.isEmpty()) null else ContentMoreItem(ContentType.COMMENT_PLAYS, pageSize),
                    if (commentPlays.isNotEmpty()) DividerItem else null,

                    if (feedLoaded && !commentStoriesLoaded) LazyHintItem(ContentType.COMMENT_STORIES) else null,
                    if (commentStories.isEmpty()) null else ContentHeaderItem(ContentType.COMMENT_STORIES, count = commentStories.size),
                    *commentStories.toTypedArray(),
                    if (commentStories.isEmpty()) null else ContentMoreItem(ContentType.COMMENT_STORIES, pageSize),
                    if (commentStories.isNotEmpty()) DividerItem else null,

                    if (feedLoaded && !recentStoriesLoaded) LazyHintItem(ContentType.RECENT_STORIES) else null,
                    if (recentStories.isEmpty()) null else ContentHeaderItem(ContentType.RECENT_STORIES),
                    *recentStories.toTypedArray(),
                    if (recentStories.isEmpty()) null else ContentMoreItem(ContentType.RECENT_STORIES, pageSize),
                    printablesItem(),
                    DividerItem,

                    if (feedLoaded && !popularLoaded) LazyHintItem(ContentType.POPULAR_STORIES) else null,
                    if (popularStories.isEmpty()) null else ContentHeaderItem(ContentType.POPULAR_STORIES, count = popularStories.size),
                    *popularStories.toTypedArray(),
                    if (popularStories.isEmpty()) null else ContentMoreItem(ContentType.POPULAR_STORIES, pageSize),
                    if (appConfig.features.isTestsEnabled) testsItem() else null,
                    DividerItem,

                    if (feedLoaded && !savedPlaysLoaded) LazyHintItem(ContentType.SAVED_PLAYS) else null,
                    if (savedPlays.isEmpty()) null else ContentHeaderItem(
                            ContentType.SAVED_PLAYS,
                            pageSize.takeIf { it > 0 }?.let { (it - 1).toString() } ?: "",
                            savedPlays.size
                    ),
                    if (savedPlays.isEmpty()) null else savedPlays,
                    if (savedPlays.isEmpty()) null else ContentMoreItem(ContentType.SAVED_PLAYS, pageSize),
                    storiesItem(),
                    DividerItem,

                    if (feedLoaded && !bestStoriesLoading) LazyHintItem(ContentType.BEST_STORIES) else null,
                    if (bestStories.isEmpty()) null else ContentHeaderItem(ContentType.BEST_STORIES),
                    *bestStories.toTypedArray(),
                    if (bestStories.isEmpty()) null else ContentMoreItem(ContentType.BEST_STORIES, pageSize),
                    if (bottomBanners.isEmpty()) null else bottomBanners,
                    if (bottomBanners.isNotEmpty()) DividerItem else null
            )
        }
    }

    companion object {
        /**
         * Builds a site URL from the path, adds the age as a query parameter, applies the
         * no-navbar option and returns it as a string.
         */
        private fun buildAgeUrl(path: String, age: Int): String {
            return SiteUrlBuilder()
                    .setPath(path)
                    .appendParam("age", age.toString())
                    .addNoNavbar()
                    .buildUri().toString()
        }
    }
}
