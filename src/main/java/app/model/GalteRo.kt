package app.model

/** Route of the member's auto-club membership details (GalteRoBridgeActivity). */
data object GalteRo : NavRoute
