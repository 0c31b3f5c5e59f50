package ij

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.guestprofile2.LoyaltyAccount
import configs.LoyaltyProgramSummary2
import form.field.FormField
import form.field.ValueField

/**
 * One of the guest's loyalty accounts on the edit screen: [value] holds its account number as
 * edited, [expanded] marks it for removal. Accounts of the internal program are read-only.
 */
class LoyaltyProgramItem(
    val account: LoyaltyAccount,
    val program: LoyaltyProgramSummary2?,
) {
    val title: String = program?.name ?: account.loyaltyProgramId

    val isReadOnly: Boolean = program?.isInternal == true

    val value: FormField<String> = ValueField(account.loyaltyAccountNumber)

    val expanded: MutableState<Boolean> = mutableStateOf(false)
}
