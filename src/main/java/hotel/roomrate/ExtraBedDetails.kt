/*
 * Groups the crib and roll-away options, and either one may be null.
 */
package hotel.roomrate

data class ExtraBedDetails(
    val crib: ExtraBedDetailItem?,
    val rollAway: ExtraBedDetailItem?,
)
