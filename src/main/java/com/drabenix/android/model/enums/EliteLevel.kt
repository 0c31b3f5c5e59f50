/*
 * Ranks loyalty tiers by declaration order, so every comparison and next/previous lookup depends
 * on the order of the constants, and each tier carries its display-name and colour resource ids.
 * Text parsing falls back to NONE, and required nights come from company configuration.
 */
package com.drabenix.android.model.enums

import com.drabenix.androiddata.service.webapi.model.Configurations
import com.drabenix.androidcommon.util.Logger2
import java.util.Locale
import app.R
import q8.ColorRes
import q8.StringRes

enum class EliteLevel(
    val displayNameId: Int,
    val displayNameId2: Int,
    val backgroundColorId: Int,
    val textColorId: Int,
    val colorId: Int
) {
    NONE(
        StringRes.q,
        StringRes.q,
        ColorRes.i,
        ColorRes.b,
        ColorRes.g
    ),
    GOLD(StringRes.o, StringRes.p, ColorRes.d, ColorRes.a, ColorRes.f),
    PLATINUM(StringRes.r, StringRes.s, ColorRes.j, ColorRes.a, ColorRes.h),
    DIAMOND(StringRes.m, StringRes.n, ColorRes.c, ColorRes.b, ColorRes.e),
    /**
     * TITANIUM is declared last, so its nextLevel is null, and it has no nights branch in
     * getNightsFromConfig.
     */
    TITANIUM(R.string.elite_titanium, R.string.elite_titanium_member, R.color.elite_titanium_background, ColorRes.b, R.color.elite_titanium);


    val nextLevel: EliteLevel?
        get() = if (ordinal < values().size - 1) {
            values()[ordinal + 1]
        } else null

    val previousLevel: EliteLevel?
        get() = if (ordinal > 0) {
            values()[ordinal - 1]
        } else null

    fun isGreaterThan(compareTo: EliteLevel): Boolean {
        // The comparison is strict, so equal levels return false.
        return ordinal > compareTo.ordinal
    }

    companion object {

        @JvmStatic
        fun fromString(s: String?): EliteLevel {
            var level = NONE
            if (s != null) {
                try {
                    // Locale.US keeps "platinum" mapping to "PLATINUM" whatever the device locale
                    // is.
                    level = valueOf(s.uppercase(Locale.US))
                } catch (e: IllegalArgumentException) {
                    Logger2.error("EliteLevel", "Unknown elite level: $s", e)
                }
            }
            return level
        }

        @JvmStatic
        fun getNightsFromConfig(
            eliteLevel: EliteLevel,
            companyInformation: Configurations.CompanyInformation
        ): Int {
            return when (eliteLevel) {
                GOLD -> {
                    companyInformation.nightsRequiredGoldLevel
                }
                PLATINUM -> {
                    companyInformation.nightsRequiredPlatinumLevel
                }
                DIAMOND -> {
                    companyInformation.nightsRequiredDiamondLevel
                }
                else -> {
                    0
                }
            }
        }
    }
}
