/*
 * Shows one growth subclass as a single scrolling list and forwards the user's actions to a
 * presenter that it builds in onCreate from a repository bound to the id argument. The presenter
 * calls the show methods, and each one replaces one section held by the adapter: header,
 * components, resources, contents or related classes. The adapter then rebuilds one flat list in a
 * fixed order, so the final layout does not depend on which section arrives first. onStart and
 * onStop call onConfirm and onDismiss on the presenter as a pair. Dialog buttons and toolbar
 * actions call back into the presenter.
 */
package app.growth

import com.renneza.ui.ToolbarFragment
import app.language.RennezaUtil
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiService
import app.charge.dialog.CoinChargingFragment
import app.charge.dialog.GrowthClassPurchasedFragment
import app.image.loadImage
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.ShareContent
import app.language.ShareHelper
import app.language.ToastHelper
import app.playbox.GrowthClassFragment
import app.ui.ViewBindingProperty2
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.renneza.R
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.ConstraintTextBinding
import com.renneza.databinding.FragGrowthClassBinding
import app.ui.binding.FrameRootBinding
import app.ui.binding.GrowthViewBinding
import app.ui.binding.HtmlTextBinding
import app.ui.binding.ImageRootBinding
import app.ui.binding.ItemSummaryBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.SpaceBinding
import com.renneza.rest.model.growth_class.GrowthClassComponentJson
import com.renneza.rest.model.growth_class.GrowthResourceJson
import com.renneza.rest.model.growth_class.GrowthSubclassContentJson
import com.renneza.rest.model.growth_class.GrowthSubclassJson
import com.renneza.ui.GenericFragmentActivity
import javax.inject.Inject

class GrowthSubclassDetailFragment : ToolbarFragment(R.layout.frag_growth_class), GrowthSubclassView {
  private val binding by ViewBindingProperty2(this, FragGrowthClassBinding::bind)
  /**
   * A missing arguments bundle and a missing "id" key both give 0; startFragment is what puts the
   * key there.
   */
  private val argId by lazy { arguments?.getInt("id") ?: 0 }

  /**
   * onCreate reads schedulers and apiService, so these lateinit fields must be injected before it
   * runs, or access throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var toast: ToastHelper
  @Inject
  lateinit var schedulers: Schedulers
  @Inject
  lateinit var apiService: ApiService
  override lateinit var presenter: GrowthClassView2
  private lateinit var adapter: GrowthAdapter


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val repository = GrowthClassRepository(argId, schedulers, apiService)
    presenter = GrowthClassPresenter(this, repository, schedulers)
    // Glide.with(this) ties the adapter's image requests to this fragment's lifecycle.
    adapter = GrowthAdapter(Glide.with(this))
  }

  override fun onStart() {
    super.onStart()
    // Runs each time the fragment becomes visible, not once; onStop makes the matching onDismiss
    // call.
    presenter.onConfirm()
  }

  override fun onStop() {
    super.onStop()
    presenter.onDismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Preloads images up to 10 rows ahead. Only GrowthResourceJson rows count, and items is null
    // before the first rebuild, which gives an empty list. A resource with no image makes the size
    // callback return null, so Glide skips it.
    binding.recyclerView.addOnScrollListener(RecyclerViewPreloader(this, object : ListPreloader.PreloadModelProvider<GrowthResourceJson> {
      override fun getPreloadItems(position: Int): MutableList<GrowthResourceJson> {
        val item = adapter.items?.get(position)
        return if (item is GrowthResourceJson) mutableListOf(item) else mutableListOf()
      }

      override fun getPreloadRequestBuilder(item: GrowthResourceJson): RequestBuilder<*> {
        return Glide.with(this@GrowthSubclassDetailFragment).load(item.image?.imageUrl)
      }
    }, { item, _, _ ->
      item.image?.run { intArrayOf(imageWidth, imageHeight) }
    }, 10))
    // The adapter is attached only after the scroll listener has been registered.
    binding.recyclerView.adapter = adapter
    findToolbar()?.run {
      setBackButton { navigateBack() }
      inflateMenu(R.menu.growth_detail)
      // The click goes on the item's action view, so if the item or its action view is absent the
      // menu entry has no handler.
      menu.findItem(R.id.share)?.actionView?.setOnClickListener { presenter.refreshGrowthClass() }
    }
    // setLoading decides which of these two texts is visible, and so which action the user can
    // reach.
    binding.firstText.setOnClickListener { presenter.checkPurchase() }
    binding.secondText.setOnClickListener { presenter.navigateBack() }
  }

  override fun getScreenName(): String {
    return SCREEN_NAME
  }

  override fun openCoinCharge() {
    // While detached, context is null and the call is silently dropped; the same guard recurs in
    // the other open and show methods.
    val context = context ?: return
    CoinChargingFragment.launch(context)
  }

  override fun openGrowthSubclassContent(json: GrowthSubclassJson) {
    // A missing url is shared as an empty string rather than aborting.
    val url = json.url ?: ""
    ShareHelper.shareLink(requireActivity(), ShareContent("growth_class", json.id, json.title, json.subtitle, url))
  }

  override fun showError(error: Throwable) {
    ErrorUtil.handleApiError(context ?: return, error, true)
  }

  override fun showToast(message: String) {
    toast.showShort(message)
  }

  /**
   * A retry here only leaves the screen; it does not reload.
   */
  override fun onRetry() {
    navigateBack()
  }

