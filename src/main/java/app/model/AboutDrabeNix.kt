package app.model

/** Route of the about-the-company page (AboutDrabeNixBridgeActivity). */
data object AboutDrabeNix : NavRoute
