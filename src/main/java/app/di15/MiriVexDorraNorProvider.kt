/*
 * Adapts an Apollo GraphQL client to GardaTroService. fetchActivities lists statement periods, and
 * fetchStatement loads the full statement for one period. Both run a query and rethrow coroutine
 * cancellation. Both turn thrown failures, exceptions on the response and GraphQL errors into
 * MiriVexException subtypes, choosing by HTTP status. Successful data becomes app loyalty models:
 * dates are parsed with LocalDate.parse, points become decimals, and transactions and expirations
 * go through toStatement and parseCounts.
 */
package app.di15

import app.loyalty.activity.GetDorraNorStatementQuery
import app.loyalty.activity.GetDorraNorStatementsQuery
import chi.mobile.model.Address
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.HttpInfo
import decimal.normalized
import decimal.intToDecimalOrZero
import decimal.toDecimal
import app.hotel.mapping.extractValidationErrors
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import loyalty.transactions.LoyaltyPointsTransactionFields
import app.loyalty.model.ExtraTransactionDetails
import app.loyalty.model.DorraNorStatementDetail
import app.loyalty.model.DorraNorStatementSummary
import app.loyalty.model.LoyaltyPointsActivitySummary
import app.loyalty.model.LoyaltyPointsExpiration
import app.loyalty.model.LoyaltyPointsTransaction
import app.loyalty.model.LoyaltyPointsTransactionDetails
import app.loyalty.model.Hotel
import app.loyalty3.GardaTroService

public class MiriVexDorraNorProvider(
    private val apolloClient: ApolloClient,
) : GardaTroService {

    /**
     * Returns one summary per statement period in the query result, or an empty list when the data
     * or any link in that chain is null.
     */
    override suspend fun fetchActivities(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
    ): List<DorraNorStatementSummary> {
        // Cancellation is rethrown; any other exception thrown while executing the query becomes
        // ServiceUnavailable, and the original cause is not attached.
        val response = try {
            apolloClient
                .query(GetDorraNorStatementsQuery())
                .execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        // A failure can be reported on the response instead of being thrown by execute. In that
        // case it is wrapped with its cause kept.
        response.exception?.let { throw MiriVexException.ServiceUnavailable(it) }
        if (response.hasErrors()) {
            // The status comes from the HttpInfo in the execution context. With no HttpInfo the
            // status is null and falls to ServiceUnavailable, just as a 500 would, while a 401
            // becomes Unauthorized.
            throw when (response.executionContext[HttpInfo]?.statusCode) {
                // Only this 400 branch passes validation errors from the response; the BadRequest
                // in fetchStatement carries none.
                400 -> MiriVexException.BadRequest(response.extractValidationErrors())
                401 -> MiriVexException.Unauthorized()
                403 -> MiriVexException.Forbidden()
                404 -> MiriVexException.NotFound()
                else -> MiriVexException.ServiceUnavailable()
            }
        }

        // A malformed date string throws from LocalDate.parse here, outside the error mapping
        // above, so it does not become a MiriVexException.
        return response.data?.searchLoyaltyStatements?.pointsActivitySummaries?.map {
            DorraNorStatementSummary(
                startDate = LocalDate.parse(it.startDate),
                endDate = LocalDate.parse(it.endDate),
            )
        } ?: emptyList()
    }

    /**
     * Sends statementPeriodStartDate to the query as its ISO text and maps the single statement
     * returned.
     */
    override suspend fun fetchStatement(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        loyaltyAccountLastName: String,
        statementPeriodStartDate: LocalDate,
    ): DorraNorStatementDetail {
        val response = try {
            apolloClient
                .query(GetDorraNorStatementQuery(statementPeriodStartDate.toString()))
                .execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        response.exception?.let { throw MiriVexException.ServiceUnavailable(it) }
        // Same classification as fetchActivities, except that a 400 carries no validation errors.
        if (response.hasErrors()) {
            throw when (response.executionContext[HttpInfo]?.statusCode) {
                400 -> MiriVexException.BadRequest()
                401 -> MiriVexException.Unauthorized()
                403 -> MiriVexException.Forbidden()
                404 -> MiriVexException.NotFound()
                else -> MiriVexException.ServiceUnavailable()
            }
        }

        // A successful response without a statement is treated as a bad request rather than an
        // empty result, unlike the empty list in fetchActivities.
        val data = response.data?.fetchDorraNorStatement
            ?: throw MiriVexException.BadRequest()

        // The two balances use toDecimal, while the earned, redeemed and adjusted totals use
        // intToDecimalOrZero. All five are normalized. Null transaction lists become empty lists,
        // and a null elite-night count becomes 0.
        return DorraNorStatementDetail(
            activitySummary = LoyaltyPointsActivitySummary(
                LocalDate.parse(data.activitySummary.startDate),
                LocalDate.parse(data.activitySummary.endDate),
                data.activitySummary.beginningBalance.toDecimal().normalized(),
                data.activitySummary.endingBalance.toDecimal().normalized(),
                data.activitySummary.earned.intToDecimalOrZero().normalized(),
                data.activitySummary.redeemed.intToDecimalOrZero().normalized(),
                data.activitySummary.adjusted.intToDecimalOrZero().normalized(),
                parseCounts(data.activitySummary.pointExpirations),
                data.activitySummary.yearToDateEliteNights ?: 0,
            ),
            earned = (data.earned ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            redeemed = (data.redeemed ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            adjusted = (data.adjusted ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            hotels = (data.hotels ?: emptyList()).map {
                // Each hotel takes its id from the entry key and is then indexed by that id. If
                // two entries share an id, associateBy keeps the later one. A null name becomes an
                // empty string.
                Hotel(
                    it.key,
                    it.value.name ?: "",
                    Address(
                        it.value.address.line1,
                        it.value.address.line2,
                        it.value.address.line3,
                        it.value.address.city,
                        it.value.address.subdivision,
                        postalCode = it.value.address.postalCode,
                        country = it.value.address.country,
                    ),
                )
            }.associateBy { it.id },
        )
    }

    /**
     * Converts one transaction fragment. Null detail and extras lists become empty, and null
     * entries inside them are dropped. Unlike the summary figures, these points are not
     * normalized.
     */
    private fun LoyaltyPointsTransactionFields.toStatement(): LoyaltyPointsTransaction =
        LoyaltyPointsTransaction(
            transactionType = transactionType,
            description = description,
            startDate = LocalDate.parse(startDate),
            endDate = LocalDate.parse(endDate),
            points = points.intToDecimalOrZero(),
            pointsDetails = (pointDetails ?: emptyList()).filterNotNull().map {
                LoyaltyPointsTransactionDetails(it.points.intToDecimalOrZero(), it.description)
            },
            extras = (extras ?: emptyList()).filterNotNull().map {
                ExtraTransactionDetails(it.points.intToDecimalOrZero(), it.description)
            },
            hotelId = hotelId,
        )

    // The JSON maps an expiration date to the number of points expiring on it.
    private fun parseCounts(json: String?): List<LoyaltyPointsExpiration> {
        if (json != null) {
            // Each JSON entry becomes one expiration, so an object with two entries, one of them
            // with value 500, yields two expirations, one of 500 points. Malformed JSON or a key
            // that is not a date throws instead of being skipped.
            return Json.decodeFromString<Map<String, Int>>(json).map { (key, value) ->
                LoyaltyPointsExpiration(value.toDecimal(), LocalDate.parse(key))
            }
        }
        // A null string means no expirations are listed.
        return emptyList()
    }
}
