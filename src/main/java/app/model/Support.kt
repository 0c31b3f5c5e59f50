package app.model

/** Route of customer support (SupportBridgeActivity). */
data object Support : NavRoute
