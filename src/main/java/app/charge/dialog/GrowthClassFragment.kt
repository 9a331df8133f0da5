/*
 * Shows the user's growth class subclasses in a list. onCreate builds the adapter and starts the
 * API request, and its success handler passes the response's data list to GrowthAdapter.submitList
 * and sets the empty view's visibility. onViewCreated wires up the empty view, the RecyclerView
 * and the toolbar. Tapping the empty view opens the main screen for growth class content, and the
 * back button finishes the host activity. GrowthAdapter picks a delegate for each row by item
 * type, using small function classes for predicates, inflaters and bind callbacks.
 */
package app.charge.dialog

import com.renneza.ui.BaseFragment
import app.route.ContentRoute
import app.rx.LifecycleBinder
import app.api.ApiService
import app.language.ErrorUtil
import app.language.RxLogger
import app.playbox.GrowthClassFragment as PlayboxGrowthClassFragment
import app.ui.binding.ItemGrowthBinding
import app.ui.binding.ItemTitleBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.renneza.rest.model.growth_class.GrowthSubclassJson
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.widget.Toolbar
import javax.inject.Inject

class GrowthClassFragment : BaseFragment() {

    @Inject
    lateinit var apiService: ApiService

    /**
     * Created in onCreate, so it already exists when the request returns and when onViewCreated
     * attaches it to the RecyclerView.
     */
    private lateinit var adapter: GrowthAdapter
    /**
     * Assigned only in onViewCreated, yet the load's success handler writes its visibility, so
     * that handler must not run before the view is created.
     */
    private lateinit var emptyView: View
    private val layoutId: Int = 2131558487

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        adapter = GrowthAdapter()
        // The request starts here, before any view exists; only the adapter may be touched until
        // onViewCreated runs.
        loadMyGrowthClassItems()
    }

    override fun getLayoutId(): Int? {
        return layoutId
    }

    override fun getScreenName(): String {
        return "my_growth_class_play_box"
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        emptyView = view.findViewById(2131362092)
        // The empty view doubles as a link that opens growth class content in the main screen.
        emptyView.setOnClickListener { view2 -> this.openGrowthClass(view2) }
        val recyclerView = view.findViewById<RecyclerView>(2131362240)
        recyclerView.setAdapter(adapter)
        val toolbar = view.findViewById<Toolbar>(2131362651)
        toolbar.setTitle(2131886305)
        toolbar.setBackButton { view2 -> onBackClicked(view2) }
    }

    private fun loadMyGrowthClassItems() {
        // The response is reduced to its data list before subscribing; on failure,
        // ErrorUtil.handleApiError receives the fragment's context and the throwable.
        LifecycleBinder.bind(
            apiService.getMyGrowthClassItems()
                .compose(RxLogger.singleTransformer()),
            this
        )
            .map { myGrowthClassItem ->
                myGrowthClassItem.data
            }
            .subscribe(
                { list ->
                    if (list.isEmpty()) {
                        emptyView.visibility = 0
                    } else {
                        emptyView.visibility = 8
                    }
                    // An empty list is still submitted, because submitList turns it into a single
                    // EmptyItem row.
                    adapter.submitList(list)
                },
                { th ->
                    ErrorUtil.handleApiError(requireContext(), th, true)
                }
            )
    }

    private fun openGrowthClass(view: View) {
        MainActivity.startWithKind(view.context, ContentRoute.ContentType.GrowthClass)
    }

    private fun onBackClicked(view: View) {
        // If the fragment is not attached to an activity, the safe call makes this a no-op.
        activity?.finish()
    }

    class TitleItem {
        private val title: String? = null

        fun title(): String? {
            return title
        }
    }

    class EmptyItem

    /**
     * Typed delegates are chosen by their predicates, and any other non-null item goes to the
     * fallback delegate.
     */
    class GrowthAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            val factory = delegatesManager
            // The click listener is set once, when the view holder is created. It reads
            // binding.item at click time, so a recycled row opens the item it currently shows, and
            // a null title is sent as an empty string.
            val lambda1 = { binding: AdapterDelegateViewBindingViewHolder<GrowthSubclassJson, ItemGrowthBinding> ->
                binding.binding.root
                    .setOnClickListener { 
                        val ctx = binding.context
                        val item = binding.item
                        launchSubclassDetail(ctx, item.id, item.title ?: "")
                    }
                binding.bind(ItemBinder(binding))
            }
            // Subclass rows are inflated through ItemGrowthBinding and bound by ItemBinder.
            factory.addDelegate(adapterDelegateViewBinding<GrowthSubclassJson, Any, ItemGrowthBinding>(LayoutInflaterBinderFactory.factory, GrowthItemPredicate(), InflaterProvider.provide, lambda1))
            factory.addDelegate(adapterDelegateViewBinding<GrowthClassFragment.TitleItem, Any, ItemTitleBinding>(EmptyBindingFactory.factory, TitleItemPredicate(), InflaterProvider2.provide, TitleDelegate.delegate))
            // Empty rows inflate a plain layout, and their bind block does nothing.
            factory.addDelegate(adapterDelegate<GrowthClassFragment.EmptyItem, Any>(2131558527, EmptyItemPredicate(), ViewInflateFunction.inflate, EmptyDelegate.delegate))
            // Handles any non-null item that no other delegate claims
            factory.setFallbackDelegate(adapterDelegate<Any, Any>(2131558521, NonNullPredicate(), ItemInflateFunction.inflate, FallbackDelegate.delegate))
        }

        /**
         * The adapter never holds zero rows: an empty input gives [EmptyItem], and three
         * subclasses give exactly those three items in the same order.
         */
        fun submitList(list: List<GrowthSubclassJson>) {
            val items = ArrayList<Any>()
            if (list.isEmpty()) {
                items.add(GrowthClassFragment.EmptyItem())
            } else {
                items.addAll(list)
            }
            setItems(items)
            // The whole dataset is refreshed, with no item diffing.
            notifyDataSetChanged()
        }

        private fun launchSubclassDetail(context: Context, growthClassSubclassId: Int, subTitle: String) {
            PlayboxGrowthClassFragment.launch(context, growthClassSubclassId, subTitle)
        }

        /**
         * Matches only the placeholder that submitList adds for an empty result.
         */
        class EmptyItemPredicate : Function3<Any, List<Any>, Int, Boolean> {
            override fun invoke(item: Any, list: List<Any>, i: Int) = item is GrowthClassFragment.EmptyItem
        }

        /**
         * Registers no bind callback, so fallback rows show their inflated layout unchanged.
         */
        class FallbackDelegate : ((AdapterDelegateViewHolder<Any>) -> Unit) {
            override fun invoke(builder: AdapterDelegateViewHolder<Any>) {}
            companion object { val delegate = FallbackDelegate() }
        }

        /**
         * The second argument is the layout resource passed to adapterDelegate. The view is
         * inflated with the parent's context but not attached, because the RecyclerView attaches
         * it.
         */
        class ItemInflateFunction : Function2<ViewGroup, Int, View> {
            override fun invoke(parent: ViewGroup, viewType: Int): View {
                return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            }
            companion object { val inflate = ItemInflateFunction() }
        }

        class EmptyDelegate : ((AdapterDelegateViewHolder<GrowthClassFragment.EmptyItem>) -> Unit) {
            override fun invoke(builder: AdapterDelegateViewHolder<GrowthClassFragment.EmptyItem>) {}
            companion object { val delegate = EmptyDelegate() }
        }

        /**
         * Any non-null item matches, which is why this predicate only suits the fallback delegate.
         */
        class NonNullPredicate : Function3<Any?, List<Any>, Int, Boolean> {
            override fun invoke(item: Any?, list: List<Any>, i: Int) = item != null
        }

        class ViewInflateFunction : Function2<ViewGroup, Int, View> {
            override fun invoke(parent: ViewGroup, viewType: Int): View {
                return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            }
            companion object { val inflate = ViewInflateFunction() }
        }

        /**
         * Registers TitleBinder as the bind callback for title rows.
         */
        class TitleDelegate : ((AdapterDelegateViewBindingViewHolder<GrowthClassFragment.TitleItem, ItemTitleBinding>) -> Unit) {
            override fun invoke(builder: AdapterDelegateViewBindingViewHolder<GrowthClassFragment.TitleItem, ItemTitleBinding>) {
                builder.bind(TitleBinder(builder))
            }
            class TitleBinder(private val builder: AdapterDelegateViewBindingViewHolder<GrowthClassFragment.TitleItem, ItemTitleBinding>) : (List<Any>) -> Unit {
                override fun invoke(payloads: List<Any>) {
                    // Whatever title() returns is passed to setText.
                    builder.binding.title.setText(builder.item.title())
                    // No spacing above the title in the first position
                    builder.binding.space.visibility = if (builder.bindingAdapterPosition != 0) 0 else 8
                }
            }
            companion object { val delegate = TitleDelegate() }
        }

        /**
         * Any object of type GrowthSubclassJson goes to the subclass delegate.
         */
        class GrowthItemPredicate : Function3<Any, List<Any>, Int, Boolean> {
            override fun invoke(item: Any, list: List<Any>, i: Int): Boolean {
                return item is GrowthSubclassJson
            }
        }

        /**
         * Runs on every bind of the row, so each field is overwritten with the current item's
         * values and nothing carries over from a recycled item.
         */
        class ItemBinder(private val binding: AdapterDelegateViewBindingViewHolder<GrowthSubclassJson, ItemGrowthBinding>) : (List<Any>) -> Unit {
            override fun invoke(payloads: List<Any>) {
                val view = binding.binding.root
                val item = binding.item
                // Null text fields are replaced with empty strings, so the row view never receives
                // null for image URL, title, category or age.
                view.imageUrl = item.imageUrl ?: ""
                view.title = item.title ?: ""
                view.category = item.categoryName ?: ""
                view.age = item.ages ?: ""
                view.coin = item.displayCoin
                // Set to true for every row, whatever the item holds.
                view.purchased = true
                view.new = item.showNewLabel
            }
        }

        class TitleItemPredicate : Function3<Any, List<Any>, Int, Boolean> {
            override fun invoke(item: Any, list: List<Any>, i: Int): Boolean {
                return item is GrowthClassFragment.TitleItem
            }
        }

        /**
         * Supplies the inflater for the subclass delegate from the parent's context.
         */
        class InflaterProvider : ((ViewGroup) -> LayoutInflater) {
            override fun invoke(parent: ViewGroup): LayoutInflater {
                return LayoutInflater.from(parent.context)
            }
            companion object { val provide = InflaterProvider() }
        }

        /**
         * Same behavior as InflaterProvider, used for the title delegate.
         */
        class InflaterProvider2 : ((ViewGroup) -> LayoutInflater) {
            override fun invoke(parent: ViewGroup): LayoutInflater {
                return LayoutInflater.from(parent.context)
            }
            companion object { val provide = InflaterProvider2() }
        }

        class LayoutInflaterBinderFactory {
            companion object {
                /**
                 * Inflates ItemGrowthBinding without attaching it to the parent, as the
                 * RecyclerView requires.
                 */
                val factory: Function2<LayoutInflater, ViewGroup, ItemGrowthBinding> = { inflater, parent ->
                    ItemGrowthBinding.inflate(inflater, parent, false)
                }
            }
        }

        class EmptyBindingFactory {
            companion object {
                /**
                 * Despite the name, this inflates the title row binding.
                 */
                val factory: Function2<LayoutInflater, ViewGroup, ItemTitleBinding> = { inflater, parent ->
                    ItemTitleBinding.inflate(inflater, parent, false)
                }
            }
        }
    }

    companion object {
        /**
         * Hosts this fragment in GenericFragmentActivity with an empty bundle, so the screen takes
         * no arguments.
         */
        fun launch(context: Context) {
            val bundle = Bundle()
            GenericFragmentActivity.start(context, GrowthClassFragment::class.java, bundle)
        }
    }
}
