/*
 * Validates a postal code with length checks of 2 to 10 characters plus a regex chosen once at
 * construction from the country code. Codes for unlisted countries get a loose fallback pattern.
 * Because the pattern is fixed per instance, a change of country needs a new validator.
 */
package validation

import app.filters.FilterFactory
import app.validation.CompositeValidation
import app.validation.StringValidators
import app.validation.Validation
import app.validation.ValidationResult
import ui.displaytext.DisplayText

internal class PostalCodeValidator(private val countryCode: String) : Validation<String> {
    /**
     * Every code, listed or not, allows up to 10 characters.
     */
    private val maxLength = 10

    /**
     * The country code is compared exactly and is case-sensitive, so "us" falls to the else
     * branch.
     */
    private val pattern =
        when (countryCode) {
            "US" -> Regex(pattern = "^[0-9]{5}(-[0-9]{4})?$", option = RegexOption.IGNORE_CASE)
            "NZ" -> Regex(pattern = "^\\d{4}$", option = RegexOption.IGNORE_CASE)
            "MX" -> Regex(pattern = "^\\d{5}([ -]\\d{4})?$", option = RegexOption.IGNORE_CASE)
            "IT" -> Regex(pattern = "^\\d{5}$", option = RegexOption.IGNORE_CASE)
            "IN" -> Regex(pattern = "^\\d{6}$", option = RegexOption.IGNORE_CASE)
            "IE" ->
                Regex(
                    pattern = "^(?:^[AC-FHKNPRTV-Y][0-9]{2}|D6W)[ -]?[0-9AC-FHKNPRTV-Y]{4}$",
                    option = RegexOption.IGNORE_CASE,
                )
            "GB" ->
                Regex(
                    pattern = "^[A-Z]{1,2}[0-9][A-Z0-9]?[ -][0-9][A-Z]{2}$",
                    option = RegexOption.IGNORE_CASE,
                )
            "DE" -> Regex(pattern = "^\\d{5}$", option = RegexOption.IGNORE_CASE)
            "CA" ->
                Regex(
                    pattern = "^[A-CEGHJ-NPR-Z][0-9][A-CEGHJ-NPR-Z]( )?[0-9][A-CEGHJ-NPR-Z][0-9]$",
                    option = RegexOption.IGNORE_CASE,
                )
            "AU" ->
                Regex(
                    pattern = "^(?:(?:[2-8]\\d|9[0-7]|0?[28]|0?9(?=09))(?:\\d{2}))$",
                    option = RegexOption.IGNORE_CASE,
                )
            else -> Regex(pattern = "[A-Z0-9 -]{1,10}", option = RegexOption.IGNORE_CASE)
        }

    /**
     * The maxLength message comes from messageFactory, so it is the same generic text whatever the
     * limit is.
     */
    private val validators: CompositeValidation<String> =
        CompositeValidation(
            StringValidators.minLength(2),
            StringValidators.maxLength(maxLength, errorMessage = messageFactory),
            StringValidators.matchesRegex(pattern) { errorMessage() },
        )

    private fun errorMessage(): DisplayText = FilterFactory.isNull()

    override fun validate(value: String): ValidationResult = validators.validate(value = value)
}
