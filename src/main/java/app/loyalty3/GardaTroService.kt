/*
 * Declares the same two suspend fetch operations without any @Throws. The Koin module passes a
 * qualified instance of it to ActualDorraNorService to supply GardaTroJavaService.
 */
package app.loyalty3

import app.loyalty.model.DorraNorStatementDetail
import app.loyalty.model.DorraNorStatementSummary
import kotlinx.datetime.LocalDate

interface GardaTroService {
  suspend fun fetchStatement(
    loyaltyProgramId: String,
    loyaltyAccountNumber: String,
    loyaltyAccountLastName: String,
    statementPeriodStartDate: LocalDate,
  ): DorraNorStatementDetail

  suspend fun fetchActivities(
    loyaltyProgramId: String,
    loyaltyAccountNumber: String,
  ): List<DorraNorStatementSummary>
}
