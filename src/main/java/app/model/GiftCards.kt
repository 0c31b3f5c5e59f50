package app.model

/** Route of the gift-card redemption (GiftCardsBridgeActivity). */
data object GiftCards : NavRoute
