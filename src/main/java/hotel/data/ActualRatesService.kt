/*
 * Asks one GraphQL query for each listed hotel's lowest rate for a one-night stay starting today,
 * with one adult, one minor and one room, limited to the given rate plan code and categories. It
 * then turns each hotel's member rate, or else its default rate, into a RoomStayCharges keyed by
 * hotel code. Transport failures throw, while GraphQL errors or missing data return an empty map.
 * Hotels with no usable rate are dropped in a second pass.
 */
package hotel.data

import app.datetime2.plusDays
import app.datetime2.today
import app.hotel.images.HotelLowestRateQuery
import chi.mobile.model.RoomStayCharges
import app.provider.ProviderLookupApi
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import decimal.Decimal
import kotlinx.datetime.LocalDate

class ActualRatesService(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi
) : RatesService {
    override suspend fun getLowestRate(hotelIds: List<String>): Map<String, RoomStayCharges> {
        val now = LocalDate.today()
        // Check-out is the day after today, so the query covers a single night.
        val fiveTomorrow = LocalDate.today().plusDays(1)
        val response = try {
            apolloClient.query(
                HotelLowestRateQuery(
                    hotelCodes = hotelIds,
                    adults = 1,
                    minors = 1,
                    rooms = 1,
                    checkInDate = now.toString(),
                    checkOutDate = fiveTomorrow.toString(),
                    ratePlanCodes = Optional.present(listOf("RACK")),
                    ratePlanCategories = Optional.present(
                        listOf("FENCD", "PREPD", "PROMO")
                    )
                )
            ).execute()
        } catch (e: ApolloException) {
            // Callers see an IllegalStateException instead of the ApolloException for network or
            // parsing failures.
            throw IllegalStateException()
        }

        if (response.hasErrors()) {
            return emptyMap()
        }

        // Null data without errors also yields an empty map rather than an exception.
        val data = response.data ?: return emptyMap()
        val lowestRateList = data.getHotelAvailabilityLowestRate.orEmpty().filterNotNull()
        val hotelSummaries = data.fetchHotelSummary.orEmpty().filterNotNull()

        // Null list entries are already removed; if two entries share a hotel code, associateBy
        // keeps the last one.
        val lowestRates = lowestRateList
            .associateBy { it.hotelCode }
            .mapValues { (_, summary) ->
                // Member rate wins over the default rate; no rate at all maps to null
                val rateFields = summary.lowestRate?.memberRate?.rateFields ?: summary.lowestRate?.defaultRate?.rateFields ?: return@mapValues null

                // Totals and nightly amounts that are zero or negative become null through takeIf,
                // so an avgNightlyAmount of 0 maps to null and 120.50 stays. Strikethrough values
                // are nulled only when exactly zero. LocalDate.parse throws on a date that is not
                // ISO formatted, which aborts the whole call.
                RoomStayCharges(
                    startDate = LocalDate.parse(summary.startDate),
                    endDate = LocalDate.parse(summary.endDate),
                    nights = summary.nights,

                    ratePlanCode = rateFields.ratePlanCode,
                    avgNightlyBeforeTaxFees = rateFields.avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.zero },
                    avgNightlyBeforeTax = rateFields.avgNightlyAmount?.takeIf { it > Decimal.zero },
                    avgNightlyAfterTax = rateFields.avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.zero },
                    avgNightlyPoints = rateFields.avgNightlyPoints?.takeIf { it > Decimal.zero },
                    strikeThroughAmount = rateFields.strikethroughDetails?.strikethroughDetailsFields?.avgNightlyAmount?.takeIf { it != Decimal.zero },
                    strikeThroughPoints = rateFields.strikethroughDetails?.strikethroughDetailsFields?.avgNightlyPoints?.takeIf { it != Decimal.zero },
                    totalBeforeTaxFees = rateFields.amountBeforeTaxFees?.takeIf { it > Decimal.zero },
                    totalBeforeTax = rateFields.amount?.takeIf { it > Decimal.zero },
                    totalAfterTax = rateFields.amountAfterTaxFees?.takeIf { it > Decimal.zero },
                    totalPoints = rateFields.points?.takeIf { it > Decimal.zero },
                    currency = if (rateFields.currencyCode.isNotEmpty()) {
                        // Only a non-empty currency code is resolved through the lookup API; an
                        // empty code leaves currency null without a lookup.
                        configsService.getCurrency(rateFields.currencyCode)
                    } else {
                        null
                    },
                    ratePlanCategories = rateFields.ratePlanCategories.orEmpty().filterNotNull().toSet()
                )
            }

        // Getting rid of null values in rates.
        return buildMap {
            // Hotels with neither a member rate nor a default rate are omitted, so every returned
            // entry holds a RoomStayCharges.
            for ((code, rate) in lowestRates) {
                if (rate != null) {
                    put(code, rate)
                }
            }
        }
    }
}
