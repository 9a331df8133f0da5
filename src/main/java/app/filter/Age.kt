/*
 * Parcelable age filter option holding a string resource and optional lower and upper bounds, plus
 * a fixed list of choices headed by DEFAULT, which has no bounds. Nullable bounds go into the
 * parcel behind a presence flag and are read back in the same order.
 */
package app.filter

import com.renneza.R
import android.os.Parcel
import android.os.Parcelable

data class Age(val resId: Int, val min: Int?, val max: Int?) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes resId, then for each bound 0 if it is null or 1 followed by its value, so Age(r, 1,
     * 2) writes r,1,1,1,2 and DEFAULT writes r,0,0.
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

    class Creator : Parcelable.Creator<Age> {

        /**
         * Kotlin evaluates arguments left to right, so each flag is read before its value,
         * mirroring the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Age(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Age>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Age> = Creator()

        val DEFAULT: Age = Age(R.string.filter_age_all, null, null)

        val VALUES = listOf<Age>(
            DEFAULT,
            Age(R.string.filter_age_1, 1, 2),
            Age(R.string.filter_age_2, 2, 3),
            Age(R.string.filter_age_3, 3, 4),
            Age(R.string.filter_age_4, 4, 5),
            Age(R.string.filter_age_5, 5, 6),
            Age(R.string.filter_age_6, 6, 7)
        )
    }
}
