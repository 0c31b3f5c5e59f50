package upsell3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ma0.c_2

/**
 * Constructor defaults allow an empty promotionUrl even when status is AVAILABLE.
 */
@Parcelize
data class UpsellResponse(
    @c_2("promotionUrl") val promotionUrl: String = "",
    @c_2("status") val status: UpsellStatus = UpsellStatus.AVAILABLE,
): Parcelable
