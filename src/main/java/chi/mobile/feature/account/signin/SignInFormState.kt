/*
 * Holds the sign-in form's field values, per-field validation and focus tracking on top of Form.
 * Username and password rules are registered in init, keyed by SignInField, and canSubmit reads a
 * derived Compose state that follows submitEnabled.
 */
package chi.mobile.feature.account.signin

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import form.validation.validateWith
import form.field.Form
import form.field.FormField
import app.validation.NotNullValidation
import validation.CommentValidator
import validation.LengthRangeValidator

class SignInFormState : Form<SignInFormState.SignInField>() {
    val username: FormField<String> = valueField("")
    val password: FormField<String> = valueField("")
    val submitEnabled: FormField<Boolean> = booleanField(false)
    val loading: FormField<Boolean> = booleanField(false)

    /**
     * This is recomputed only when submitEnabled changes, so Compose readers of canSubmit
     * recompose on that field alone.
     */
    private val canSubmitState = derivedStateOf {
        submitEnabled.value
    }

    init {
        addValidation(SignInField.Username) {
            username.validateWith(NotNullValidation(CommentValidator))
        }
        addValidation(SignInField.Password) {
            password.validateWith(NotNullValidation(LengthRangeValidator))
        }
    }

    val canSubmit: Boolean
        get() = canSubmitState.value

    /** The field that last gained focus; null until one does. */
    var focusedField: SignInField? by mutableStateOf(null)
        private set

    fun onFieldFocused(field: SignInField) {
        focusedField = field
    }

    /**
     * Keys both the validation rules added in init and the focused-field state.
     */
    enum class SignInField {
        Username,
        Password,
    }
}
