/*
 * Shows one package's details as a single scrolling grid list. When the view is created, it
 * subscribes to the provider passed in through setProvider and turns each emitted PackageJson into
 * a flat list of row models with buildItems. PackageAdapter then picks a row layout for each model
 * by its type. Only PackageItem rows take half the width. Everything else spans the full row. A
 * Glide preloader fetches content images ahead of the scroll, and a scroll-to-top button shows
 * while content lies above the viewport.
 */
package app.packagedetail

import com.renneza.ui.BaseFragment
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.language.RennezaUtil
import app.language.Schedulers
import app.language.SiteUrlBuilder
import app.language.handleApiError
import app.packages.ui.ActionItemDelegate
import app.packages.ui.BannerItemDelegate
import app.packages.ui.ContentImageDelegate
import app.packages.ui.ContentImageWithMarginDelegate
import app.packages.ui.DeliveryHeaderItem
import app.packages.ui.DividerItem
import app.packages.ui.EmptyItemDelegate
import app.packages.ui.FillerDelegate
import app.packages.ui.FillerItem
import app.packages.ui.HtmlContentDelegate
import app.packages.ui.LinkTextItem
import app.packages.ui.PackageComponentDelegate
import app.packages.ui.PackageGroupDelegate
import app.packages.ui.PackageItemDelegate
import app.packages.ui.PlaceholderDelegate
import app.packages.ui.PlaceholderItem
import app.packages.ui.RollingImageDelegate
import app.packages.ui.RollingImageItem
import app.packages.ui.ToggleTextDelegate
import app.packages.ui.ToggleTextItem
import app.packages.ui.VideoItemDelegate
import app.packages.ui.LinkTextDelegates.createLinkTextDelegate
import app.packages.ui.PackageViewBinder.createPackageDelegate
import app.rx.scope
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToCompletable
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renneza.R
import com.renneza.databinding.FragPackageDetailMainBinding
import com.renneza.rest.model.packages.ContentResources
import com.renneza.rest.model.packages.CouponJson
import com.renneza.rest.model.packages.PackageInfoList
import com.renneza.rest.model.packages.PackageItem
import com.renneza.rest.model.packages.PackageJson
import com.renneza.ui.FallbackAdapterDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PackageDetailFragment2 : BaseFragment() {

    @Inject lateinit var schedulers: Schedulers


    /**
     * Used only by the coupon-download callback. A successful redeem is ignored, and a failure
     * goes to handleApiError.
     */
    @Inject lateinit var couponRepository: CodeRedeemer

    /**
     * Must be set through setProvider before onViewCreated runs. Being lateinit, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var packageProvider: PackageProvider

    private val binding by ViewBindingProperty2(this, FragPackageDetailMainBinding::bind)

    /**
     * Read from resources on first access, so the fragment must be attached by then. Only the
     * spacing decoration uses it, while the grid itself is built with 2 spans.
     */
    private val columnCount by lazy { resources.getInteger(R.integer.package_list_span_count) }

    /**
     * Legacy mode turns the HTML tags inside the string resource into spans.
     */
    private fun getHtmlString(@StringRes stringId: Int): Spanned {
        return HtmlCompat.fromHtml(getString(stringId), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Row order here is the on-screen order. Null content_resources or banners count as empty, and
     * Instagram content is dropped. For example, a package with 2 banners, 3 content resources
     * (one Instagram), no infos and no related packages gives 16 rows: rolling image, package, 2
     * banners, filler, 2 content, filler, then divider/toggle, divider/link, divider/link, and
     * divider/delivery header.
     */
    private fun buildItems(packageJson: PackageJson): List<Any> {
        val list = mutableListOf<Any>()
        val contentResources = packageJson.content_resources ?: emptyList()
        val banners = packageJson.banners ?: emptyList()
        val rollingImages = packageJson.rolling_images

        list.add(RollingImageItem(rollingImages))
        list.add(packageJson)
        list.addAll(banners)
        list.add(FillerItem(R.dimen.list_large_item_bottom_margin))
        list.addAll(contentResources.filter { !it.isInstagram() })
        list.add(FillerItem(R.dimen.list_large_item_top_margin))
        // The info section, with its own leading divider, is added only when there are infos. It
        // starts collapsed.
        packageJson.infos.takeIf { it.isNotEmpty() }?.let { infos ->
            list.add(DividerItem)
            list.add(PackageInfoList(infos, open = false))
        }
        list.add(DividerItem)
        list.add(ToggleTextItem(
            getString(R.string.info_service),
            buildHeaderText(),
            open = false
        ))
        list.add(DividerItem)
        list.add(LinkTextItem(
            getString(R.string.cancel_policy),
            SiteUrlBuilder().setPath("package_refund_exchange_info").addNoNavbar().buildUri().toString()
        ))
        list.add(DividerItem)
        list.add(LinkTextItem(
            getString(R.string.shipping_info),
            SiteUrlBuilder().setPath("package_delivery_goods_info").addNoNavbar().buildUri().toString()
        ))
        list.add(DividerItem)
        list.add(DeliveryHeaderItem)

        // Related packages come after a placeholder row, and both are skipped when the list is
        // null or empty.
        packageJson.related_packages
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                list.add(PlaceholderItem)
                list.addAll(it)
            }

        return list
    }

    /**
     * The first message is parsed as HTML. The second is plain text set to 12dp (dip = true) in
     * medium grey. The spans cover 0 until length of that string alone and are set before
     * appending, so they stay on the second part inside the builder.
     */
    private fun buildHeaderText(): Spanned {
        return SpannableStringBuilder()
            .append(getHtmlString(R.string.delivery_info_message))
            .append("\n")
            .append(
                SpannableString(getString(R.string.delivery_info_message2)).apply {
                    setSpan(AbsoluteSizeSpan(12, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.medium_grey,
                                requireContext().theme
                            )
                        ),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            )
    }

    /**
     * The button hides at once rather than waiting for the scroll listener. stopScroll cancels any
     * fling that would otherwise override the jump. The cast only succeeds for the
     * GridLayoutManager installed in onViewCreated.
     */
    private fun onScrollToTopClick(view: View) {
        view.visibility = View.INVISIBLE
        binding.list.stopScroll()
        (binding.list.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 1)
    }

    fun setProvider(provider: PackageProvider) {
        packageProvider = provider
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_package_detail_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide requests are tied to this fragment's lifecycle.
        val glide = Glide.with(this)
        // A coupon with a null code is redeemed with an empty string.
        val packageAdapter = PackageAdapter(glide, onCouponDownloadClick = {
            couponRepository.redeem(it.couponCode.orEmpty())
                .applySchedulersToCompletable(schedulers)
                .subscribe(
                    {
                        // Do nothing.
                    },
                    {
                        handleApiError(context, it)
                    }
                )
                .scope(disposables)
        })

        binding.list.apply {
            // With 2 spans, a PackageItem (span 1) sits two per row, and every other row takes
            // spanCount, which is the full width.
            val layoutManager = GridLayoutManager(view.context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Before the first emission the adapter's items are null, so this check fails
                    // and the position gets the full span.
                    return if (packageAdapter.items?.get(position) is PackageItem) 1 else layoutManager.spanCount
                }
            }
            this.layoutManager = layoutManager

            // The decoration is given a lambda rather than a list, so it always reads the
            // adapter's current items.
            addItemDecoration(
                PackageItemDelegate.PackageItemSpacingDecoration(requireContext(), columnCount) { packageAdapter.items.orEmpty() }
            )
            adapter = packageAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

                // The 50 ms delay lets the scroll settle before canScrollVertically(-1) is
                // checked. That call returns true while any content remains above the top edge.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Show the scroll-to-top button only while the list is scrolled down
                    binding.list.postDelayed({
                        if (view == null) return@postDelayed
                        binding.scrollToTop.visibility = when (binding.list.canScrollVertically(-1)) {
                            true -> View.VISIBLE
                            false -> View.INVISIBLE
                        }
                    }, 50L)
                }
            })
        }

        binding.scrollToTop.setOnClickListener { onScrollToTopClick(it) }

        // Each emission rebuilds the whole list and rebinds every row. It also adds another
        // preloader that holds its own copy of that emission's items and looks up to 10 positions
        // ahead.
        packageProvider.observePackage()
            .subscribe(
                {
                    val items = buildItems(it)
                    binding.list.addOnScrollListener(
                        RecyclerViewPreloader(
                            glide,
                            GlidePreloadProvider(glide, items),
                            GlidePreloadSizeProvider(),
                            10
                        )
                    )
                    packageAdapter.items = items
                    packageAdapter.notifyDataSetChanged()
                },
                {
                    // On error the list is cleared, so no rows are shown.
                    packageAdapter.items = emptyList()
                    packageAdapter.notifyDataSetChanged()
                }
            ).scope(disposables)
    }

    /**
     * Positions index the same list the adapter shows. Only ContentResources rows yield a preload
     * model, and every other row yields none.
     */
    class GlidePreloadProvider(
        private val glide: RequestManager,
        private val items: List<Any>
    ) : ListPreloader.PreloadModelProvider<ContentResources> {
        override fun getPreloadItems(position: Int): MutableList<ContentResources> {
            return when (val item = items[position]) {
                is ContentResources -> mutableListOf(item)
                else -> mutableListOf()
            }
        }

        /**
         * A height-to-width ratio of 4 or more counts as very tall. For example, 400×2000 gives
         * 5.0 and goes through asDrawable, while 600×900 gives 1.5 and uses the default load. If
         * either dimension is null, the default branch is taken. Both branches cache the source
         * data on disk.
         */
        override fun getPreloadRequestBuilder(item: ContentResources): RequestBuilder<*> {
            val imageWidth = item.imageWidth
            val imageHeight = item.imageHeight
            // Very tall images are loaded as drawables
            return if (imageWidth != null && imageHeight != null && (imageHeight * 1.0f) / imageWidth >= 4.0f) {
                glide
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(item.imageUrl)
            } else {
                glide
                    .load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            }
        }
    }

    /**
     * Returns the image's own size when the ratio is below 4, so 600×900 gives [600, 900]. It
     * returns null for very tall images or missing dimensions, and Glide's ListPreloader does not
     * preload items whose size is null.
     */
    class GlidePreloadSizeProvider : ListPreloader.PreloadSizeProvider<ContentResources> {
        override fun getPreloadSize(item: ContentResources, width: Int, height: Int): IntArray? {
            return item.imageWidth?.let {
                item.imageHeight?.let { imageHeight ->
                    if (imageHeight * 1.0f / it < 4.0f) intArrayOf(it, imageHeight) else null
                }
            }
        }
    }

    /**
     * ListDelegationAdapter asks each delegate in turn whether it handles an item. Any item that
     * no delegate claims goes to the fallback delegate instead of failing.
     */
    private class PackageAdapter(
        glide: RequestManager,
        onCouponDownloadClick: (CouponJson) -> Unit,
    ) : ListDelegationAdapter<List<Any>>() {

        init {
            delegatesManager.setFallbackDelegate(FallbackAdapterDelegate<Any>())
                .addDelegate(RollingImageDelegate(R.layout.row_package_detail_banner))
                .addDelegate(createPackageDelegate(onCouponDownloadClick))
                .addDelegate(PackageComponentDelegate())
                .addDelegate(PackageGroupDelegate())
                .addDelegate(ContentImageDelegate(glide))
                .addDelegate(ContentImageWithMarginDelegate(glide))
                .addDelegate(VideoItemDelegate())
                .addDelegate(HtmlContentDelegate())
                .addDelegate(ActionItemDelegate {
                    // Opens the fixed inquiry address in the in-app web view, using the context of
                    // the tapped view.
                    RennezaUtil.openWebView(it.context, "https://support.example/inquiry")
                })
                .addDelegate(ToggleTextDelegate())
                .addDelegate(createLinkTextDelegate())
                .addDelegate(PlaceholderDelegate())
                .addDelegate(EmptyItemDelegate())
                .addDelegate(BannerItemDelegate())
                .addDelegate(PackageItemDelegate())
                .addDelegate(FillerDelegate())
        }
    }

}
