/*
 * Holds one guest's account in a loyalty program, and its companion works out which program an
 * account string belongs to. A leading "CODE-" prefix decides first; otherwise the first pattern
 * that matches the whole value decides.
 */
package app.guestprofile2

import decimal.Decimal

/**
 * Only the program id and the account number are required, and dates are kept as plain strings.
 */
data class LoyaltyAccount(
  val guestId: String? = null,
  val loyaltyProgramId: String,
  val loyaltyAccountNumber: String,
  val accountBalance: Decimal? = null,
  val accountBalanceUnits: String? = null,
  val accountStatus: String? = null,
  val eliteLevel: String? = null,
  val eliteLevelAcquiredDate: String? = null,
  val eliteLevelStartDate: String? = null,
  val eliteLevelEndDate: String? = null,
  val enrollmentDate: String? = null,
  val memberSince: String? = null,
  val sendEnrollmentSource: Boolean? = null,
  val statementDeliveryPreference: String? = null,
  val statementDeliverySendEmailNotification: Boolean? = null
) {
  companion object {
    private val programPatterns: Map<String, String> = buildMap {
      // GP and CN share one pattern, so a value like "ABC1" always resolves to GP, the earlier
      // entry.
      put("GP", "(?i:^[A-Z]{3}[A-Z0-9-]+$)")
      put("CN", "(?i:^[A-Z]{3}[A-Z0-9-]+$)")
      put("CE", "(?i:^82[A-Z0-9-]+$)")
      put("MC", "(?i:^83[A-Z0-9-]+$)")
      put("AU", "(?i:^84[A-Z0-9-]+$)")
    }
    // Strips a leading program code ("GP-...") and returns the remainder.
    fun extractProgramPrefix(value: String): String = when {
      "(?i:^(GP|CN|CE|MC|AU)[-][A-Z0-9-]*$)".toRegex().matches(value) -> value.split("-", limit = 2).last()
      else -> value
    }
    fun getPatterns(): Map<String, String> = programPatterns
    /**
     * For example, "cn-7" yields "cn" in the case as typed, and "84Q" yields "AU". A value that
     * matches no pattern makes first throw NoSuchElementException.
     */
    fun toProgramCode(value: String): String = when {
      "(?i:^(GP|CN|CE|MC|AU)[-][A-Z0-9-]*$)".toRegex().matches(value) -> value.split("-", limit = 2).first()
      else -> getPatterns().entries.first { it.value.toRegex().matches(value) }.key
    }
  }
}
