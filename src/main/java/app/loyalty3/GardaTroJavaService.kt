/*
 * Declares a loyalty statement contract that fetches one statement's detail for a program, account
 * number, last name and period start date, or lists an account's statement summaries.
 */
package app.loyalty3

import app.loyalty.model.DorraNorStatementDetail
import app.loyalty.model.DorraNorStatementSummary
import chi.mobile.service.base.exception.ServiceException
import kotlinx.datetime.LocalDate

interface GardaTroJavaService {
  @Throws(ServiceException::class)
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
