/*
 * A ViewModel that builds the home screen as one flat list of HomeItem rows. It keeps all section
 * data in a single mutable HomeUiState. Each loader coroutine fetches one section, writes the
 * result and that section's loaded flag into the state, and then calls notifyStateChanged. That
 * call rebuilds the whole list with buildItems and posts it to listLiveData. The init block starts
 * user observation, the coach mark check and the notice fetch. A change in the user's kids resets
 * the state and reloads the kid list, banners and today offer. The other sections load only when
 * loadLazyHint is called with the LazyHintType that buildItems emitted as a LoadingItem.
 */
package com.renneza.ui.home

import ae.orEmptyList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ce.ApiService
import ce.LegacyApiService

import com.renneza.rest.model.FeedNativeAd
import com.renneza.rest.model.PopupJson

import he.HomeRepository

import je.HomeItemMapper

import ke.BannerItem
import ke.BottomBanners
import ke.CardNewsSection
import ke.CommentLikesSection
import ke.Divider
import ke.EmptyFeedItem
import ke.HomeItem
import ke.KidList
import ke.LazyHintType
import ke.LoadingItem
import ke.NativeAd
import ke.NativeAdEvent
import ke.NativeAdPackages
import ke.NoAgeFeedItem
import ke.Notice
import ke.PlaceholderCard
import ke.PlaceholderItem
import ke.Placeholders
import ke.PrintablesLinkItem
import ke.SavedPlays
import ke.SectionFooter
import ke.SectionHeader
import ke.StoriesLinkItem
import ke.TestsLinkItem
import ke.TodayOffer
import ke.TopBanners

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import qd.User

import rd.GetUserUseCase

import td.AppConfig

import xe.AppSchedulers
import xe.Logger
import xe.UrlBuilder

/**
 * Every loader runs on viewModelScope, which uses the main dispatcher by default. Writes to
 * uiState and the MutableLiveData.value setters therefore happen on the main thread after each
 * suspending fetch returns.
 */
