package app.password2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The change-password form: the new password's length rule, and the confirmation that must repeat it. */
class PasswordFormStateTest {
    @Test
    fun theNewPasswordMustFitItsLengthAndTheConfirmationMustRepeatIt() {
        val form = PasswordFormState()

        form.newPassword.value = "short"
        form.confirmPassword.value = "short"
        assertFalse(form.resetAndValidate())
        assertTrue(form.newPassword.hasErrors())
        assertFalse(form.confirmPassword.hasErrors())

        form.newPassword.value = "LongEnough1"
        form.confirmPassword.value = "LongEnough2"
        assertFalse(form.resetAndValidate())
        assertFalse(form.newPassword.hasErrors())
        assertTrue(form.confirmPassword.hasErrors())

        form.confirmPassword.value = "LongEnough1"
        assertTrue(form.resetAndValidate())
    }
}
