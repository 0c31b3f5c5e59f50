package app.model

/** Route of the phone (text message) communication preferences screen. */
data object TextMessagePreferences : NavRoute
