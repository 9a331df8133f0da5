/*
 * Parcelable price filter option holding a string resource and optional min and max bounds. VALUES
 * is a fixed list of choices whose first entry, DEFAULT, leaves both bounds null. Each nullable
 * bound is written as a presence flag with an optional value, and the creator reads the same
 * sequence back.
 */
package app.filter

import com.renneza.R
import android.os.Parcel
import android.os.Parcelable

data class Price(val resId: Int, val min: Int?, val max: Int?) : Parcelable {

    override fun describeContents() = 0

    /**
     * Layout is resId, then 0 for a null bound or 1 plus the value, so Price(r, 0, 5000) writes
     * r,1,0,1,5000 and DEFAULT writes r,0,0.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(resId)
        min.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        max.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    class Creator : Parcelable.Creator<Price> {

        /**
         * Left-to-right argument evaluation reads each flag before its value.
         */
        override fun createFromParcel(parcel: Parcel) = Price(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()

        val DEFAULT: Price = Price(R.string.filter_price_all, null, null)

        /**
         * Adjacent ranges share endpoints: 5000 is both the max of filter_price_1 and the min of
         * filter_price_2, and the last entry stops at 1000000.
         */
        val VALUES = listOf<Price>(
            DEFAULT,
            Price(R.string.filter_price_1, 0, 5000),
            Price(R.string.filter_price_2, 5000, 10000),
            Price(R.string.filter_price_3, 10000, 20000),
            Price(R.string.filter_price_4, 20000, 30000),
            Price(R.string.filter_price_5, 30000, 40000),
            Price(R.string.filter_price_6, 40000, 50000),
            Price(R.string.filter_price_7, 50000, 1000000)
        )
    }
}
