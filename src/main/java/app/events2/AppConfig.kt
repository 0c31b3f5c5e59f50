package app.events2

/**
 * What the host app and device are, fixed at init and sent as request headers.
 */
data class AppConfig(
    val packageName: String,
    val appVersion: String,
    val roktTagId: String,
    val frameworkVersion: String,
    val mpProductVersion: String?,
    val mpKitVersion: String?,
    val osVersion: String,
    val sdkVersion: String,
    val wrapperSdkVersion: String,
    val deviceType: String,
)
