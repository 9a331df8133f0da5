/*
 * Binds a package card in a RecyclerView, covering title texts, price or out-of-stock state, a
 * coupon block, a delivery footer and a share banner. createPackageDelegate builds the delegate
 * and does one-time setup per holder. On each bind it calls bindPackage, which uses bindCoupon and
 * the tooltip helpers. Both tooltips work the same way. The tooltip view is moved into the
 * RecyclerView's overlay so it draws above neighbouring rows. A one-shot touch listener then puts
 * it back in its original parent on the next touch anywhere in the list.
 */
package app.packages.ui

import com.renneza.R
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renneza.rest.model.packages.CouponJson
import com.renneza.rest.model.packages.PackageJson
import com.renneza.rest.model.packages.PackageStatus
import app.ui.binding.ScreenMainBinding
import app.ui.toPixels
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.language.Clipboard
import app.language.ConfigResolver
import app.language.ShareHelper
import app.language.ToastHelper
import java.text.DecimalFormat

object PackageViewBinder {

    /**
     * Public entry for the coupon block; setupCoupon holds all of the logic.
     */
    fun bindCoupon(
        binding: ScreenMainBinding,
        coupon: CouponJson?,
        formatter: DecimalFormat,
        onCouponDownloadClick: (CouponJson) -> Unit
    ) {
        setupCoupon(binding, coupon, formatter, onCouponDownloadClick)
    }

    private fun setupCoupon(
        binding: ScreenMainBinding,
        coupon: CouponJson?,
        formatter: DecimalFormat,
        onCouponDownloadClick: (CouponJson) -> Unit
    ) {
        // A null coupon hides both the block and its tooltip. Each branch sets every visibility
        // because the holder is reused across packages.
        if (coupon == null) {
            binding.couponBinding.couponLayout.visibility = View.GONE
            binding.couponTooltipView.visibility = View.GONE
        } else {
            binding.couponBinding.couponLayout.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the tooltip measured, so its width and height are
            // known when positionTooltip reads them.
            binding.couponTooltipView.visibility = View.INVISIBLE
            binding.couponBinding.couponTitleText.text = coupon.title
            binding.couponBinding.discountPriceText.text = formatter.format(coupon.discountPrice)
            binding.couponBinding.couponTooltipButton.setOnClickListener(fun(view: View) {
                showCouponTooltip(binding)
            })
            // A downloadable coupon shows the download button. Otherwise only the downloaded view
            // is shown.
            if (coupon.downloadable) {
                binding.couponBinding.downloadButton.visibility = View.VISIBLE
                binding.couponBinding.downloadedView.visibility = View.GONE
                binding.couponBinding.downloadButton.setOnClickListener(fun(view: View) {
                    // The button is swapped for the downloaded view before the callback runs, so
                    // the row changes at once whatever the callback does. A later rebind with
                    // downloadable still true shows the button again.
                    binding.couponBinding.downloadButton.visibility = View.GONE
                    binding.couponBinding.downloadedView.visibility = View.VISIBLE
                    onCouponDownloadClick(coupon)
                })
            } else {
                binding.couponBinding.downloadButton.visibility = View.GONE
                binding.couponBinding.downloadedView.visibility = View.VISIBLE
            }
        }
    }

