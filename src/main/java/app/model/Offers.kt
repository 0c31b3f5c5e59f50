package app.model

/** Route of the offers page (navigation id 8). */
data object Offers : NavRoute
