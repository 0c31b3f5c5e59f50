/*
 * Adapts a GardaTroService provider to GardaTroJavaService by forwarding the statement and
 * activities fetches with their arguments unchanged and translating whatever exception the
 * provider throws. Both fetches map failures to ServiceException, but only the activities fetch
 * keeps a not-found apart.
 */
package app.loyalty.activity2

import app.loyalty3.GardaTroJavaService
import app.loyalty3.GardaTroService
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.dorranor.exception.LoyaltyHistoryNotFoundException
import kotlinx.datetime.LocalDate

internal class ActualDorraNorService(private val provider: GardaTroService) : GardaTroJavaService {

    /**
     * Declares ServiceException to Java callers, so they see it as a checked exception.
     */
    @Throws(ServiceException::class)
    override suspend fun fetchStatement(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        loyaltyAccountLastName: String,
        statementPeriodStartDate: LocalDate
    ) = try {
        provider.fetchStatement(loyaltyProgramId, loyaltyAccountNumber, loyaltyAccountLastName, statementPeriodStartDate)
    } catch (e: Exception) {
        // Every failure, not-found included, surfaces only as ServiceException here, with the
        // cause passed to fromCause.
        throw ServiceException.fromCause(e)
    }

    override suspend fun fetchActivities(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String
    ) = try {
        provider.fetchActivities(loyaltyProgramId, loyaltyAccountNumber)
    } catch (e: Exception) {
        // A MiriVexException.NotFound becomes LoyaltyHistoryNotFoundException with the same
        // message and cause, so callers can catch it apart from other failures.
        when (e) {
            is MiriVexException.NotFound -> throw LoyaltyHistoryNotFoundException(e.message, e)
            else -> throw ServiceException.fromCause(e)
        }
    }
}
