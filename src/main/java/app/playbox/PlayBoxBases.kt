package app.playbox

import app.entity.PlayBoxEntity
import app.feed2.PlayAdapter
import com.renneza.ui.BaseBottomSheet
import com.renneza.ui.BaseFragment
import com.renneza.ui.widget.Toolbar
import io.reactivex.Flowable

/**
 * Base of the play-box pagers (PlayBoxSubtabFragment): a BaseFragment that reaches the screen's
 * toolbar.
 */
abstract class BaseSubtabFragment : BaseFragment() {
    val toolbar: Toolbar?
        get() = findToolbar()
}

// The pagers over all / to do / done pages: my play box, a package's and a growth class's boxes.
typealias BaseTabFragment = PlayBoxSubtabFragment
typealias BasePlayBoxPagerFragment = PlayBoxSubtabFragment
typealias PlayBoxListFragment = PlayBoxSubtabFragment

// My story box is a plain list screen.
typealias BaseListFragment = BaseFragment

// The bottom sheets of the play and story boxes.
typealias BottomSheetFragment = BaseBottomSheet
typealias BaseBottomSheetFragment = BaseBottomSheet

/**
 * One page of a package's or growth class's play boxes: the page position is the filter mode,
 * loadItems() the stored boxes and createAdapter() the play row of the page.
 */
abstract class BasePlayBoxFragment2 : BasePlayBoxFragment() {
    abstract var currentPosition: Int

    abstract fun loadItems(): Flowable<List<PlayBoxEntity>>

    abstract fun screenName(): String

    abstract fun createAdapter(): PlayAdapter

    override val playBoxSource: Flowable<List<PlayBoxEntity>>
        get() = loadItems()

    override val filterMode: Int
        get() = currentPosition

    override val playBoxDelegate: PlayAdapter by lazy { createAdapter() }

    override fun getScreenName(): String = screenName()
}

typealias BaseGrowthFragment = BasePlayBoxFragment2
