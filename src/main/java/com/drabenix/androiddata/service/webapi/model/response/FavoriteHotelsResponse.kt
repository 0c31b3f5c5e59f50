/*
 * Carries a favorite-hotels result (a list of strings) together with the shared input errors,
 * output errors, output info, debug context and status, and copies it through an Android Parcel.
 * writeToParcel writes the fields in a fixed order: the hotel list, each of the three maps as a
 * count followed by key/value strings, the debug list, and the status name.
 * Creator.createFromParcel reads them back in exactly that order, so any change to one side needs
 * the same change on the other.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

public data class FavoriteHotelsResponse(
        val favoriteHotels: List<String> = emptyList(),
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

  public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<FavoriteHotelsResponse> = Creator()
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeStringList(favoriteHotels)
    // Each map is written as its size followed by that many key-then-value string pairs, so an
    // empty map writes only 0.
    dest.writeInt(inputErrors.size)
    for ((key, value) in inputErrors.entries) {
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeInt(outputErrors.size)
    for ((key, value) in outputErrors.entries) {
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeInt(outputInfo.size)
    for ((key, value) in outputInfo.entries) {
      dest.writeString(key)
      dest.writeString(value)
    }
    dest.writeStringList(debugContext)
    // Status travels as its enum constant name, which createFromParcel turns back into a value
    // with ResponseStatus.valueOf.
    dest.writeString(status.name)
  }

  public class Creator : Parcelable.Creator<FavoriteHotelsResponse> {
    override public fun createFromParcel(parcel: Parcel): FavoriteHotelsResponse {
      // The !! operators throw NullPointerException if the parcel yields null where a list or
      // string is expected.
      val favoriteHotels = parcel.createStringArrayList()!!
      val inputErrors = mutableMapOf<String, String>().apply {
        val size = parcel.readInt()
        for (x in 0 until size) {
          this[parcel.readString()!!] = parcel.readString()!!
        }
      }
      val outputErrors = mutableMapOf<String, String>().apply {
        val size = parcel.readInt()
        for (x in 0 until size) {
          this[parcel.readString()!!] = parcel.readString()!!
        }
      }
      val outputInfo = mutableMapOf<String, String>().apply {
        val size = parcel.readInt()
        for (x in 0 until size) {
          this[parcel.readString()!!] = parcel.readString()!!
        }
      }
      val debugContext = parcel.createStringArrayList()!!
      // valueOf throws IllegalArgumentException if the stored name matches no ResponseStatus
      // constant.
      val status = parcel.readString()!!.let(ResponseStatus::valueOf)
      return FavoriteHotelsResponse(favoriteHotels, inputErrors, outputErrors, outputInfo, debugContext, status)
    }

    override public fun newArray(size: Int): Array<FavoriteHotelsResponse?> = arrayOfNulls(size)
  }
}
