package loyalty

import androidx.compose.runtime.mutableStateListOf
import app.guestprofile2.LoyaltyAccount
import configs.LoyaltyProgramSummary2
import ij.LoyaltyProgramItem

/**
 * The guest's loyalty accounts as the edit screen shows them, each with the program it belongs to
 * (null when the program list lacks it), its editable number and a flag marking it for removal.
 */
class LoyaltyProfileSummary(
    accounts: List<LoyaltyAccount>,
    val programs: List<LoyaltyProgramSummary2>,
) {
    val items = mutableStateListOf<LoyaltyProgramItem>().apply {
        addAll(accounts.map { account ->
            LoyaltyProgramItem(account, programs.find { it.id == account.loyaltyProgramId })
        })
    }

    /** True while any account is marked for removal or has an edited number. */
    val hasChanges: Boolean
        get() = items.any { it.expanded.value || it.value.isDirty() }

    /** After a save the removed accounts are gone for good; the rest become the new baseline. */
    fun markSaved() {
        items.removeAll { it.expanded.value }
        items.forEach { it.value.markSaved() }
    }
}
