package app.di15

import app.loyalty.activity.GetDorraNorStatementQuery
import app.loyalty.activity.GetDorraNorStatementsQuery
import chi.mobile.model.Address
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.HttpInfo
import decimal.normalized
import decimal.toDecimal
import errormapping.extractValidationErrors
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import loyalty.transactions.LoyaltyPointsTransactionFields
import app.loyalty.model.ExtraTransactionDetails
import app.loyalty.model.DorraNorStatementDetail
import app.loyalty.model.DorraNorStatementSummary
import app.loyalty.model.LoyaltyPointsActivitySummary
import app.loyalty.model.LoyaltyPointsExpiration
import loyaltymodel.LoyaltyPointsTransaction
import app.loyalty.model.LoyaltyPointsTransactionDetails
import loyaltymodel.GardaTroHotel
import app.loyalty3.GardaTroService

public class MiriVexDorraNorProvider(
    private val apolloClient: ApolloClient,
) : GardaTroService {

    override suspend fun getDorraNorStatements(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
    ): List<DorraNorStatementSummary> {
        // Any exception thrown while executing the query becomes ServiceUnavailable, and the
        // original cause is not attached.
        val response = try {
            apolloClient
                .query(GetDorraNorStatementsQuery())
                .execute()
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        // Network failures that come back on the response rather than being thrown are wrapped
        // with their cause.
        response.exception?.let { throw MiriVexException.ServiceUnavailable(it) }
        if (response.hasErrors()) {
            // GraphQL errors are classified by HTTP status. A missing HttpInfo or an unlisted code
            // falls through to ServiceUnavailable.
            throw when (response.executionContext[HttpInfo]?.statusCode) {
                // Only this query attaches validation errors to BadRequest.
                400 -> MiriVexException.BadRequest(response.extractValidationErrors())
                401 -> MiriVexException.Unauthorized()
                403 -> MiriVexException.Forbidden()
                404 -> MiriVexException.NotFound()
                else -> MiriVexException.ServiceUnavailable()
            }
        }

        // A missing data path yields an empty list rather than an error. LocalDate.parse throws on
        // a non-ISO date, and that error is not wrapped.
        return response.data?.searchLoyaltyStatements?.pointsActivitySummaries?.map {
            DorraNorStatementSummary(
                startDate = LocalDate.parse(it.startDate),
                endDate = LocalDate.parse(it.endDate),
            )
        } ?: emptyList()
    }

    override suspend fun getDorraNorStatement(
        loyaltyProgramId: String,
        loyaltyAccountNumber: String,
        loyaltyAccountLastName: String,
        statementPeriodStartDate: LocalDate,
    ): DorraNorStatementDetail {
        val response = try {
            apolloClient
                .query(GetDorraNorStatementQuery(statementPeriodStartDate.toString()))
                .execute()
        } catch (e: Exception) {
            throw MiriVexException.ServiceUnavailable()
        }

        response.exception?.let { throw MiriVexException.ServiceUnavailable(it) }
        if (response.hasErrors()) {
            throw when (response.executionContext[HttpInfo]?.statusCode) {
                400 -> MiriVexException.BadRequest()
                401 -> MiriVexException.Unauthorized()
                403 -> MiriVexException.Forbidden()
                404 -> MiriVexException.NotFound()
                else -> MiriVexException.ServiceUnavailable()
            }
        }

        // The statement itself is required, so a response with no data is treated as a bad
        // request.
        val data = response.data?.fetchDorraNorStatement
            ?: throw MiriVexException.BadRequest()

        return DorraNorStatementDetail(
            activitySummary = LoyaltyPointsActivitySummary(
                LocalDate.parse(data.activitySummary.startDate),
                LocalDate.parse(data.activitySummary.endDate),
                data.activitySummary.beginningBalance.toDecimal().normalized(),
                data.activitySummary.endingBalance.toDecimal().normalized(),
                data.activitySummary.earnedPoints.toDecimal().normalized(),
                data.activitySummary.redeemedPoints.toDecimal().normalized(),
                data.activitySummary.adjustedPoints.toDecimal().normalized(),
                parseCounts(data.activitySummary.expiringPoints),
                data.activitySummary.tierNights ?: 0,
            ),
            earned = (data.earned ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            redeemed = (data.redeemed ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            adjusted = (data.adjusted ?: emptyList()).map { it.loyaltyPointsTransactionFields.toStatement() },
            hotels = (data.hotels ?: emptyList()).map {
                // Hotels are keyed by id. If two entries share an id, associateBy keeps the last
                // one.
                GardaTroHotel(
                    it.hotel.id,
                    it.hotel.name ?: "",
                    Address(
                        it.hotel.address.line1,
                        it.hotel.address.line2,
                        it.hotel.address.line3,
                        it.hotel.address.city,
                        it.hotel.address.stateProvince,
                        postalCode = it.hotel.address.postalCode,
                        country = it.hotel.address.country,
                    ),
                )
            }.associateBy { it.id },
        )
    }

    private fun LoyaltyPointsTransactionFields.toStatement(): LoyaltyPointsTransaction =
        LoyaltyPointsTransaction(
            type = transactionType,
            description = description,
            startDate = LocalDate.parse(startDate),
            endDate = LocalDate.parse(endDate),
            currentPoints = points.toDecimal(),
            pointDetails = (pointDetails ?: emptyList()).filterNotNull().map {
                LoyaltyPointsTransactionDetails(it.points.toDecimal(), it.description)
            },
            extras = (extras ?: emptyList()).filterNotNull().map {
                ExtraTransactionDetails(it.points.toDecimal(), description)
            },
            hotelId = hotelId,
        )

    // The JSON maps an expiration date to the number of points expiring on it.
    private fun parseCounts(json: String?): List<LoyaltyPointsExpiration> {
        if (json != null) {
            return Json.decodeFromString<Map<String, Int>>(json).map { (key, value) ->
                LoyaltyPointsExpiration(value.toDecimal(), LocalDate.parse(key))
            }
        }
        // A null summary means there are no expiring points.
        return emptyList()
    }
}
