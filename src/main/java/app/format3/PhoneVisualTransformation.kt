/*
 * Formats phone input as you type for a country, the device locale by default; characters
 * PhoneNumberUtils doesn't class as non-separators count as separators.
 */
package app.format3

import android.telephony.PhoneNumberUtils
import java.util.Locale

/**
 * Phone number formatting as you type
 */
class PhoneVisualTransformation(countryCode:String = Locale.getDefault().country) : DigitFormatter() {
    private val formatter = AsYouTypeFormatter(countryCode)

    override fun isSeparator(c: Char): Boolean {
        return !PhoneNumberUtils.isNonSeparator(c)
    }

    override fun normalize(input: CharSequence): CharSequence {
        return formatter.format(input.toString())
    }
}
