/*
 * Holds optional home and mobile phone numbers, both null by default.
 */
package chi.mobile.feature.profile.base

internal data class PhoneNumberPair(
  val homePhone: String? = null,
  val mobilePhone: String? = null,
)
