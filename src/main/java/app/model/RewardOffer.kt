package app.model

/** Route of one reward offer (RewardOfferBridgeActivity), by its offer code. */
data class RewardOffer(val offerCode: String) : NavRoute
