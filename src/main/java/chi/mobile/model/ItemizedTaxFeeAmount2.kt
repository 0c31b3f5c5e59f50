@file:UseSerializers(DecimalSerializer::class)

package chi.mobile.model

import decimal.Decimal
import decimal.DecimalSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Decimal fields use DecimalSerializer via the file annotation; itemizedValues decodes to an empty
 * map when absent.
 */
@Serializable
data class ItemizedTaxFeeAmount(
    /**
     * All taxes and fees summary amount.
     */
    val amount: Decimal?,
    /**
     * Various taxes and fees, itemized by key.
     */
    val itemizedValues: Map<String, Decimal> = mapOf()
)

/** Callers name this class ItemizedTaxFeeAmount2. */
typealias ItemizedTaxFeeAmount2 = ItemizedTaxFeeAmount
