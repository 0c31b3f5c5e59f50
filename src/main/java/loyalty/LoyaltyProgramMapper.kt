package loyalty

import app.guestprofile2.LoyaltyAccount

object LoyaltyProgramMapper {
    /** The accounts the guest keeps: every account not marked for removal, with its number as edited. */
    fun toLoyaltyAccounts(summary: LoyaltyProfileSummary): List<LoyaltyAccount> =
        summary.items.filterNot { it.expanded.value }.map { it.account.copy(loyaltyAccountNumber = it.value.value) }
}
