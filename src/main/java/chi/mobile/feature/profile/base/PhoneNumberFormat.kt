/*
 * Formats a number to E.164 for a country, or returns it unchanged when formatting fails.
 */
package chi.mobile.feature.profile.base

import android.telephony.PhoneNumberUtils

internal fun String.formatToE164(countryCode: String): String
{
  return PhoneNumberUtils.formatNumberToE164(this, countryCode) ?: this
}
