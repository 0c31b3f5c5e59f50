package upsellmodel

/**
 * A promotion offered for a booked reservation: the text shown for it.
 */
data class UpsellPromotion(
    val description: String,
)
