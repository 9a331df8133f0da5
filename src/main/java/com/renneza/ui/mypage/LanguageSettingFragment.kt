/*
 * Shows a fixed list of three languages (Indonesian, Korean, Chinese) and marks the one
 * LanguageManager currently reports. Tapping an unselected row opens a confirmation dialog.
 * Confirming sends the language code to the server and then refetches user data. Only after both
 * succeed is the language saved locally, the task's activities finished and IntroActivity started
 * again. A failure shows the error message as a toast and leaves the saved language as it was.
 */
package com.renneza.ui.mypage

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.data.SharedData
import app.language.RennezaUtil
import app.language.Language
import app.language.LanguageManager
import app.language.Schedulers
import app.language.ToastHelper
import app.ui.ViewBindingProperty2
import app.ui.inflateView
import app.rx.bind
import com.renneza.R
import com.renneza.databinding.FragMypageLanguageBinding
import com.renneza.ui.IntroActivity
import javax.inject.Inject

class LanguageSettingFragment : InjectedFragmentD(R.layout.fragment_linear_recyclerview) {

	@Inject lateinit var preferences: SharedData
	@Inject lateinit var toast: ToastHelper
	@Inject lateinit var schedulers: Schedulers
	@Inject lateinit var service: ApiService

	private val binding by ViewBindingProperty2(this, FragMypageLanguageBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setTitleRes(R.string.mypage_language)

		findToolbar()?.setBackButton { navigateBack() }

		val recycler = binding.recyclerView
		val adapter = LanguageAdapter(onClick = { showConfirmDialog(selectedLanguage = it) })
		// The items are built and delivered right away, so the list is submitted before the
		// adapter is attached.
		loadLanguageItems { adapter.submitList(it) }
		recycler.setAdapter(adapter)
	}

	private fun loadLanguageItems(onLoaded: (List<Item>) -> Unit) {
		val context = requireContext()
		// This may be null, in which case no row is marked as selected.
		val current = LanguageManager.getLanguage(context)
		onLoaded(listOf(
				createLanguageItem(Language.Indonesian, current),
				createLanguageItem(Language.Korean, current),
				createLanguageItem(Language.Chinese, current),
		))
	}

	/**
	 * If current is Korean, the Korean item gets selected = true and the other two get false.
	 */
	private fun createLanguageItem(locale: Language, current: Language?) = Item(
			locale = locale,
			selected = locale == current,
	)

	private fun showConfirmDialog(selectedLanguage: Language) {
		AlertDialog.Builder(requireContext())
				.setMessage(R.string.text_dialog_changing_language)
				.setPositiveButton(android.R.string.ok) { dialog, _ ->
					changeLanguage(selectedLanguage = selectedLanguage)
					dialog.dismiss()
				}
				.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
				.show()
	}

	private fun changeLanguage(selectedLanguage: Language) {
		// The server update runs first and fetchUserData only runs after it succeeds, so the local
		// language never changes when either request fails.
		service.updateFirstLanguage(selectedLanguage.code)
				.subscribeOn(schedulers.ioThread)
				.flatMapObservable { RennezaUtil.fetchUserData(false) }
				.observeOn(schedulers.mainThread)
				.subscribe(
						{
							// If the fragment has been detached by the time the response arrives,
							// nothing is saved and no restart happens.
							val activity = activity ?: return@subscribe
							LanguageManager.saveLanguage(activity, selectedLanguage)
							// finishAffinity closes every activity in this task, so the app starts
							// again from IntroActivity.
							activity.finishAffinity()
							startActivity(Intent(activity, IntroActivity::class.java))
						},
						{ error ->
							toast.showShort(error.message ?: "Error")
						}
				)
				.bind(disposables)
	}

	private class LanguageAdapter(
			private val onClick: (Language) -> Unit,
	) : ListAdapter<Item, LanguageViewHolder>(object : DiffUtil.ItemCallback<Item>() {
		/**
		 * Rows are matched by locale, while contents compare the whole data class. A change in
		 * selected therefore rebinds the row without replacing it.
		 */
		override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.locale == newItem.locale
		override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
	}) {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
			return LanguageViewHolder(parent.inflateView(R.layout.item_language_item))
		}

		override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
			val item = getItem(position) ?: return
			// The first row hides its divider but keeps its space, because it is made invisible
			// rather than gone.
			holder.divider.isInvisible = position == 0
			// The when is used as an expression with no else branch, so every Language value needs
			// a string here.
			holder.titleView.setText(when (item.locale) {
				Language.Indonesian -> R.string.mypage_language_indonesia
				Language.Korean -> R.string.mypage_language_korean
				Language.Chinese -> R.string.mypage_language_chinese
			})
			holder.checkIcon.isGone = !item.selected
			// Recycled holders may carry a listener from an earlier bind, so the selected row
			// clears it explicitly and cannot be tapped.
			if (item.selected) {
				holder.itemView.setOnClickListener(null)
			} else {
				holder.itemView.setOnClickListener { onClick(item.locale) }
			}
		}
	}

	private data class Item(
			val locale: Language,
			val selected: Boolean,
	)

	private class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleView: TextView = itemView.findViewById(R.id.titleView)
		val checkIcon: View = itemView.findViewById(R.id.checkIcon)
		val divider: View = itemView.findViewById(R.id.divider)
	}
}
