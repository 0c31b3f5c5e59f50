/*
 * Serializable feedback payload; topic, comments, email and cpAccountNumber must be given (the
 * last two may be null), while device fields stay null until applyDeviceInfoToFeedback fills them.
 */
package app.customersupport.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequest(
    val consumerType: String = "MOBILE",
    val topic: String,
    val comments: String,
    val email: String?,
    val cpAccountNumber: String?,
    val appVersion: String? = null,
    val appInstaller: String? = null,
    val deviceOS: String? = null,
    val deviceModel: String? = null,
    val deviceRooted: Boolean? = null,
    val deviceLocale: String? = null,
)
