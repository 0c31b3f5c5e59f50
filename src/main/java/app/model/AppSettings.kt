package app.model

/** Route of the app settings (AppSettingsBridgeActivity). */
data object AppSettings : NavRoute
