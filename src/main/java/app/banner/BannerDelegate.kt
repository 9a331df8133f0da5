/*
 * Renders a non-empty list of banner items as one RecyclerView row that holds a swipeable pager.
 * The delegate claims rows whose item is such a list and creates a view holder that wires a pager
 * adapter, a page indicator and an aspect-ratio frame together. On bind it hands the list to that
 * adapter. Each emission of the shared event stream moves the pager one page forward.
 */
package app.banner

import app.language.RennezaUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.language.CrashLogger
import app.ui.containsOnlyInstancesOf
import app.ui.inflateView
import io.reactivex.Flowable
import com.renneza.R
import com.renneza.rest.model.packages.Banners
import com.renneza.ui.widget.AspectRatioFrameLayout
import com.renneza.ui.widget.AspectRatioImageView
import com.viewpagerindicator.CirclePageIndicator
import app.image.loadImage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BannerDelegate(private val nextEvent: Flowable<*>) :
    AbsListItemAdapterDelegate<List<Banners.Item>, Any, BannerDelegate.BannerViewHolder>() {
  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    // An empty list or one with any other element type is rejected here, so some other delegate
    // has to take that row.
    return item is List<*> && item.isNotEmpty() && item.containsOnlyInstancesOf(Banners.Item::class.java)
  }

  override fun onBindViewHolder(items: List<Banners.Item>, vh: BannerViewHolder, payloads: MutableList<Any>) {
    // Binding replaces the adapter's whole list, and a recycled holder keeps the same adapter
    // across rebinds.
    vh.adapter.setItems(items)
  }

  override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
    // The one stream given to the delegate is passed to every holder created, and each holder
    // subscribes to it once in its init block.
    return BannerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_banner, parent, false),
        nextEvent)
  }

  class BannerPagerAdapter : PagerAdapter() {
    private val items = ArrayList<Banners.Item>()

    /**
     * Each page is a freshly inflated image view, added to the container and returned as its own
     * key object, which isViewFromObject then matches by equality.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val item = items[position]
      val view = container.inflateView(R.layout.item_banner) as AspectRatioImageView
      // The listener captures this page's item, so a tap opens that banner's url in a web view.
      view.setOnClickListener { onBannerClick(item, it) }
      view.aspectRatio = item.ratio
      view.loadImage(item.imageUrl)
      container.addView(view)
      return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
      container.removeView(view as View)
    }

    override fun getCount(): Int {
      return items.size
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so new
     * content from setItems replaces the images already shown.
     */
    override fun getItemPosition(obj: Any): Int {
      return PagerAdapter.POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    fun getItems(): List<Banners.Item> {
      return items
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the pager until setItems is called again.
     */
    fun setItems(item: List<Banners.Item>) {
      items.clear()
      items.addAll(item)
      notifyDataSetChanged()
    }

    private fun onBannerClick(event: Banners.Item, view: View) {
      RennezaUtil.openWebView(view.context, event.url)
    }
  }

  class BannerViewHolder(itemView: View, nextEvent: Flowable<*>) : RecyclerView.ViewHolder(itemView) {
    val adapter = BannerPagerAdapter()
    private val pager = itemView.findViewById<ViewPager>(R.id.pager)
    private val indicator = itemView.findViewById<CirclePageIndicator>(R.id.indicator)
    private val frame = itemView.findViewById<AspectRatioFrameLayout>(R.id.frame)

    /**
     * Subscribing here ties pager movement to the stream. For example, with 3 banners on page 2
     * the next event computes (2 + 1) % 3 = 0 and returns to the first page. Zero pages are
     * filtered out before the modulo.
     */
    init {
      pager.adapter = adapter
      pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(position: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Resizes the outer frame to the selected banner's ratio, and returns early when the
        // position is past the current list.
        override fun onPageSelected(position: Int) {
          val item = adapter.getItems().getOrNull(position) ?: return
          frame.setAspectRatio(item.ratio)
        }
      })

      // The indicator is attached after the adapter is set, so it reads the page count from this
      // adapter.
      indicator.setViewPager(pager)

      // Advances the pager to the next banner on every event, wrapping around at the end
      nextEvent
          .filter { adapter.count > 0 }
          .map { (pager.currentItem + 1) % adapter.count }
          .subscribe({ pager.currentItem = it }, { CrashLogger.logException(it) })
    }
  }
}
