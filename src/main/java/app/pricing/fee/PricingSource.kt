/*
 * Source of a decimal total and a stream of fee models.
 */
package app.pricing.fee

import decimal.Decimal
import kotlinx.coroutines.flow.Flow

interface PricingSource {
    val total: Decimal
    val feeModels: Flow<FeeModel>
}
