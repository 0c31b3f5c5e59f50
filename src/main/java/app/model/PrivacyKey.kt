package app.model

/** Registry key of the privacy screen that PrivacyBridgeActivity shows. */
data object PrivacyKey : NavRoute
