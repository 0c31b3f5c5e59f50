package filter.model

/**
 * One brand choice of the hotel search preferences, as the preferences store it: the brand code
 * and the brand's name. Equality covers both, so a brand whose name changed no longer matches a
 * saved choice.
 */
data class FilterModel(
    val code: String,
    val name: String,
)
