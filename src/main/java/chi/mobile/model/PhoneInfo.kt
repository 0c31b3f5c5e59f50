/*
 * Holds a phone number's parts and full form, each nullable.
 */
package chi.mobile.model

data class PhoneInfo(
    val areaCode: String?,
    val extension: String?,
    val countryCode: String?,
    val phoneNumber: String?,
    val fullPhoneNumber: String?,
)
