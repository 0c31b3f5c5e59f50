package app.model

/** Route of the list of loyalty account statements (LoyaltyAccountStatementsBridgeActivity). */
data object LoyaltyStatements : NavRoute
