package app.model

/** Route of the store page where the member rates the app; the settings list asks before opening it. */
data object RateTheApp : NavRoute
