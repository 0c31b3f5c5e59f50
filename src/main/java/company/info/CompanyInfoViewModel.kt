/*
 * Form model for editing a guest's company details, seeded from GuestCompanyInformation with null
 * texts turned into empty fields. The init block registers one validation per CompanyField at
 * construction, before complete can be read. isComplete reflects only the initial data, while
 * complete re-validates the current field values each time it is read.
 */
package company.info

import app.guestprofile2.GuestCompanyInformation
import app.validation.NotNullValidation
import app.validation.maxLength
import form.field.Form
import form.field.FormField
import form.validation.validateWith
import validation.AlphanumericCodeValidator

class CompanyInfoViewModel(
    private val initialCompanyInfo: GuestCompanyInformation = GuestCompanyInformation(),
) : Form<CompanyInfoViewModel.CompanyField>() {

    val clientId: FormField<String> = valueField(initialCompanyInfo.clientId ?: "")

    val companyName: FormField<String> = valueField(initialCompanyInfo.companyName ?: "")

    /**
     * A null smbParticipant reads as false.
     */
    val flagEnabled: Boolean = initialCompanyInfo.smbParticipant ?: false
    val validity = booleanField(true)

    val isComplete = initialCompanyInfo.isPresent()

    /**
     * Validates every field (showing its errors) and tells whether the form can be saved.
     */
    val complete: Boolean
        get() = resetAndValidate()

    var touched: Boolean = false
        private set

    init {
        addValidation(CompanyField.ClientId) {
            clientId.validateWith(NotNullValidation(AlphanumericCodeValidator))
        }
        addValidation(CompanyField.CompanyName) {
            // No String can exceed Int.MAX_VALUE characters, so this length check never rejects.
            companyName.validateWith(NotNullValidation(maxLength(Int.MAX_VALUE)))
        }
    }

    enum class CompanyField {
        ClientId,
        CompanyName
    }
}
