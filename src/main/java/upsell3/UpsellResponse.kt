package upsell3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults allow an empty promotionUrl even when status is AVAILABLE.
 */
@Parcelize
data class UpsellResponse(
    @SerializedName("promotionUrl") val promotionUrl: String = "",
    @SerializedName("status") val status: UpsellStatus = UpsellStatus.AVAILABLE,
): Parcelable
