/*
 * Immutable screen state. The HTML stays empty until page content arrives.
 */
package chi.mobile.feature.support.phonenumbers

data class PhoneNumbersScreenState(val appVersion: String, val phoneNumbersHtml: String = "")
