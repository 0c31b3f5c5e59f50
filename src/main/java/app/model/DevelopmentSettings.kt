package app.model

/** Route of the developer and environment settings. */
data object DevelopmentSettings : NavRoute
