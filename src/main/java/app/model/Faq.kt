package app.model

/** Route of the frequently asked questions (hybrid page). */
data object Faq : NavRoute
