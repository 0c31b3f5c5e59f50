package app.model

/** Route of the member's offers (MemberOffersBridgeActivity). */
data object MemberOffers : NavRoute
