package chi.mobile.feature.reservation.find.ui

import form.validation.validateWith
import form.field.Form
import app.validation.NotNullValidation
import validation.ReferenceNumberValidator
import validation.SurnameValidator

/**
 * Form holding the confirmation number and guest last name used to look up a reservation.
 */
class ReservationFormModel : Form<ReservationFormModel.ReservationField>() {
    /**
     * Both fields start empty and must pass their validators before a Submit triggers a lookup.
     */
    val confirmationNumberField = valueField("")

    val lastNameField = valueField("")

    init {
        // Each validation is registered under its field key, so it is tied to that field.
        addValidation(ReservationField.ConfirmationNumber) {
            clearConfirmationNumber()
        }

        addValidation(ReservationField.LastName) {
            clearLastName()
        }
    }

    private fun clearConfirmationNumber() {
        // The format validator is wrapped in NotNullValidation, so a null value fails as well.
        confirmationNumberField.validateWith(NotNullValidation(ReferenceNumberValidator))
    }

    private fun clearLastName() {
        lastNameField.validateWith(NotNullValidation(SurnameValidator))
    }

    /**
     * The [ReservationField] enumeration defines properties that correspond to the fields present on the
     * reservation model.
     */
    enum class ReservationField {
        ConfirmationNumber,
        LastName,
    }
}
