package sharing

/**
 * A reservation as the share sheet sends it: the share's title and its text.
 */
data class ShareReservationDetailModel(
    val title: String,
    val text: String,
)
