package app.model

/** Route of the customer support hub (SupportBridgeActivity); supportModule registers its screen. */
data object BaseSupportRoute : NavRoute
