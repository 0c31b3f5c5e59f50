package app.model

/** Registry key of the app preferences screen that AppSettingsBridgeActivity shows. */
data object AppSettingsScreen : NavRoute
