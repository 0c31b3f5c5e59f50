package app.model

/** Route of one loyalty account statement (LoyaltyAccountStatementBridgeActivity), by its start date. */
data class GardaTro(val startDate: String) : NavRoute
