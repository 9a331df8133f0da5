/*
 * Shows the banners passed in through the arguments on a pager, lets the user close the dialog or
 * finish the hosting activity, and reports banner views and clicks to the API. Factory.create
 * packs the banners under the "banners" key, which onViewCreated reads back to fill BannerAdapter
 * and to size the image frame for each page. A banner tap opens its URL, posts a "click"
 * impression and dismisses. Cancel events go to whatever listener setCancelListener stored.
 */
package app.home2

import app.ui.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiService
import app.image.loadImage
import app.language.RennezaUtil
import app.language.Schedulers
import app.ui.ViewBindingProperty2
import app.ui.inflateView
import app.ui.subscribeBy
import com.renneza.R
import com.renneza.databinding.DialogAppCloseBinding
import com.renneza.rest.model.BannerJson
import com.renneza.rest.model.getDefaultAspectRatio
import javax.inject.Inject

class AppCloseDialog : BaseDialogFragment() {

    @Inject lateinit var schedulers: Schedulers
    @Inject lateinit var apiService: ApiService

    private val binding by ViewBindingProperty2(this, DialogAppCloseBinding::bind)
    /**
     * Stays null until setCancelListener is called; until then cancels are not forwarded.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null

    fun setCancelListener(listener: DialogInterface.OnCancelListener) {
        cancelListener = listener
    }

    private fun dispatchCancel(di: DialogInterface) {
        cancelListener?.onCancel(di)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog has built the dialog, so the dialog exists here, and it is set
        // again on every start.
        dialog?.setOnCancelListener { dispatchCancel(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.dialog_app_close, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // A missing bundle or key yields an empty list, so the pager has no pages and an empty id
        // list is posted as viewed.
        val bannerList = arguments?.getParcelableArrayList<BannerJson>("banners") ?: emptyList()

        binding.pager.run {
            adapter = BannerAdapter { banner ->
                RennezaUtil.openExternalUrl(requireContext(), banner.url)

                // Runs on the io scheduler without being awaited: the result is ignored and errors
                // are only printed, so the dismiss below does not wait for it.
                apiService.postBannerImpressions(listOf(banner.id), "click")
                        .subscribeOn(schedulers.ioThread)
                        .subscribe({}, Throwable::printStackTrace)

                dismiss()
            }.apply {
                submitList(bannerList)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(i: Int) {
                    binding.indicator.setViewPager(binding.pager)

                    // A banner without its own aspectRatio falls back to the default computed over
                    // the whole list.
                    binding.imageFrame.setAspectRatio(bannerList[i].aspectRatio ?: bannerList.getDefaultAspectRatio())
                }
            })
        }

        binding.titleText.setOnClickListener { onCloseClick(it) }
        binding.subtitleText.setOnClickListener { onFinishClick(it) }

        // Track the banner views
        val bannerIds = bannerList.map(BannerJson::id)
        // Every banner in the argument list is reported as viewed each time the view is created,
        // whether or not its page is ever shown.
        apiService.postBannerImpressions(bannerIds, "view")
                .subscribeOn(schedulers.ioThread)
                .subscribeBy(onError = Throwable::printStackTrace)
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    /**
     * Finishes the hosting activity only if the fragment is still attached; this handler does not
     * call dismiss.
     */
    private fun onFinishClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.finish()
        AppOpenDialog.resetLastShown()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog = Dialog(requireContext(), R.style.PlayBoxDefault_Dialog_NoInset)

    companion object Factory {

        fun create(banners: List<BannerJson>): AppCloseDialog {

            return AppCloseDialog().apply {
                // Copied into an ArrayList under "banners", the same key onViewCreated reads.
                arguments = bundleOf("banners" to ArrayList(banners))
            }
        }
    }

    class BannerAdapter(
            private val clickBanner: (BannerJson) -> Unit
    ) : ListAdapter<BannerJson, BannerViewHolder>(object : DiffUtil.ItemCallback<BannerJson>() {
        override fun areContentsTheSame(oldItem: BannerJson, newItem: BannerJson): Boolean = oldItem == newItem
        /**
         * Rows match by banner id and are redrawn only when the two banners differ by equals.
         */
        override fun areItemsTheSame(oldItem: BannerJson, newItem: BannerJson): Boolean = oldItem.id == newItem.id
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): BannerViewHolder {
            return BannerViewHolder(parent.inflateView(R.layout.app_open_banner_item, false))
        }

        override fun onBindViewHolder(holder: BannerViewHolder, i: Int) {
            val banner = getItem(i) ?: return
            holder.imageView.loadImage(banner.imageUrl)

            // The listener captures the banner bound at this moment, so a recycled holder gets a
            // new listener on each bind.
            holder.itemView.setOnClickListener { clickBanner(banner) }
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }
}
