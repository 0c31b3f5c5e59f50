package app.model

/** Route of the app's store listing, to rate the app (navigation id 12). */
data object ScreenState : NavRoute
