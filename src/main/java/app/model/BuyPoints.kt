package app.model

/** Route of the buy-points page, opened with the member's [token] (null when there is none). */
data class BuyPoints(val token: String? = null) : NavRoute
