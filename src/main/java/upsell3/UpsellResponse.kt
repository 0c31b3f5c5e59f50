package upsell3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults allow an empty promotionUrl even when status is AVAILABLE. The description
 * is the promotion's text, null when the answer gives none.
 */
@Parcelize
data class UpsellResponse(
    @SerializedName("promotionUrl") val promotionUrl: String = "",
    @SerializedName("status") val status: UpsellStatus = UpsellStatus.AVAILABLE,
    @SerializedName("description") val description: String? = null,
): Parcelable
