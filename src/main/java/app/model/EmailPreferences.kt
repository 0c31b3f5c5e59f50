package app.model

/** Route of the general (email and mail) communication preferences screen. */
data object EmailPreferences : NavRoute
