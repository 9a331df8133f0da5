/*
 * Parcelable sort option that pairs a string resource with a query token such as
 * "by_release_date". OPTIONS holds six fixed choices, with DEFAULT first.
 */
package app.filter

import com.renneza.R
import android.os.Parcel
import android.os.Parcelable

data class Sort(val resId: Int, val query: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(resId)
        out.writeString(query)
    }

    class Creator : Parcelable.Creator<Sort> {

        /**
         * Reads resId and then the string, in writeToParcel's order, and the cast throws if the
         * parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Sort(parcel.readInt(), parcel.readString() as String)

        override fun newArray(size: Int) = arrayOfNulls<Sort>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sort> = Creator()

        val DEFAULT: Sort = Sort(R.string.filter_sort_newest, "by_release_date")

        /**
         * DEFAULT comes first, so index 0 maps to "by_release_date".
         */
        val OPTIONS = listOf<Sort>(
            DEFAULT,
            Sort(R.string.filter_sort_follower, "by_popularity"),
            Sort(R.string.filter_sort_sale, "by_transaction"),
            Sort(R.string.filter_sort_high_price, "by_high_price"),
            Sort(R.string.filter_sort_low_price, "by_low_price"),
            Sort(R.string.filter_sort_instagram, "by_instagram")
        )
    }
}