  override fun setLoading(loading: Boolean) {
    // While loading, secondText (which goes back) replaces firstText (which checks the purchase);
    // the two are never shown together.
    if (loading) {
      binding.firstText.visibility = View.GONE
      binding.secondText.visibility = View.VISIBLE
    } else {
      binding.firstText.visibility = View.VISIBLE
      binding.secondText.visibility = View.GONE
    }
  }

  /**
   * The coin string is formatted into the confirmation message. OK asks the presenter to load with
   * a message before the dialog closes.
   */
  override fun showPurchaseDialog(coin: String) {
    val context = context ?: return
    val dialog = AlertDialog.Builder(context)
      .setCancelable(true)
      .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
      .setMessage(getString(R.string.growth_class_confirmation, coin))
      .setPositiveButton(android.R.string.ok) { dialog, _ ->
        presenter.loadGrowthClassWithMessage()
        dialog.dismiss()
      }
      .create()
    // AlertDialog creates its buttons only when shown, so getButton would return null before this
    // listener runs.
    dialog.setOnShowListener {
      listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)
        .map(dialog::getButton)
        .forEach {
          it.typeface = Typeface.DEFAULT_BOLD
          it.setTextColor(Color.parseColor(COLOR_ACCENT))
        }
    }
    dialog.show()
  }

  /**
   * Shown for an already bought class; OK asks the presenter to observe the class instead of
   * purchasing.
   */
  override fun showConfirmationDialog() {
    val context = context ?: return
    AlertDialog.Builder(context)
      .setCancelable(true)
      .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
      .setMessage(R.string.growth_already_bought_confirmation)
      .setPositiveButton(android.R.string.ok) { dialog, _ ->
        presenter.observeGrowthClass()
        dialog.dismiss()
      }
      .create()
      .show()
  }

  override fun openSubclass(json: GrowthSubclassJson) {
    val context = context ?: return
    GrowthClassPurchasedFragment.launch(context, json)
  }

  override fun openGrowthClass(json: GrowthSubclassJson) {
    GrowthClassFragment.launch(context ?: return, json.id, null)
  }

  /**
   * Every show method replaces one section and rebuilds the whole list, and positions of later
   * rows shift, so the full notifyDataSetChanged is used.
   */
  override fun showComponents(components: List<GrowthClassComponentJson>) {
    adapter.components = components
    adapter.rebuildItems()
    adapter.notifyDataSetChanged()
  }

  override fun showResources(resources: List<GrowthResourceJson>) {
    adapter.resources = resources
    adapter.rebuildItems()
    adapter.notifyDataSetChanged()
  }

  override fun showContents(contents: List<GrowthSubclassContentJson>) {
    // play wins when both play and story are set, and entries with neither are dropped. For
    // example, [play, story only, neither] gives two Content rows. A null play name or a null
    // image becomes an empty string.
    adapter.contents = contents.mapNotNull {
      when {
        it.play != null -> {
          val play = it.play!!
          Content(play.url, play.name ?: "", it.description, play.imageUrl ?: "", play.premium)
        }
        it.story != null -> {
          val story = it.story!!
          Content(story.url, story.title, it.description, story.imageUrl ?: "", story.premium)
        }
        else -> null
      }
    }
    adapter.rebuildItems()
    adapter.notifyDataSetChanged()
  }

  override fun showHeader(title: String, category: String, ages: String, coin: String, subtitle: String) {
    adapter.header = Header(title, category, ages, coin, subtitle)
    adapter.rebuildItems()
    adapter.notifyDataSetChanged()
  }

  override fun showRelated(related: List<GrowthSubclassJson>) {
    adapter.related = related
    adapter.rebuildItems()
    adapter.notifyDataSetChanged()
  }

  /**
   * Repeats the header title as a separate row placed after the resources.
   */
  private data class Body(val title: String)

  private data class Content(val url: String, val title: String, val description: String, val imageUrl: String, val premium: Boolean)

  private data class Header(val title: String, val category: String, val ages: String, val coin: String, val subtitle: String)

  // Marks the start of the related classes section
  object FooterItem

  /**
   * Each row's delegate is picked by item type, and the first delegate whose check matches wins. A
   * resource with both image and text therefore renders only as an image, and one with neither
   * falls through to the Space fallback.
   */
  private class GrowthAdapter(glide: RequestManager) : ListDelegationAdapter<List<Any>>() {
    init {
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<Header, Any, ItemSummaryBinding>({ layoutInflater, parent ->
          ItemSummaryBinding.inflate(layoutInflater, parent, false)
        }) {
          bind {
            // Header fields go into differently named views: title into detailText, category into
            // subtitleText, ages into titleText, coin into valueText, subtitle into labelText.
            binding.detailText.text = item.title
            binding.subtitleText.text = item.category
            binding.titleText.text = item.ages
            binding.valueText.text = item.coin
            binding.labelText.text = item.subtitle
          }
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<GrowthClassComponentJson, Any, ConstraintTextBinding>({ layoutInflater, parent ->
          ConstraintTextBinding.inflate(layoutInflater, parent, false)
        }) {
          bind {
            binding.title.text = item.title
            // The title is always set, while description and tip collapse when blank.
            setTextOrHide(binding.description, item.description)
            setTextOrHide(binding.tip, item.tip)
          }
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<GrowthResourceJson, Any, ImageRootBinding>({ layoutInflater, parent ->
          ImageRootBinding.inflate(layoutInflater, parent, false)
        }, { item, _, _ -> item is GrowthResourceJson && item.image != null }) {
          bind {
            item.image?.let { image ->
              binding.imageView.aspectRatio = image.imageHeight.toFloat() / image.imageWidth
              glide.load(image.imageUrl).into(binding.imageView)
            }
          }
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<GrowthResourceJson, Any, HtmlTextBinding>({ layoutInflater, parent ->
          HtmlTextBinding.inflate(layoutInflater, parent, false)
        }, { item, _, _ -> item is GrowthResourceJson && item.text != null }) {
          bind {
            item.text?.let { text ->
              binding.htmlText.setHtml(text.text)
            }
          }
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<Body, Any, LinearTextBinding>({ layoutInflater, parent ->
          LinearTextBinding.inflate(layoutInflater, parent, false)
        }) {
          bind {
            binding.messageText.text = item.title
          }
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<Content, Any, ConstraintImageBinding>({ layoutInflater, parent ->
          ConstraintImageBinding.inflate(layoutInflater, parent, false)
        }) {
          bind {
            binding.title.text = item.title
            binding.description.text = item.description
            binding.image.loadImage(item.imageUrl)
            binding.root.setOnClickListener { view ->
              // Premium contents are not opened from here
              if (!item.premium) {
                RennezaUtil.open(view.context, item.url)
              }
            }
          }
        }
      )
      // An empty frame that only marks where the related classes begin.
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<FooterItem, Any, FrameRootBinding>({ layoutInflater, parent ->
          FrameRootBinding.inflate(layoutInflater, parent, false)
        }) {
        }
      )
      delegatesManager.addDelegate(
        adapterDelegateViewBinding<GrowthSubclassJson, Any, GrowthViewBinding>({ layoutInflater, parent ->
          GrowthViewBinding.inflate(layoutInflater, parent, false)
        }) {
          bind {
            binding.growthView.imageUrl = item.imageUrl ?: ""
            binding.growthView.title = item.title ?: ""
            binding.growthView.category = item.categoryName ?: ""
            binding.growthView.age = item.ages ?: ""
            binding.growthView.coin = item.displayCoin
            // Opens another instance of this screen for the related class id.
            binding.growthView.setOnClickListener { view ->
              GrowthSubclassDetailFragment.startFragment(view.context, item.id)
            }
          }
        }
      )
      // Renders a blank space for any item that no delegate above accepts.
      delegatesManager.setFallbackDelegate(
        adapterDelegateViewBinding<Any, Any, SpaceBinding>({ layoutInflater, parent ->
          SpaceBinding.inflate(layoutInflater, parent, false)
        }) {
        }
      )
    }

    private fun setTextOrHide(view: TextView, text: String) {
      // isBlank also treats whitespace-only text as empty, so such text hides the view.
      if (text.isBlank()) {
        view.visibility = View.GONE
      } else {
        view.visibility = View.VISIBLE
        view.text = text
      }
    }

    var header: Header? = null

    var components: List<GrowthClassComponentJson> = emptyList()

    var resources: List<GrowthResourceJson> = emptyList()

    var contents: List<Content> = emptyList()

    var related: List<GrowthSubclassJson> = emptyList()

    /**
     * The order is: header, components, resources, Body, contents, then FooterItem plus related.
     * Body appears only with a header, and the footer only with related items. For example, a
     * header, 2 components, 1 resource, 3 contents and no related classes give 8 rows.
     */
    fun rebuildItems() {
      items = arrayListOf<Any>().apply {
        header?.let { add(it) }
        addAll(components)
        addAll(resources)
        header?.let { add(Body(it.title)) }
        addAll(contents)
        if (related.isNotEmpty()) {
          add(FooterItem)
          addAll(related)
        }
      }
    }
  }

  companion object {
    private const val SCREEN_NAME = "growth_subclass_detail"
    private const val COLOR_ACCENT = "#4696d7"

    /**
     * Stores the id under the "id" key that argId reads and hosts this fragment in
     * GenericFragmentActivity.
     */
    fun startFragment(context: Context, id: Int) {
      val arguments = Bundle()
      arguments.putInt("id", id)
      GenericFragmentActivity.start(context, GrowthSubclassDetailFragment::class.java, arguments)
    }
  }
}
