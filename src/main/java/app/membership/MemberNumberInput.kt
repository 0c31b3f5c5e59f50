/*
 * Form for a single member-number field: init registers one validation under the MemberNumber key,
 * which runs NumericIdValidator on that field. A validity flag is also set from the initial value.
 */
package app.membership

import form.field.Form
import form.field.FormField
import reservation.ReservationStatusChecks
import validation.NumericIdValidator
import form.validation.validate

class MemberNumberInput(initialMemberNumber: String = "") : Form<MemberNumberInput.MemberNumberKey>() {

    enum class MemberNumberKey {
        MemberNumber
    }

    private val memberNumber: String = initialMemberNumber

    val memberNumberInput: FormField<String> = valueField(initialMemberNumber)
    /**
     * Computed once from the constructor argument, so later edits to the field do not change it.
     */
    val valid: Boolean = ReservationStatusChecks.isValid(initialMemberNumber)

    init {
        addValidation(MemberNumberKey.MemberNumber) {
            this.clearMemberNumber()
        }
    }

    private fun clearMemberNumber() {
        memberNumberInput.validate(NumericIdValidator)
    }
}
