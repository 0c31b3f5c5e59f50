package chi.mobile.feature.reservation.find.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The find-a-reservation form: both fields must pass their format rules before a lookup is made. */
class ReservationFormModelTest {
    private fun form(number: String, lastName: String) = ReservationFormModel().apply {
        confirmationNumberField.value = number
        lastNameField.value = lastName
    }

    @Test
    fun aConfirmationNumberAndSurnameInTheirFormatsPass() {
        val form = form("83746529A", "O'Brien-Smith")
        assertTrue(form.resetAndValidate())
        assertEquals(emptyList<Any>(), form.confirmationNumberField.errors)
    }

    @Test
    fun eachFieldFailsOnItsOwnRule() {
        // Letters and digits only, at most 14 of them.
        val badNumber = form("8374-6529", "Smith")
        assertFalse(badNumber.resetAndValidate())
        assertTrue(badNumber.confirmationNumberField.hasErrors())
        assertFalse(badNumber.lastNameField.hasErrors())
        assertFalse(form("123456789012345", "Smith").resetAndValidate())
        // A surname starts with a letter and has 2 to 20 characters.
        val badName = form("83746529", "S")
        assertFalse(badName.resetAndValidate())
        assertFalse(badName.confirmationNumberField.hasErrors())
        assertTrue(badName.lastNameField.hasErrors())
        assertFalse(form("83746529", "").resetAndValidate())
    }
}
