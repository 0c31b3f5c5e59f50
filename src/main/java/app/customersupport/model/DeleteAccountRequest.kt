/*
 * Serializable request body asking customer support to delete an account, carrying email and
 * account number plus optional app and device details.
 */
package app.customersupport.model

import kotlinx.serialization.Serializable

/**
 * Whether fields left at their defaults appear in the encoded output depends on the Json
 * encodeDefaults setting.
 */
@Serializable
data class DeleteAccountRequest(
	val consumerType: String = "MOBILE",
	val topic: String,
	val comments: String,
	val email: String,
	val cpAccountNumber: String,
	val appVersion: String? = null,
	val appInstaller: String? = null,
	val deviceOS: String? = null,
	val deviceModel: String? = null,
	val deviceRooted: Boolean? = null,
	val deviceLocale: String? = null,
) {
	/**
	 * Fills topic and comments with fixed deletion text and leaves consumerType as MOBILE and the
	 * device fields null.
	 */
	constructor(
		email: String,
		cpAccountNumber: String
	) : this(
		topic = "Account Deletion Request",
		comments = "I'd like to delete my Example Rewards account.",
		email = email,
		cpAccountNumber = cpAccountNumber,
	)
}
