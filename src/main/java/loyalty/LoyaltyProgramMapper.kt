package loyalty

import app.guestprofile2.LoyaltyAccount

object LoyaltyProgramMapper {
    /** The accounts the guest keeps: every account not marked for removal. */
    fun toLoyaltyAccounts(summary: LoyaltyProfileSummary): List<LoyaltyAccount> =
        summary.entries.filterNot { it.removed.value }.map { it.account }
}
