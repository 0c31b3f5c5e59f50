/*
 * Carries one room offer from a stays response: guests, date range, rate plan, and optional
 * totals, nightly averages, strike-through amounts and points with an optional currency code.
 */
package webapi.stays.response

import decimal.Decimal
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding: missing prices and currency become null, and
 * missing nights become 0.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.stays.model.response.WebApiRoom")
data class WebApiRoom(
    val roomCode: String,
    val description: String,
    val adults: Int,
    val minors: Int,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val nights: Int = 0,
    val ratePlanCode: String,

    val avgNightlyBeforeTax: Decimal? = null,
    val avgNightlyAfterTax: Decimal? = null,
    val avgNightlyPoints: Decimal? = null,

    val strikeThroughPrice: Decimal? = null,
    val strikeThroughValue: Decimal? = null,

    val beforeTax: Decimal? = null,
    val afterTax: Decimal? = null,
    val points: Decimal? = null,

    val currencyCode: String? = null,
)
