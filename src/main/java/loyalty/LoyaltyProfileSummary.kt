package loyalty

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.guestprofile2.LoyaltyAccount
import configs.LoyaltyProgramSummary2

/**
 * The guest's loyalty accounts as the edit screen shows them, each with the program it belongs to
 * (null when the program list lacks it) and a flag marking it for removal.
 */
class LoyaltyProfileSummary(
    accounts: List<LoyaltyAccount>,
    val programs: List<LoyaltyProgramSummary2>,
) {
    val entries = mutableStateListOf<LoyaltyProfileEntry>().apply {
        addAll(accounts.map { account ->
            LoyaltyProfileEntry(account, programs.find { it.id == account.loyaltyProgramId })
        })
    }

    /** True while any account is marked for removal. */
    val hasChanges: Boolean
        get() = entries.any { it.removed.value }

    /** After a save the removed accounts are gone for good; the rest become the new baseline. */
    fun markSaved() {
        entries.removeAll { it.removed.value }
    }
}

class LoyaltyProfileEntry(
    val account: LoyaltyAccount,
    val program: LoyaltyProgramSummary2?,
) {
    val removed: MutableState<Boolean> = mutableStateOf(false)
}
