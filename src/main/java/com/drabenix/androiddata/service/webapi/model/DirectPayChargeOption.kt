/*
 * A Parcelable charge option that pairs a Type with a flag marking whether it is the default.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DirectPayChargeOption(
    var defaultOption: Boolean = false,
    var type: Type,
) : Parcelable {
    enum class Type {
        ROOM_AND_TAX,
        ALL,
    }
}
