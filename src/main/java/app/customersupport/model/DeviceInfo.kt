/*
 * Copies delete-account and feedback requests, filling in the device's OS release, model, locale,
 * installer label and RootDetector's root result.
 */
package app.customersupport.model

import android.os.Build
import java.util.Locale

fun DeleteAccountRequest.applyDeviceInfo(): DeleteAccountRequest = copy(
    consumerType = "ANDROID",
    appInstaller = RootDetector.getInstallerLabel(),
    deviceOS = Build.VERSION.RELEASE,
    deviceModel = Build.MODEL,
    deviceRooted = RootDetector.isRooted(),
    deviceLocale = Locale.getDefault().toString(),
)

/**
 * Replaces FeedbackRequest's default consumerType "MOBILE" with "ANDROID"; fields not listed here,
 * such as appVersion, keep their values.
 */
fun FeedbackRequest.applyDeviceInfoToFeedback(): FeedbackRequest = copy(
    consumerType = "ANDROID",
    appInstaller = RootDetector.getInstallerLabel(),
    deviceOS = Build.VERSION.RELEASE,
    deviceModel = Build.MODEL,
    deviceRooted = RootDetector.isRooted(),
    deviceLocale = Locale.getDefault().toString(),
)
