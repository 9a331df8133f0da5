/*
 * Banner model that Gson fills and that is also Parcelable. writeToParcel writes the six fields in
 * a fixed order. The nested Creator, exposed as CREATOR, rebuilds an instance by reading the
 * fields back in that same order.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BannerJson(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("image_width") val imageWidth: Int,
    @field:SerializedName("image_height") val imageHeight: Int,
    @field:SerializedName("image_url") val imageUrl: String,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("url") val url: String
) : Parcelable {
    // Height divided by width, or null when either dimension is unknown
    val aspectRatio: Float?
        get() = if (imageWidth == 0 || imageHeight == 0) null
        else imageHeight / imageWidth.toFloat()

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0
    /**
     * The order is three ints and then three strings, matching the positional reads in
     * createFromParcel; changing the order on only one side swaps fields without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
        out.writeString(imageUrl)
        out.writeString(text)
        out.writeString(url)

    }

    class Creator : Parcelable.Creator<BannerJson> {
        override fun createFromParcel(parcel: Parcel): BannerJson {
            // Arguments are read by position, and a null string in the parcel makes the !! throw a
            // NullPointerException.
            return BannerJson(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BannerJson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerJson> = Creator()
    }
}
