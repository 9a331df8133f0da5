/*
 * Models each row of the my-page list as one sealed subtype, with two comparison hooks:
 * areItemsTheSame says whether two rows are the same entry and areContentsTheSame whether they
 * hold the same data. Label narrows identity to its string resource and Item to its type, so two
 * Items of one type with different values are the same entry with changed contents. Item.Type
 * bundles each menu row's icon, optional tint, detail string and optional count resource.
 */
package com.renneza.ui.mypage

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renneza.R

/** The rows of the my-page menu ([MyPagePresenterImpl] builds them, [MyPageFragment] shows them). */
sealed class MyPageItem {

    /**
     * By default rows match by runtime class alone, so any Divider matches any Divider, and a
     * UserHeader or UserStats matches another of its kind whatever its data.
     */
    open fun areItemsTheSame(other: MyPageItem): Boolean = javaClass == other.javaClass

    /**
     * Uses equals: data classes compare all constructor fields, and an object such as Divider is
     * its single instance.
     */
    open fun areContentsTheSame(other: MyPageItem): Boolean = this == other

    /** A line closing a section. */
    object Divider : MyPageItem()

    /** A section title. */
    data class Label(@StringRes val text: Int) : MyPageItem() {
        /**
         * Labels match only with the same string resource; Section.buy() and Section.study() are
         * different items, while two buy() results match.
         */
        override fun areItemsTheSame(other: MyPageItem) = other is Label && other.text == text
    }

    /** The section titles. */
    object Section {
        /**
         * Each call builds a new Label, but as a data class it equals any other Label built from
         * the same resource.
         */
        fun buy() = Label(R.string.my_page_section_buy)
        fun study() = Label(R.string.my_page_section_study)
        fun profile() = Label(R.string.my_page_section_profile)
        fun support() = Label(R.string.my_page_section_support)
        fun appInfo() = Label(R.string.my_page_section_app_info)
    }

    /** Profile header: nickname, e-mail and, when invites are on, the invite code. */
    data class UserHeader(val nickname: String, val email: String, val inviteCode: String?) : MyPageItem()

    /** Shortcut counts: coupons, cart, wish list and recently visited packages. */
    data class UserStats(
        val couponCount: Int,
        val cartCount: Int,
        val wishlistCount: Int,
        val packageCount: Int,
    ) : MyPageItem() {
        /**
         * These return the constructor counts unchanged under shorter names.
         */
        val coupon get() = couponCount
        val cart get() = cartCount
        val wishList get() = wishlistCount
        val recentVisit get() = packageCount
    }

    /** A menu row: its [type] (icon, title, unit) and the value shown beside it. */
    data class Item(val type: Type, val valueText: String? = null) : MyPageItem() {
        /**
         * profile and label return type and valueText unchanged.
         */
        val profile: Type get() = type
        val label: String? get() = valueText

        /**
         * Matches on type only, so a COIN row valued "1,200" and one valued "1,300" are the same
         * item but differ in contents, since equals also compares valueText.
         */
        override fun areItemsTheSame(other: MyPageItem) = other is Item && other.type == type

        /**
         * iconTint and count are nullable. Every constant passes null for iconTint, and only eight
         * give a count resource: COIN, POINT and the six box and comment rows from MY_PLAY_BOX to
         * GROWTH_CLASS_PLAY_BOX.
         */
        enum class Type(
            @DrawableRes val iconRes: Int,
            @ColorRes val iconTint: Int?,
            @StringRes val detail: Int,
            @StringRes val count: Int?,
        ) {
            MY_PACKAGE(R.drawable.ic_my_page_my_package, null, R.string.my_page_item_my_package, null),
            COIN(R.drawable.ic_my_page_coin, null, R.string.my_page_item_coin, R.string.my_page_unit_coin),
            POINT(R.drawable.ic_my_page_point, null, R.string.my_page_item_point, R.string.my_page_unit_point),
            MY_PLAY_BOX(R.drawable.ic_my_page_my_play_box, null, R.string.my_page_item_my_play_box, R.string.my_page_unit_count),
            MY_PLAY_BOX_COMMENT(R.drawable.ic_my_page_my_play_box_comment, null, R.string.my_page_item_my_play_box_comment, R.string.my_page_unit_count),
            MY_STORY_BOX(R.drawable.ic_my_page_my_story_box, null, R.string.my_page_item_my_story_box, R.string.my_page_unit_count),
            MY_STORY_COMMENT(R.drawable.ic_my_page_my_story_comment, null, R.string.my_page_item_my_story_comment, R.string.my_page_unit_count),
            PACKAGE_PLAY_BOX(R.drawable.ic_my_page_package_play_box, null, R.string.my_page_item_package_play_box, R.string.my_page_unit_count),
            GROWTH_CLASS_PLAY_BOX(R.drawable.ic_my_page_growth_class_play_box, null, R.string.my_page_item_growth_class_play_box, R.string.my_page_unit_count),
            MY_INFO(R.drawable.ic_my_page_my_info, null, R.string.my_page_item_my_info, null),
            BABY_INFO(R.drawable.ic_my_page_baby_info, null, R.string.my_page_item_baby_info, null),
            PASSWORD(R.drawable.ic_my_page_password, null, R.string.my_page_item_password, null),
            ALARM(R.drawable.ic_my_page_alarm, null, R.string.my_page_item_alarm, null),
            LANGUAGE(R.drawable.ic_my_page_language, null, R.string.my_page_item_language, null),
            APP_DESC(R.drawable.ic_my_page_app_desc, null, R.string.my_page_item_app_desc, null),
            FAQ(R.drawable.ic_my_page_faq, null, R.string.my_page_item_faq, null),
            QNA_EMAIL(R.drawable.ic_my_page_qna_email, null, R.string.my_page_item_qna_email, null),
            QNA_KAKAO(R.drawable.ic_my_page_qna_kakao, null, R.string.my_page_item_qna_kakao, null),
            SHARE(R.drawable.ic_my_page_share, null, R.string.my_page_item_share, null),
            RATE(R.drawable.ic_my_page_rate, null, R.string.my_page_item_rate, null),
            CLOSE_ACCOUNT(R.drawable.ic_my_page_close_account, null, R.string.my_page_item_close_account, null),
            VERSION(R.drawable.ic_my_page_version, null, R.string.my_page_item_version, null),
            LOGOUT(R.drawable.ic_my_page_logout, null, R.string.my_page_item_logout, null),
        }
    }
}
