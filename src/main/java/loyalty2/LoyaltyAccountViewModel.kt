/*
 * A form for entering a loyalty account number for one program. It shows the program name as
 * display text and has one account number field that starts empty.
 */
package loyalty2

import configs.LoyaltyProgramSummary2
import form.field.Form
import ui.displaytext.DisplayText
import displaytext.stringText

class LoyaltyAccountViewModel(
    val loyaltyProgram: LoyaltyProgramSummary2,
) : Form<LoyaltyAccountViewModel.LoyaltyField>() {

    val programText: DisplayText = stringText(loyaltyProgram.name)

    enum class LoyaltyField {
        AccountNumber,
    }

    val accountNumber = valueField("")

    init {
        addValidation(LoyaltyField.AccountNumber) {
            // No-op
        }
    }
}
