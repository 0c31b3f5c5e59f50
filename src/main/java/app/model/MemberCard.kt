package app.model

/** Route of the member card (MemberCardBridgeActivity). */
data object MemberCard : NavRoute
