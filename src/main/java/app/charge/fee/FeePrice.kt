package app.charge.fee

import com.drabenix.androiddata.service.webapi.model.Currency
import java.math.BigDecimal

/**
 * Used to break a price down into meaningful chunks.
 * For example, fee calculations breakdown.
 */
data class FeePrice(
    var value: BigDecimal,
    var currency: Currency = Currency("USD", "$")
)