class HomeViewModel(
    private val appConfig: AppConfig,
    private val getUserUseCase: GetUserUseCase,
    private val homeRepository: HomeRepository,
    private val legacyApiService: LegacyApiService,
    private val apiService: ApiService,
) : ViewModel() {

    /**
     * Inner, so its default values can call createPlaceholderCard and createPlaceholderItem and
     * buildItems can read appConfig. Sections start with placeholder rows, so each needs its own
     * loaded flag: unloaded-with-placeholders and loaded-but-empty are different cases.
     * feedLoading becomes true only after the first feed page arrives. buildItems then drops the
     * feed LoadingItem and starts emitting the LoadingItems of later sections, whose loaded flags
     * are still false.
     */
    private inner class HomeUiState(
        var pageNumber: Int = 0,
        var topBanners: TopBanners,
        var notice: Notice?,
        var todayOffer: TodayOffer? = null,
        var kidList: KidList,
        var feedLoading: Boolean = false,
        var feedList: List<HomeItem> = Placeholders.createList(7, 102),
        var bottomBanners: BottomBanners,
        var growthClassLoaded: Boolean = false,
        var growthClass: List<HomeItem> = Placeholders.createList(3, 102),
        var cardNewsLoaded: Boolean = false,
        var cardNews: CardNewsSection = CardNewsSection(
            numOfDays = null,
            items = List(6) { createPlaceholderCard(it) },
            loading = true,
        ),
        var commentLikesLoaded: Boolean = false,
        var commentLikes: CommentLikesSection = CommentLikesSection(
            items = List(36) { createPlaceholderItem(it) },
            loading = true,
        ),
        var nativeAdLoaded: Boolean = false,
        var nativeAd: NativeAd? = null,
        var commentPlaysLoaded: Boolean = false,
        var commentPlays: List<HomeItem> = Placeholders.createList(5, 77),
        var commentStoriesLoaded: Boolean = false,
        var commentStories: List<HomeItem> = Placeholders.createList(5, 77),
        var recentStoriesLoaded: Boolean = false,
        var recentStories: List<HomeItem> = Placeholders.createList(3, 131),
        var popularStoriesLoaded: Boolean = false,
        var popularStories: List<HomeItem> = Placeholders.createList(5, 77),
        var savedPlaysLoaded: Boolean = false,
        var savedPlays: SavedPlays = SavedPlays(List(4) { SavedPlays.PlayItem("", "", "") }),
        var bestStoriesLoaded: Boolean = false,
        var bestStories: List<HomeItem> = Placeholders.createList(4, 77),
    ) {
        // Feed cursor. It holds the daysOld of the first item on the latest feed page, and
        // loadFeedMore asks for one day less. It keeps its previous value when a page is empty.
        var daysOld: Int = 0

        // Stays true until a page comes back null or empty. It gates both the feed footer and
        // loadFeedMore.
        var feedHasMore: Boolean = true
        // Guards against overlapping loadFeedMore calls. It is set before the request and cleared
        // on both success and failure.
        var feedLoadingMore: Boolean = false

        // The three link builders send pageNumber as the age query, and updateKidList sets
        // pageNumber from user.age.
        fun printablesLink(): PrintablesLinkItem = PrintablesLinkItem(buildUrl("plays/printables", pageNumber))

        fun storiesLink(): StoriesLinkItem = StoriesLinkItem(buildUrl("stories", pageNumber))

        fun testsLink(): TestsLinkItem = TestsLinkItem(buildUrl("tests", pageNumber))

        // Flattens the state into the ordered list of home sections; null entries are dropped.
        fun buildItems(): List<HomeItem> = listOfNotNull<HomeItem>(
            topBanners.takeIf { it.isNotEmpty() },
            todayOffer?.takeIf { it.list.isNotEmpty() },
            notice?.takeIf { it.text.isNotBlank() },
            kidList.takeIf { it.isNotEmpty() },
            LoadingItem(LazyHintType.FEED).takeIf { !feedLoading },
            SectionHeader(LazyHintType.FEED),
            if (feedList.isEmpty()) {
                // Reached only when a loaded feed page had no items, because the initial feedList
                // is a non-empty placeholder list. A known age (pageNumber above 0) gives
                // EmptyFeedItem, and 0 or below gives NoAgeFeedItem.
                if (pageNumber > 0) EmptyFeedItem else NoAgeFeedItem
            } else {
                // A feed with rows gets no marker; listOfNotNull drops this null.
                null
            },
            *feedList.toTypedArray(),
            SectionFooter(LazyHintType.FEED).takeIf { feedList.isNotEmpty() && feedHasMore },
            Divider,
            LoadingItem(LazyHintType.NATIVE_AD).takeIf { feedLoading && !nativeAdLoaded },
            LoadingItem(LazyHintType.CARD_NEWS).takeIf { feedLoading && !cardNewsLoaded },
            SectionHeader(LazyHintType.CARD_NEWS).takeIf { !(cardNewsLoaded && cardNews.items.isEmpty()) },
            cardNews.takeIf { !(cardNewsLoaded && cardNews.items.isEmpty()) },
            Divider.takeIf { !(cardNewsLoaded && cardNews.items.isEmpty()) },
            LoadingItem(LazyHintType.COMMENT_LIKES).takeIf { feedLoading && !commentLikesLoaded },
            SectionHeader(LazyHintType.COMMENT_LIKES).takeIf { !(commentLikesLoaded && commentLikes.items.isEmpty()) },
            commentLikes.takeIf { !(commentLikesLoaded && commentLikes.items.isEmpty()) },
            Divider.takeIf { !(commentLikesLoaded && commentLikes.items.isEmpty()) },
            LoadingItem(LazyHintType.GROWTH_CLASS).takeIf { feedLoading && !growthClassLoaded },
            SectionHeader(LazyHintType.GROWTH_CLASS, count = growthClass.size).takeIf { growthClass.isNotEmpty() },
            *growthClass.toTypedArray(),
            SectionFooter(LazyHintType.GROWTH_CLASS).takeIf { growthClass.isNotEmpty() },
            Divider.takeIf { growthClass.isNotEmpty() },
            SectionHeader(LazyHintType.NATIVE_AD).takeIf { nativeAd is NativeAdEvent },
            nativeAd,
            Divider.takeIf { nativeAd != null },
            LoadingItem(LazyHintType.COMMENT_PLAYS).takeIf { feedLoading && !commentPlaysLoaded },
            SectionHeader(LazyHintType.COMMENT_PLAYS, count = commentPlays.size).takeIf { commentPlays.isNotEmpty() },
            *commentPlays.toTypedArray(),
            SectionFooter(LazyHintType.COMMENT_PLAYS, pageNumber).takeIf { commentPlays.isNotEmpty() },
            Divider.takeIf { commentPlays.isNotEmpty() },
            LoadingItem(LazyHintType.COMMENT_STORIES).takeIf { feedLoading && !commentStoriesLoaded },
            SectionHeader(LazyHintType.COMMENT_STORIES, count = commentStories.size).takeIf { commentStories.isNotEmpty() },
            *commentStories.toTypedArray(),
            SectionFooter(LazyHintType.COMMENT_STORIES, pageNumber).takeIf { commentStories.isNotEmpty() },
            Divider.takeIf { commentStories.isNotEmpty() },
            LoadingItem(LazyHintType.RECENT_STORIES).takeIf { feedLoading && !recentStoriesLoaded },
            SectionHeader(LazyHintType.RECENT_STORIES).takeIf { recentStories.isNotEmpty() },
            *recentStories.toTypedArray(),
            SectionFooter(LazyHintType.RECENT_STORIES, pageNumber).takeIf { recentStories.isNotEmpty() },
            printablesLink(),
            Divider,
            LoadingItem(LazyHintType.POPULAR_STORIES).takeIf { feedLoading && !popularStoriesLoaded },
            SectionHeader(LazyHintType.POPULAR_STORIES, count = popularStories.size).takeIf { popularStories.isNotEmpty() },
            *popularStories.toTypedArray(),
            SectionFooter(LazyHintType.POPULAR_STORIES, pageNumber).takeIf { popularStories.isNotEmpty() },
            testsLink().takeIf { appConfig.flags.tests },
            Divider,
            LoadingItem(LazyHintType.SAVED_PLAYS).takeIf { feedLoading && !savedPlaysLoaded },
            // The saved plays header shows the previous age, or nothing when no age is set.
            SectionHeader(
                LazyHintType.SAVED_PLAYS,
                pageNumber.takeIf { it > 0 }?.let { (it - 1).toString() }.orEmpty(),
                savedPlays.size,
            ).takeIf { savedPlays.isNotEmpty() },
            savedPlays.takeIf { it.isNotEmpty() },
            SectionFooter(LazyHintType.SAVED_PLAYS, pageNumber).takeIf { savedPlays.isNotEmpty() },
            storiesLink(),
            Divider,
            LoadingItem(LazyHintType.BEST_STORIES).takeIf { feedLoading && !bestStoriesLoaded },
            SectionHeader(LazyHintType.BEST_STORIES).takeIf { bestStories.isNotEmpty() },
            *bestStories.toTypedArray(),
            SectionFooter(LazyHintType.BEST_STORIES, pageNumber).takeIf { bestStories.isNotEmpty() },
            bottomBanners.takeIf { it.isNotEmpty() },
            Divider.takeIf { bottomBanners.isNotEmpty() },
        )
    }

    /**
     * Initial state with empty banners and kid list and no notice. updateKids replaces the whole
     * object on each kids change, carrying over only the notice.
     */
    private var uiState = HomeUiState(
        topBanners = TopBanners(),
        notice = null,
        kidList = KidList(),
        bottomBanners = BottomBanners(),
    )

    /**
     * Written only by updateBanners, with the close and open popup banners.
     */
    private val popupLiveData = MutableLiveData<PopupJson>()
    /**
     * Acts as a one-shot signal: a new Any is posted when the coach mark has not been shown yet.
     */
    private val coachMarkLiveData = MutableLiveData<Any>()
    /**
     * Seeded with the placeholder list so the first observer sees skeleton rows. uiState must be
     * declared above this line, or this would read it before it is assigned.
     */
    private val listLiveData = MutableLiveData<List<HomeItem>>(uiState.buildItems())

    /**
     * These getters expose the mutable holders as read-only LiveData.
     */
    val coachMark: LiveData<Any>
        get() = coachMarkLiveData

    val items: LiveData<List<HomeItem>>
        get() = listLiveData

    val popup: LiveData<PopupJson>
        get() = popupLiveData

    /**
     * Uses the negated index as the id, so six cards get ids 0, -1 … -5.
     */
    private fun createPlaceholderCard(index: Int): PlaceholderCard = PlaceholderCard(-index, "", "", "")

    /**
     * Same id scheme as the cards, applied to the 36 comment-like placeholders.
     */
    private fun createPlaceholderItem(index: Int): PlaceholderItem =
        PlaceholderItem(-index, "", "", "", "", 0, false)

    // Load
    private fun loadBestStories() = viewModelScope.launch {
        // Loaders share a shape: the fetch runs inside runCatching, and success writes the section
        // plus its loaded flag, then republishes. Here failure only logs, so the placeholders stay
        // and the loaded flag stays false. buildItems then keeps emitting this section's
        // LoadingItem.
        runCatching {
            homeRepository.getBestStories()
        }.onSuccess { data ->
            val items = data.items.orEmptyList()
            // isNotLast is false only for the final row. For three items, indexes 0 and 1 get true
            // and index 2 gets false. An empty response gives an empty section, which buildItems
            // hides.
            uiState.bestStories = items.mapIndexed { index, item ->
                HomeItemMapper.toBestStory(item, index, isNotLast = index < items.size - 1)
            }
            uiState.bestStoriesLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * The default is evaluated when the call is made. loadLazyHint therefore uses the current
     * pageNumber, while reloadFeedDaysOld passes an explicit day count.
     */
    private fun loadCardNews(numOfDays: Int = uiState.pageNumber) = viewModelScope.launch {
        runCatching {
            homeRepository.getCardNews(numOfDays)
        }.onSuccess { data ->
            uiState.cardNews = HomeItemMapper.toCardNews(data, numOfDays)
            uiState.cardNewsLoaded = true
            notifyStateChanged()
        }.onFailure {
            // Unlike most loaders, failure marks the section loaded with no items. buildItems then
            // drops its header, body and divider instead of leaving placeholders.
            Logger.logException(it)
            uiState.cardNews = CardNewsSection(numOfDays, emptyList(), loading = false)
            uiState.cardNewsLoaded = true
            notifyStateChanged()
        }
    }

    /**
     * Requests comment plays for the current pageNumber and keeps placeholders on failure.
     */
    private fun loadCommentPlays() = viewModelScope.launch {
        runCatching {
            homeRepository.getCommentPlays(uiState.pageNumber)
        }.onSuccess { data ->
            val items = data.items.orEmptyList()
            uiState.commentPlays = items.mapIndexed { index, item ->
                HomeItemMapper.toCommentPlay(item, index, isNotLast = index < items.size - 1)
            }
            uiState.commentPlaysLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Same flow as loadCommentPlays, but for comment stories.
     */
    private fun loadCommentStories() = viewModelScope.launch {
        runCatching {
            homeRepository.getCommentStories(uiState.pageNumber)
        }.onSuccess { data ->
            val items = data.items.orEmptyList()
            uiState.commentStories = items.mapIndexed { index, item ->
                HomeItemMapper.toCommentStory(item, index, isNotLast = index < items.size - 1)
            }
            uiState.commentStoriesLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Reads the current user once with first() and takes the daysOld of the first kid marked
     * selected. With no selected kid it logs an error and asks for the feed with -1.
     */
    private fun loadFeed() = viewModelScope.launch {
        runCatching {
            val user = getUserUseCase().first()
            val selectedKid = user.kids.firstOrNull { it.isSelected }
            val daysOld = if (selectedKid != null) {
                selectedKid.daysOld
            } else {
                Logger.logError(
                    "Home",
                    "invalid days_old ${user.selectedKidId} / ${user.kids}",
                    RuntimeException("Invalid feed days_old"),
                )
                -1
            }
            // The return value of runCatching is the feed response that onSuccess receives.
            homeRepository.getFeed(age = daysOld)
        }.onSuccess { data ->
            uiState.feedLoading = true
            // Moves the cursor to the first item's daysOld. If that is 120, the next loadFeedMore
            // asks for 119.
            uiState.daysOld = data.items?.firstOrNull()?.daysOld ?: uiState.daysOld
            // A null or empty items list ends paging.
            uiState.feedHasMore = data.items.orEmpty().isNotEmpty()
            // Replaces the placeholders entirely; later pages are appended by loadFeedMore.
            uiState.feedList = data.items.orEmptyList().map { HomeItemMapper.toFeedItem(it) }
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * The check and the flag set both run before the first suspension on the main thread. A second
     * call made while a request is in flight therefore returns early.
     */
    private fun loadFeedMore() = viewModelScope.launch {
        if (!uiState.feedHasMore || uiState.feedLoadingMore) return@launch
        uiState.feedLoadingMore = true
        runCatching {
            // Asks for the day before the cursor.
            homeRepository.getFeed(age = uiState.daysOld - 1)
        }.onSuccess { data ->
            uiState.daysOld = data.items?.firstOrNull()?.daysOld ?: uiState.daysOld
            uiState.feedHasMore = data.items.orEmpty().isNotEmpty()
            // Appends the new page to the rows already shown.
            uiState.feedList = uiState.feedList + data.items.orEmptyList().map { HomeItemMapper.toFeedItem(it) }
            notifyStateChanged()
            // Cleared only after the list is published, so no further page can start before the
            // current one is visible.
            uiState.feedLoadingMore = false
        }.onFailure {
            Logger.logException(it)
            uiState.feedLoadingMore = false
        }
    }

    /**
     * Sends pageNumber as both limit and age. take(3) keeps at most three classes whatever the
     * response holds.
     */
    private fun loadGrowthClass() = viewModelScope.launch {
        runCatching {
            legacyApiService.getGrowthClasses(
                limit = uiState.pageNumber,
                age = uiState.pageNumber,
                sortType = "by_popularity",
            )
        }.onSuccess { data ->
            uiState.growthClass = data.growthClasses.orEmptyList()
                .take(3)
                .mapIndexed { index, item -> HomeItemMapper.toGrowthClass(item, index) }
            uiState.growthClassLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Like loadCardNews, a failure here still marks the section loaded, with an empty non-loading
     * section, so it disappears.
     */
    private fun loadLikes() = viewModelScope.launch {
        runCatching {
            homeRepository.getCommentLikes()
        }.onSuccess { data ->
            uiState.commentLikes = HomeItemMapper.toCommentLikes(data)
            uiState.commentLikesLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
            uiState.commentLikes = CommentLikesSection(emptyList(), false)
            uiState.commentLikesLoaded = true
            notifyStateChanged()
        }
    }

    /**
     * nativeAdLoaded is set as soon as the call succeeds, even if data is null or no branch
     * matches. That removes the ad LoadingItem whether or not an ad exists.
     */
    private fun loadNativeAd() = viewModelScope.launch {
        runCatching {
            legacyApiService.getNativeAd(uiState.pageNumber)
        }.onSuccess { data ->
            uiState.nativeAdLoaded = true
            data.data?.run {
                val packageList = packages.orEmptyList()
                val eventList = events.orEmptyList()
                uiState.nativeAd = when {
                    // A packages ad needs at least one package. An events ad uses only the first
                    // event. Any other combination sets nativeAd to null.
                    type == FeedNativeAd.Type.PACKAGES && packageList.isNotEmpty() -> {
                        NativeAdPackages(
                            id,
                            title.orEmpty(),
                            packageList.map { pkg ->
                                NativeAdPackages.PackageItem(
                                    id = pkg.id,
                                    imageUrl = pkg.image_url.orEmpty(),
                                    title = pkg.title.orEmpty(),
                                    discountRate = pkg.display_discount_rate.orEmpty(),
                                    salesPrice = pkg.display_sales_price.orEmpty(),
                                )
                            },
                        )
                    }
                    // buildItems adds the native ad section header only for this NativeAdEvent
                    // case, not for package ads.
                    type == FeedNativeAd.Type.EVENTS && eventList.isNotEmpty() -> {
                        val event = eventList.first()
                        NativeAdEvent(id, event.title, event.imageUrl, event.url)
                    }
                    else -> null
                }
            }
            // Outside run, so the list is republished even when data is null, which clears the
            // loading hint.
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Requests popular stories for the current pageNumber, with the same isNotLast marking as best
     * stories.
     */
    private fun loadPopularStories() = viewModelScope.launch {
        runCatching {
            homeRepository.getPopularStories(uiState.pageNumber)
        }.onSuccess { data ->
            val items = data.items.orEmptyList()
            uiState.popularStories = items.mapIndexed { index, item ->
                HomeItemMapper.toPopularStory(item, index, isNotLast = index < items.size - 1)
            }
            uiState.popularStoriesLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Unlike the age-based loaders, this request takes no pageNumber.
     */
    private fun loadRecentStories() = viewModelScope.launch {
        runCatching {
            homeRepository.getRecentStories()
        }.onSuccess { data ->
            val items = data.items.orEmptyList()
            uiState.recentStories = items.mapIndexed { index, item ->
                HomeItemMapper.toRecentStory(item, index, isNotLast = index < items.size - 1)
            }
            uiState.recentStoriesLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Replaces the four blank placeholder plays with the mapped response. An empty response hides
     * the whole saved plays block in buildItems.
     */
    private fun loadSavedPlays() = viewModelScope.launch {
        runCatching {
            homeRepository.getSavedPlays(uiState.pageNumber)
        }.onSuccess { data ->
            uiState.savedPlays = SavedPlays(
                list = data.items.orEmptyList().map { item -> HomeItemMapper.toSavedPlay(item) },
            )
            uiState.savedPlaysLoaded = true
            notifyStateChanged()
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Empty input sends nothing. Duplicate ids are sent once, so [5, 7, 5] becomes [5, 7]. The Rx
     * call runs on the io scheduler with empty callbacks, so both result and error are discarded.
     */
    private fun sendViewEvents(ids: List<Int>) {
        ids.takeIf { it.isNotEmpty() }?.let {
            apiService.sendEvents(it.distinct(), "view")
                .subscribeOn(AppSchedulers.io())
                .subscribe({ }, { })
        }
    }

    /**
     * Every change rebuilds the full list from uiState rather than patching it. It sets value
     * directly, so callers must be on the main thread.
     */
    private fun notifyStateChanged() {
        listLiveData.value = uiState.buildItems()
    }

    /**
     * Does nothing when feedBanner is null. Otherwise it keeps each banner list's current position
     * while replacing its items. It always posts a popup, even with empty lists, and reports views
     * for every top and bottom banner id.
     */
    private fun updateBanners() = viewModelScope.launch {
        runCatching {
            homeRepository.getBanners(uiState.pageNumber)
        }.onSuccess { data ->
            data.feedBanner?.run {
                val topBanners = topBanners.orEmptyList()
                val bottomBanners = bottomBanners.orEmptyList()
                val openPopups = openPopups.orEmptyList()
                val closePopups = closePopups.orEmptyList()
                uiState.topBanners = TopBanners(uiState.topBanners.position, topBanners.map { HomeItemMapper.toBanner(it) })
                uiState.bottomBanners = BottomBanners(uiState.bottomBanners.position, bottomBanners.map { HomeItemMapper.toBanner(it) })
                val openBanners = openPopups.map { HomeItemMapper.toPopupBanner(it) }
                val closeBanners = closePopups.map { HomeItemMapper.toPopupBanner(it) }
                popupLiveData.value = PopupJson(PopupJson.ItemJson(closeBanners, openBanners))
                sendViewEvents(topBanners.map { it.id } + bottomBanners.map { it.id })
                notifyStateChanged()
            }
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Also sets pageNumber, which the age-based loaders and link URLs read. updateKids calls this
     * before updateBanners so banners are fetched for the new age.
     */
    private fun updateKidList(user: User) {
        uiState.kidList = KidList(
            user.kids.map { KidList.Item(it.id, it.name, it.profileImageUrl, it.birthDate) },
        )
        uiState.pageNumber = user.age
        notifyStateChanged()
    }

    /**
     * getUserUseCase returns a flow. collect suspends for the life of viewModelScope, and
     * runCatching wraps the whole collection, so any exception from the flow logs and ends
     * observation. Each distinct kids list builds a fresh placeholder state with feedLoading
     * false. buildItems then emits the feed LoadingItem again for the UI to request.
     */
    private fun updateKids() = viewModelScope.launch {
        runCatching {
            getUserUseCase()
        }.onSuccess { user ->
            user
                .distinctUntilChangedBy { it.kids }
                .collect { current ->
                    uiState = HomeUiState(
                        topBanners = TopBanners(),
                        notice = uiState.notice,
                        kidList = KidList(),
                        bottomBanners = BottomBanners(),
                    )
                    // The order matters: the kid list and pageNumber must be set before the banner
                    // fetch, which reads pageNumber.
                    updateKidList(current)
                    updateBanners()
                    updateTodayOffer()
                }
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Blank or null text leaves the notice unchanged. Otherwise the first Notice argument is true
     * when the fetched text differs from what getVersion returns.
     */
    private fun updateNotice() = viewModelScope.launch {
        runCatching {
            homeRepository.getNotice()
        }.onSuccess { newText ->
            if (!newText.isNullOrBlank()) {
                val oldText = homeRepository.getVersion()
                uiState.notice = Notice(oldText != newText, newText)
                notifyStateChanged()
            }
        }.onFailure {
            Logger.logException(it)
        }
    }

    /**
     * Skipped entirely when the todayOffer flag is off. A null data payload also leaves the offer
     * unset.
     */
    private fun updateTodayOffer() = viewModelScope.launch {
        if (appConfig.flags.todayOffer) {
            runCatching {
                homeRepository.getTodayOffer()
            }.onSuccess { data ->
                data.data?.run {
                    uiState.todayOffer =
                        TodayOffer(title.orEmpty(), bottomBanners.orEmptyList().map { pkg ->
                            TodayOffer.TodayOfferItem(
                                id = pkg.id,
                                imageUrl = pkg.imageUrl.orEmpty(),
                                title = pkg.title.orEmpty(),
                                discountRate = pkg.discountRate.orEmpty(),
                                salesPrice = pkg.salesPrice.orEmpty(),
                                originalPrice = pkg.originalPrice.orEmpty(),
                            )
                        })
                    notifyStateChanged()
                }
            }.onFailure {
                Logger.logException(it)
            }
        }
    }

    /**
     * Stores the shown flag before emitting the signal, so the repository records it even if no
     * observer is attached yet.
     */
    private fun checkCoachMark() = viewModelScope.launch {
        if (!homeRepository.isCoachMarkShown()) {
            homeRepository.markCoachMarkShown(true)
            coachMarkLiveData.value = Any()
        }
    }

    /**
     * Public entry for feed paging; the guards live in loadFeedMore.
     */
    fun loadMoreFeed() {
        loadFeedMore()
    }

    /**
     * Does nothing when there is no notice. The read state is shown before the repository records
     * the dismissal by text.
     */
    fun dismissNotice() {
        val n = uiState.notice ?: return
        uiState.notice = n.asRead()
        notifyStateChanged()
        homeRepository.dismissNotice(n.text)
    }

    /**
     * Maps each lazy hint emitted by buildItems to its loader and returns the launched Job. As a
     * when expression with no else, it must cover every LazyHintType. Each call launches a new
     * fetch.
     */
    fun loadLazyHint(lazyHintType: LazyHintType) = when (lazyHintType) {
        LazyHintType.FEED -> loadFeed()
        LazyHintType.CARD_NEWS -> loadCardNews()
        LazyHintType.COMMENT_LIKES -> loadLikes()
        LazyHintType.GROWTH_CLASS -> loadGrowthClass()
        LazyHintType.NATIVE_AD -> loadNativeAd()
        LazyHintType.COMMENT_PLAYS -> loadCommentPlays()
        LazyHintType.COMMENT_STORIES -> loadCommentStories()
        LazyHintType.RECENT_STORIES -> loadRecentStories()
        LazyHintType.POPULAR_STORIES -> loadPopularStories()
        LazyHintType.SAVED_PLAYS -> loadSavedPlays()
        LazyHintType.BEST_STORIES -> loadBestStories()
    }

    /**
     * Reports a click for one banner, fire-and-forget on the io scheduler, with result and error
     * discarded.
     */
    fun onBannerClick(bannerItem: BannerItem) {
        apiService.sendEvents(listOf(bannerItem.id), "click")
            .subscribeOn(AppSchedulers.io())
            .subscribe({ }, { })
    }

    /**
     * First republishes card news as loading with the new day count, keeping its current items, so
     * the UI reflects the change before the fetch. Then it loads card news for that day.
     */
    fun reloadFeedDaysOld(daysOld: Int) {
        uiState.cardNews = uiState.cardNews.copy(numOfDays = daysOld, loading = true)
        notifyStateChanged()
        loadCardNews(daysOld)
    }

    /**
     * The three tasks launch independently. Only updateKids keeps running, because it collects the
     * user flow.
     */
    init {
        updateKids()
        checkCoachMark()
        updateNotice()
    }

    companion object {
        /**
         * Builds a URL from the given path with an age query parameter. For example, "stories"
         * with age 30 yields the stories path carrying age=30, normalized by UrlBuilder.
         */
        private fun buildUrl(path: String, age: Int): String =
            UrlBuilder()
                .path(path)
                .query("age", age.toString())
                .normalize()
                .build()
                .toString()
    }
}
