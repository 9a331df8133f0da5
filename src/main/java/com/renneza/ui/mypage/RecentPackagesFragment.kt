/*
 * Lists recently viewed packages from RecentPackagesCache, taking only the cache's first emission,
 * so later changes do not appear. Each row shows title, ages and both prices, plus a
 * centre-cropped thumbnail with rounded top corners, and opens PackageDetailFragment for that
 * package id when tapped. When the list is non-empty, the empty view is hidden. Tapping the empty
 * view opens MainActivity on package content.
 */
package com.renneza.ui.mypage

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.route.ContentRoute
import io.reactivex.android.schedulers.AndroidSchedulers
import app.image.ImageRequestOptions
import app.image.load
import app.language.RecentPackagesCache
import app.packagedetail.PackageDetailFragment
import app.ui.ViewBindingProperty2
import com.renneza.R
import com.renneza.databinding.FragRecentVisitPacakgeBinding
import com.renneza.rest.model.packages.PackageJson
import com.renneza.ui.MainActivity
import com.renneza.ui.ToolbarFragment

class RecentPackagesFragment : ToolbarFragment() {

	private val binding by ViewBindingProperty2(this, FragRecentVisitPacakgeBinding::bind)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_frame_empty_recycler, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setTitleRes(R.string.mypage_package_recents)

		// The corner radius comes from a dimension resource, and only the top corners are rounded.
		// It is applied after CenterCrop in every bind.
		val cornerTransformation = ImageRequestOptions.CornerTransform(
			radius = view.context.resources.getDimensionPixelSize(R.dimen.global_thumbnail_corner_radius_small),
			corner = ImageRequestOptions.CornerTransform.Corner.TOP
		)
		val adapter = PackageAdapter(cornerTransformation)
		binding.list.setAdapter(adapter)
		binding.emptyView.setOnClickListener { MainActivity.startWithKind(it.context, ContentRoute.ContentType.Package) }

		// If the cache completes without emitting, firstOrError fails and the empty error handler
		// ignores it, leaving the list empty.
		RecentPackagesCache.getRecent()
			.firstOrError()
			.subscribeOn(AndroidSchedulers.mainThread())
			.subscribe({
				adapter.setItems(it.map { it.item })
				// setItems does not notify the adapter, so this call is what makes the new rows
				// appear.
				adapter.notifyDataSetChanged()
				binding.emptyView.isGone = it.isNotEmpty()
			}, { })
	}

	override fun getScreenName(): String = "my_page/recent_packages"

	private class PackageAdapter(
		private val transform: ImageRequestOptions
	) : RecyclerView.Adapter<PackageViewHolder>() {

		private var items: List<PackageJson> = emptyList()

		init {
			// With stable ids, the list expects each package id to appear only once.
			setHasStableIds(true)
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.item_package_list_item, parent, false)
			return PackageViewHolder(view)
		}

		override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
			val item = items[position]
			holder.title.text = item.title
			holder.ages.text = item.ages
			holder.salePrice.text = item.display_sales_price
			holder.strikePrice.text = item.display_original_price
			holder.thumbnail.load(item.square_image_url, transforms = listOf(ImageRequestOptions.CenterCrop, transform))
			holder.itemView.setOnClickListener { PackageDetailFragment.open(it.context, item.id) }
		}

		override fun getItemCount(): Int = items.size

		/**
		 * The package id, widened to Long, serves as the stable row id.
		 */
		override fun getItemId(position: Int): Long = items[position].id.toLong()

		/**
		 * This only swaps the backing list, so callers must notify the adapter themselves.
		 */
		fun setItems(newItems: List<PackageJson>) {
			items = newItems
		}
	}

	private class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		/**
		 * Each lookup runs once per holder on first access and is then reused across binds.
		 */
		val thumbnail: ImageView by lazy { itemView.findViewById(R.id.thumbnail) }
		val ages: TextView by lazy { itemView.findViewById(R.id.ages) }
		val title: TextView by lazy { itemView.findViewById(R.id.title) }
		/**
		 * The strike-through flag is added once, when the view is first looked up, and stays set
		 * while the holder is recycled.
		 */
		val strikePrice: TextView by lazy { itemView.findViewById<TextView>(R.id.strikePrice).also { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG } }
		val salePrice: TextView by lazy { itemView.findViewById(R.id.salePrice) }
	}
}
