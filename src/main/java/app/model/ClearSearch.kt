package app.model

/** Route of the member's favourite hotels (FavoritesBridgeActivity). */
data object ClearSearch : NavRoute
