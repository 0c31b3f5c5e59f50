package app.phone.format

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Formats phone numbers one character at a time for the selected region. */
public class AsYouTypeFormatter(defaultCountry: String) {
    private val phoneUtil = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(defaultCountry)

    /** Converts [number] into an as-you-type formatted value, returning blank input unchanged. */
    public fun formatNumber(number: String): String {
        if (number.isBlank()) {
            return number
        }

        // A leading '0' is treated as the international prefix.
        val prefixedNumber = if (number.isNotEmpty()) {
            (if (number[0] == '0') '+' else number[0]) + number.substring(1)
        } else {
            number
        }

        // Only digits and '+' reach the formatter. For example, "0 44-20" becomes "+4420".
        val normalizedNumber = buildString {
            prefixedNumber.forEach { character -> if (character.isDigit() || character == '+') append(character) }
        }

        // The formatter keeps earlier digits, so it is reset before each full replay of the input.
        phoneUtil.clear()
        var formattedPhoneNumber = ""
        // Only the result of the last digit is kept. Input with no digits returns "".
        normalizedNumber.forEach { digit -> formattedPhoneNumber = phoneUtil.inputDigit(digit) }

        return formattedPhoneNumber
    }
}
