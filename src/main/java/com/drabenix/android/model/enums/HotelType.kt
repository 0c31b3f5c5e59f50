/*
 * Sorts hotels into five tiers, each carrying an Int label reference from AppDayStrings for
 * display.
 */
package com.drabenix.android.model.enums

import s40.AppDayStrings

enum class HotelType(val displayName: Int) {
    UPPER_UPSCALE(AppDayStrings.upperUpscale),
    UPSCALE(AppDayStrings.upscale),
    MIDSCALE(AppDayStrings.midscale),
    EXTENDED_STAY(AppDayStrings.extendedStay),
    ECONOMY(AppDayStrings.economy)
}
