package validation

import android.app.Application
import app.validation.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.displaytext.DisplayText

/** The form validators the guest, account and payment forms run on their fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {

    private fun errors(result: ValidationResult): List<DisplayText> =
        (result as? ValidationResult.Invalid)?.errorMessages ?: emptyList()

    @Test
    fun emailMustBeOneWholeAddress() {
        assertEquals(ValidationResult.Valid, EmailValidator.validate("guest@example.com"))
        assertEquals(1, errors(EmailValidator.validate("guest@")).size)
        assertEquals(1, errors(EmailValidator.validate(" guest@example.com")).size)
    }

    @Test
    fun lengthRangeIsInclusiveAndNamesItsBounds() {
        assertEquals(ValidationResult.Valid, LengthRangeValidator.validate("a".repeat(8)))
        assertEquals(ValidationResult.Valid, LengthRangeValidator.validate("a".repeat(44)))
        val short = errors(LengthRangeValidator.validate("a".repeat(7))).single()
        assertEquals(listOf(8, 44), (short as DisplayText.StringResourceDisplayText).args)
        assertEquals(1, errors(LengthRangeValidator.validate("a".repeat(45))).size)
    }

    @Test
    fun cardNumberErrorsAccumulate() {
        assertEquals(ValidationResult.Valid, CardNumberValidator.validate("4111111111111111"))
        assertEquals(ValidationResult.Valid, CardNumberValidator.validate("*******1234"))
        assertEquals(2, errors(CardNumberValidator.validate("")).size)
        assertEquals(1, errors(CardNumberValidator.validate("41111111111111111111")).size)
        assertTrue(errors(CardNumberValidator.validate("4111-1111-1111")).isNotEmpty())
        assertEquals(1, errors(CardNumberValidator.validate("1234*******")).size)
    }
}
