package report

import app.guestprofile2.LoyaltyAccount
import configs.BrandInfo
import configs.LoyaltyProgramSummary
import chi.mobile.model.Country

/**
 * Each list may hold null entries, so consumers must skip or handle nulls. Among the single-value
 * fields, only phoneNumber may be absent.
 */
data class ReportMissingActivityModel(
    /** The guest's email address. */
    val email: String,
    /** The guest's first name. */
    val firstName: String,
    /** The guest's last name. */
    val lastName: String,
    /** The guest's phone number. */
    val phoneNumber: String?,
    /** The guest's privileges loyalty account. */
    val choicePrivilegesAccount: LoyaltyAccount,
    /** Information about the brands. */
    val brandInfos: List<BrandInfo?>,
    /** The countries available for selection. */
    val countryOptions: List<Country?>,
    /** The guest's loyalty programs. */
    val loyaltyAccounts: List<LoyaltyAccount?>,
    /** Summaries of the loyalty programs. */
    val loyaltyProgramSummaries: List<LoyaltyProgramSummary?>
)
