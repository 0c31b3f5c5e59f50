/*
 * Holds nullable title, description and amenity map, passed as a Parcelable.
 */
package com.drabenix.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code; LinkedHashMap keeps amenities in insertion order.
 */
@Parcelize
data class RoomMerchandising(
    var title: String?,
    var description: String?,
    var amenities: LinkedHashMap<String, String>?,
) : Parcelable
