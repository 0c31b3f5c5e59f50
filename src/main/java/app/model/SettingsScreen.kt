package app.model

/** Registry key of the settings hub (the More tab) that SettingsScreenBridgeFragment shows. */
data object SettingsScreen : NavRoute
