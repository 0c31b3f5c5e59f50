/*
 * Formats a phone string by replaying its digits and plus signs through libphonenumber's stateful
 * as-you-type formatter.
 */
package app.format3

import com.google.i18n.phonenumbers.PhoneNumberUtil

class AsYouTypeFormatter(defaultCountry: String) {
    private val phoneUtil = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(defaultCountry)

    fun format(number: String): String {
        if (number.isBlank()) return number

        // A leading '0' is turned into '+'.
        val tnum = number.replaceFirstChar { if (it == '0') '+' else it}

        var digits: String = tnum.filter { it.isDigit() || it == '+' }

        // Reset first, or digits from earlier calls would accumulate.
        phoneUtil.clear()
        var lastNumber: String = ""
        for (c: Char in digits) {
            lastNumber = phoneUtil.inputDigit(c)
        }
        return lastNumber
    }
}
