/*
 * Holds the weather service reply: the current conditions and the list of forecast days. Gson
 * fills them from the JSON keys "today" and "forecast". The object can also travel through an
 * Android Parcel. The writer puts the current conditions as one parcelable, then the forecast
 * count and each day. The creator reads them back in that order.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.WeatherConditions
import com.drabenix.androiddata.service.webapi.model.WeatherForecastDay
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Object for the Weather Service full response
 */
data class WeatherDataResponse(
    @field:JsonName("today") val currentConditions: WeatherConditions? = null,
    @field:JsonName("forecast") val forecastDays: List<WeatherForecastDay> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null currentConditions is written as a null marker, and readParcelable then
            // returns null. That is why the field stays nullable.
            writeParcelable(currentConditions, flags)
            writeInt(forecastDays.size)
            forecastDays.forEach { forecastDay -> writeParcelable(forecastDay, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<WeatherDataResponse> {
        // Entries are taken as read from the parcel; their nullability is not checked here.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WeatherDataResponse = with(parcel) {
            val currentConditions = readParcelable<WeatherConditions>(WeatherDataResponse::class.java.classLoader)
            // The count is read first, then exactly that many days are read in order.
            val forecastDays = List(readInt()) { parcel.readParcelable<WeatherForecastDay>(WeatherDataResponse::class.java.classLoader) } as List<WeatherForecastDay>

            WeatherDataResponse(currentConditions, forecastDays)
        }

        /**
         * Supplies a typed array for the platform, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<WeatherDataResponse?> {
            return arrayOfNulls(size)
        }
    }

}
