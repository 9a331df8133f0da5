package app.charge.dialog

import androidx.appcompat.app.AlertDialog
import app.filter.Age
import app.filter.Sort
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.rest.model.growth_class.GrowthClassCategory
import com.renneza.ui.widget.CheckableTextView

/**
 * The filters of the growth-class landing header: age, sort and category. Each change calls
 * onChanged, which reloads the class list with the new values.
 */
class RelatedPackagesAdapters(private val onChanged: () -> Unit) {
    var age: Age = Age.DEFAULT
        private set
    var sort: Sort = Sort.DEFAULT
        private set
    /** The selected category, null for all. */
    var category: String? = null
        private set

    fun setupAgeFilter(view: CheckableTextView) {
        view.text = view.context.getString(age.resId)
        view.isChecked = age != Age.DEFAULT
        view.setOnClickListener {
            AlertDialog.Builder(it.context)
                .setSingleChoiceItems(Age.VALUES.map { a -> it.context.getString(a.resId) }.toTypedArray(), Age.VALUES.indexOf(age)) { dialog, which ->
                    dialog.dismiss()
                    if (Age.VALUES[which] != age) {
                        age = Age.VALUES[which]
                        onChanged()
                    }
                }
                .show()
        }
    }

    fun setupSortFilter(view: CheckableTextView) {
        view.text = view.context.getString(sort.resId)
        view.isChecked = sort != Sort.DEFAULT
        view.setOnClickListener {
            AlertDialog.Builder(it.context)
                .setSingleChoiceItems(SORTS.map { s -> it.context.getString(s.resId) }.toTypedArray(), SORTS.indexOf(sort)) { dialog, which ->
                    dialog.dismiss()
                    if (SORTS[which] != sort) {
                        sort = SORTS[which]
                        onChanged()
                    }
                }
                .show()
        }
    }

    /**
     * An "all" tab followed by one tab per category; the tab of the current category is selected.
     */
    fun setupTabs(tabs: TabLayout, categories: List<GrowthClassCategory>) {
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        tabs.addTab(tabs.newTab().setText(R.string.package_category_all), category == null)
        categories.forEach {
            tabs.addTab(tabs.newTab().setText(it.name).setTag(it.category), category == it.category)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                category = tab.tag as? String
                onChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    companion object {
        /** Growth classes are sorted by release date or by popularity. */
        private val SORTS = Sort.OPTIONS.take(2)
    }
}
