package app.search.model

/**
 * Folio criteria
 */
data class FolioCriteria(
    val hotelCode: String,
    val brandCode: String,
    val checkInDate: String,
    val confirmationId: String,
    val destinationDirectory: String
)
