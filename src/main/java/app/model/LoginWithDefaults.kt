package app.model

/** Route that signs the member in with the stored credentials. */
data object LoginWithDefaults : NavRoute
