package cards

/**
 * A promotion card a banner hands to its click callback: the link and title to open, and the
 * offer and campaign codes of a card application.
 */
data class OtherCard(
    val url: String?,
    val title: String?,
    val offerCode: String?,
    val campaignCode: String?,
)
