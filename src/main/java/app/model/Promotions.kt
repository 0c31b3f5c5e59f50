package app.model

/** Route of the promotions page (navigation id 7). */
data object Promotions : NavRoute
