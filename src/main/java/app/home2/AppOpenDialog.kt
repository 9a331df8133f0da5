/*
 * Shows a full-screen pager of banners at most once per day at app open and reports banner views
 * and clicks to the API. newInstance packs the banners into the arguments. onViewCreated reads
 * them back, fills the pager adapter and posts one "view" impression for all their ids. shouldShow
 * compares today's formatted date against both a saved preference and an in-memory field. onStart
 * sets the in-memory field, and saveShownDate writes the preference only when the subtitle is
 * tapped.
 */
package app.home2

import app.language.RennezaUtil
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiService
import app.image.load
import app.language.Schedulers
import app.ui.ViewBindingProperty2
import app.ui.inflateView
import com.renneza.R
import com.renneza.app.App
import com.renneza.databinding.DialogAppOpenBinding
import com.renneza.rest.model.BannerJson
import com.renneza.rest.model.getDefaultAspectRatio
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class AppOpenDialog : DialogFragment() {

    private val binding by ViewBindingProperty2(this) {
        DialogAppOpenBinding.bind(it)
    }

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var schedulers: Schedulers

    /**
     * Collects the fire-and-forget impression subscriptions from both view and click reporting
     * under one owner.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_app_open, container, false)

    override fun onStart() {
        super.onStart()
        // Keeps the dialog from showing again today within this process
        lastShownDate = todayString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or key yields an empty list, so the pager has no pages and
        // the view impression is posted with an empty id list.
        @Suppress("DEPRECATION")
        val banners = arguments?.getParcelableArrayList<BannerJson>("banners") ?: emptyList()

        // Each banner tap opens that banner's url externally and reports a "click" impression for
        // its single id on the io scheduler, then removes the dialog. Errors from the call are
        // only printed.
        val adapter = BannerAdapter { banner ->
            RennezaUtil.openExternalUrl(requireContext(), banner.url)
            apiService.postBannerImpressions(listOf(banner.id), "click")
                .subscribeOn(schedulers.io)
                .subscribe({}, Throwable::printStackTrace)
                .addTo(disposables)
            dismissDialog()
        }
        adapter.submitList(banners)

        binding.run {
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The indicator is rebound to the pager on every page change.
                    indicator.setViewPager(pager)
                    // banners is the same list given to the adapter, so position indexes it
                    // directly. A banner with a null aspectRatio falls back to the value derived
                    // from the whole list.
                    imageFrame.aspectRatio = banners[position].aspectRatio
                        ?: banners.getDefaultAspectRatio()
                }
            })
            // A subtitle tap saves today's date to preferences, so shouldShow stays false for the
            // rest of the day even after a restart. A title tap only dismisses, which leaves just
            // the in-memory date from onStart.
            subtitleText.setOnClickListener(::onMarkShownClick)
            titleText.setOnClickListener(::onDismissClick)
        }

        val ids = banners.map { it.id }
        apiService.postBannerImpressions(ids, "view")
            .subscribeOn(schedulers.io)
            .subscribe({}, Throwable::printStackTrace)
            .addTo(disposables)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.FullscreenDialog)
    }

    private fun dismissDialog() {
        // Removes the fragment through a plain transaction. commit() schedules the removal instead
        // of running it at once.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onMarkShownClick(v: View) {
        saveShownDate()
        dismissDialog()
    }

    private fun onDismissClick(v: View) {
        dismissDialog()
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    class BannerAdapter(
        private val clickBanner: (BannerJson) -> Unit
    ) : ListAdapter<BannerJson, BannerViewHolder>(object : DiffUtil.ItemCallback<BannerJson>() {

        /**
         * Rows are matched by id and rebound only when the whole BannerJson differs by equals.
         */
        override fun areContentsTheSame(oldItem: BannerJson, newItem: BannerJson) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: BannerJson, newItem: BannerJson) =
            oldItem.id == newItem.id
    }) {

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // For a null item binding is skipped, which leaves the holder's previous image and
            // listener in place.
            val banner = getItem(position) ?: return
            holder.imageView.load(banner.imageUrl)
            holder.itemView.setOnClickListener {
                onItemClick(banner, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BannerViewHolder(parent.inflateView(R.layout.additional_content_banner))

        private fun onItemClick(item: BannerJson, view: View) {
            clickBanner(item)
        }
    }

    companion object {
        /**
         * Because it lives in the companion, every instance shares it and it starts empty in each
         * new process. Empty means not shown in this process.
         */
        private var lastShownDate = ""

        private fun todayString(): String {
            // Uses the default locale's date-only format, so a morning call and an evening call on
            // the same calendar day return equal strings.
            val dateFormat = DateFormat.getDateInstance()
            return dateFormat.format(Date())
        }

        fun newInstance(banners: List<BannerJson>): AppOpenDialog {
            return AppOpenDialog().apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList("banners", ArrayList(banners))
                }
            }
        }

        /**
         * Clears only the in-memory date. A date saved to preferences still blocks shouldShow.
         */
        fun resetLastShown() {
            lastShownDate = ""
        }

        /**
         * Returns false when today's string matches either the saved preference or the in-memory
         * field. After a title-tap dismissal it stays false until the process ends or
         * resetLastShown runs, while a subtitle tap keeps it false all day.
         */
        fun shouldShow(): Boolean {
            return App.prefFromContext().getString("app_open_dialog") != todayString() &&
                lastShownDate != todayString()
        }

        private fun saveShownDate() {
            App.prefFromContext().edit().putString("app_open_dialog", todayString()).apply()
        }
    }
}
