/*
 * Holds five integer rendition values and an optional base URL, read from JSON by Gson via the
 * serialized names and passed between Android components as a Parcel; writing and reading must use
 * the same field order.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageRenditionInformation(
	@SerializedName("smallThumbnail") val smallThumbnail: Int = 0,
	@SerializedName("thumbnail") val thumbnail: Int = 0,
	@SerializedName("defaultRes") val defaultRes: Int = 0,
	@SerializedName("mediumHighRes") val mediumHighRes: Int = 0,
	@SerializedName("highRes") val highRes: Int = 0,
	@SerializedName("baseUrl") val baseUrl: String? = null
) : Parcelable {

	/**
	 * Field order here must match the constructor argument order in createFromParcel, or values
	 * land in the wrong properties.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(smallThumbnail)
		dest.writeInt(thumbnail)
		dest.writeInt(defaultRes)
		dest.writeInt(mediumHighRes)
		dest.writeInt(highRes)
		dest.writeString(baseUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ImageRenditionInformation> {
		override fun createFromParcel(parcel: Parcel): ImageRenditionInformation {
			return ImageRenditionInformation(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ImageRenditionInformation?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android looks up by name to rebuild
		 * instances.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ImageRenditionInformation> = Creator()
	}
}
