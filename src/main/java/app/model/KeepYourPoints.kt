package app.model

/** Route of the keep-your-points page (hybrid page). */
data object KeepYourPoints : NavRoute
