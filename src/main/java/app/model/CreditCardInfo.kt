package app.model

/** Route of the member's saved payment cards (CreditCardInfoBridgeActivity). */
data object CreditCardInfo : NavRoute