    private fun showCouponTooltip(binding: ScreenMainBinding) {
        // The original parent is captured first because adding the view to a ViewGroupOverlay
        // detaches it from its current parent.
        val layout =  binding.couponTooltipView.parent as ViewGroup
        val view = binding.couponTooltipView

        // Recyclerview
        val recyclerView = view.findRecyclerView()
        // With no RecyclerView ancestor, the tap does nothing and the tooltip stays invisible.
        if (recyclerView != null) {
            val button = binding.couponBinding.couponTooltipButton
            // Position is computed while the view still sits in its original parent, before it
            // moves into the overlay.
            view.positionTooltip(button)
            view.visibility = View.VISIBLE

            recyclerView.overlay.add(view)
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Fires on the first touch anywhere in the list, on the tooltip or not. It takes
                // the view out of the overlay, unregisters itself so it runs once, hides the view
                // and re-adds it as the last child of its original parent.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) : Boolean {
                    rv.overlay.remove(view)
                    rv.removeOnItemTouchListener(this)
                    view.visibility = View.INVISIBLE
                    layout.addView(view)
                    // Returning false lets the same touch go on to scrolling and row clicks.
                    return false
                }
            })
        }
    }

    /**
     * Uses the same overlay routine as showCouponTooltip, for the expected delivery start date
     * tooltip anchored to the footer button.
     */
    fun showStartDateTooltip(binding: ScreenMainBinding) {
        val layout =  binding.expectedDeliveryStartDateTooltipView.parent as ViewGroup
        val view = binding.expectedDeliveryStartDateTooltipView

        // Recyclerview
        val recyclerView = view.findRecyclerView()
        if (recyclerView != null) {
            val button = binding.footerBinding.startDateTooltipButton
            view.positionTooltip(button)
            view.visibility = View.VISIBLE

            recyclerView.overlay.add(view)
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) : Boolean {
                    rv.overlay.remove(view)
                    rv.removeOnItemTouchListener(this)
                    view.visibility = View.INVISIBLE
                    layout.addView(view)
                    return false
                }
            })
        }
    }

    /**
     * Walks up the parents and returns the nearest RecyclerView ancestor. At the top of the tree
     * the parent is not a View, so the result is null.
     */
    private fun View.findRecyclerView(): RecyclerView? {
        if (parent is RecyclerView) {
            return parent as RecyclerView
        }
        if (parent is View) {
            return (parent as View).findRecyclerView()
        }
        return null
    }

    private fun View.positionTooltip(tooltipButton: View) {
        // Example: button at window x 600, parent origin at 100, tooltip width 300 and toPixels
        // giving 105 for 35. Then x = 600 − 100 − 300 + 105 = 305, so the tooltip's right edge
        // ends 105 px right of the button's left edge. Likewise its bottom edge ends the gap's
        // pixels below the button's top.
        val gap = 5
        val spaceForArrow = 35

        val pt = IntArray(2)
        val lptt = IntArray(2)

        // Get x and y for tooltip button
        tooltipButton.getLocationInWindow(pt)

        // Get x and y for current view
        x = 0f
        y = 0f
        // With x and y zeroed just above, this reads where the parent's origin lies in the window,
        // free of any earlier placement. Subtracting it below turns the button's window position
        // into the parent's coordinates.
        getLocationInWindow(lptt)

        // Set x as x-pos of tooltip button - width of current view (plus extra space)
        x = (pt[0] - lptt[0] - width).toFloat() + context.toPixels(dp = spaceForArrow)

        // Set y as y-pos of tooltip button - height of current view (plus gap)
        y = (pt[1] - lptt[1] - height).toFloat() + context.toPixels(dp = gap)
    }

    /**
     * Builds the package card delegate; onCouponDownloadClick is passed down to the coupon
     * download button of every card.
     */
    fun createPackageDelegate(
		onCouponDownloadClick: (CouponJson) -> Unit
    ): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<Any>> {
		// The block runs once per holder, so the formatter and the caption's strike-through are
		// set once per card view. The bind lambda runs bindPackage on every rebind.
		return com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding<PackageJson, Any, ScreenMainBinding>(
				PackageBindingInflater,
				{ item: Any, _, _ -> item is PackageJson },
				block = {
					val formatter = DecimalFormat(itemView.context.getString(R.string.package_price_format))
					binding.captionText.paintFlags =
							binding.captionText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

					bind { bindPackage(this, formatter, onCouponDownloadClick) }
				},
				layoutInflater = PackageInflaterFactory
		)
    }

	/**
	 * Rebinds the card from the current item. Sections that toggle are set in both branches, so a
	 * recycled card keeps nothing of its previous package's state.
	 */
	private fun bindPackage(
			delegateBinding: AdapterDelegateViewBindingViewHolder<PackageJson, ScreenMainBinding>,
			formatter: DecimalFormat,
			onCouponDownloadClick: (CouponJson) -> Unit
	) {
		val binding = delegateBinding.binding
		val item = delegateBinding.item
		// Basic
		binding.titleText.text = item.ages
		binding.valueText.text = item.category_name
		binding.footnoteText.text = item.title
		binding.labelText.text = item.description
		binding.hintText.text = item.freeShippingMessage
		binding.summaryText.text = item.deadlineDesc

		// Coupon
		bindCoupon(binding, item.coupon, formatter, onCouponDownloadClick)

		// Footer
		binding.footerBinding.expectedDeliveryStartDateText.text = item.expectedDeliveryStartDate
		// Set on every bind, replacing the previous listener.
		binding.footerBinding.startDateTooltipButton.setOnClickListener(fun(view: View) {
			showStartDateTooltip(binding)
		})

		// Price
		if (PackageStatus.OUT_OF_STOCK == item.status) {
			binding.containerLayout.visibility = View.GONE
			binding.sectionLayout.visibility = View.VISIBLE
			// A null expected arrival date is passed as an empty string, so the format argument is
			// still filled.
			binding.subtitleText.text = binding.subtitleText.context
					.getString(R.string.package_subtitle,
							if (item.display_expected_arrival_date != null) item.display_expected_arrival_date else "")
		} else {
			binding.sectionLayout.visibility = View.GONE
			binding.containerLayout.visibility = View.VISIBLE
			// Prices arrive as display strings and are shown as they are; the formatter is used
			// only for the coupon's discount price.
			binding.statusText.text = item.display_sales_price
			binding.captionText.text = item.display_original_price
			binding.detailText.text = item.display_discount_rate
		}

		// Banner
		val config = ConfigResolver.resolve(delegateBinding.context)
		if (config.shareConfig.isEnabled) {
			binding.bannerBinding.root.visibility = View.VISIBLE
			val shares = item.shares
			// Each share button appears only when its payload is non-null, and the listener
			// captures that payload at bind time.
			val sharesLine = shares?.kakaotalk
			if (sharesLine != null) {
				binding.bannerBinding.kakaoShareButton.visibility = View.VISIBLE
				binding.bannerBinding.kakaoShareButton.setOnClickListener(fun(view: View) {
					ShareHelper.shareFeed(view.context, sharesLine)
				})
			} else {
				binding.bannerBinding.kakaoShareButton.visibility = View.GONE
			}
			val sharesDefault = shares?.default
			if (sharesDefault != null) {
				binding.bannerBinding.facebookShareButton.visibility = View.VISIBLE
				binding.bannerBinding.facebookShareButton.setOnClickListener(fun(view: View) {
					ShareHelper.shareRequest(view.context, sharesDefault, "com.facebook.katana")
				})
			} else {
				binding.bannerBinding.facebookShareButton.visibility = View.GONE
			}
			binding.bannerBinding.copyLinkButton.setOnClickListener(fun(view: View) {
				// Unlike the share buttons, the copy button reads the holder's current item when
				// tapped.
				val shareUrl = delegateBinding.item.share_url
				Clipboard.copyText(view.context, shareUrl)
				ToastHelper(view.context).showResourceShort(R.string.copied_and_run)
			})
		} else {
			binding.bannerBinding.root.visibility = View.GONE
		}
	}
}
