package app.charge.dialog

import com.renneza.rest.model.growth_class.GrowthClassCategory

/**
 * The header row of the growth-class landing: coin balance with the charge and "my growth
 * classes" buttons, the age and sort filters and the category tabs (UserHeaderBinder).
 */
class UserHeaderItem(private val categories: List<GrowthClassCategory>) {
    fun tabs(): List<GrowthClassCategory> = categories
}

/**
 * The static row that opens the class tiles under the header (EmptyDelegateInit binds nothing).
 */
object SectionHeaderItem
