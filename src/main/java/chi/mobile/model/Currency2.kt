package chi.mobile.model

import kotlinx.serialization.Serializable

/**
 * Represents a currency
 * @property code The code for the currency
 * @property description The name of the currency
 * @property symbol A symbol for the currency (i.e. $ for USD)
 * @property decimalPlaces The rounding scale for a currency (# digits past the decimal)
 */
@Serializable
public data class Currency(
    public val code: String,
    public val description: String,
    public val symbol: String,
    public val decimalPlaces: Int = 2
) {
    /**
     * Shared fallback instance; it keeps the default scale of two decimal places, so amounts round
     * to cents.
     */
    public companion object {
        public val default: Currency = Currency("USD", "US Dollar", "$")
    }
}

/** Callers name this class Currency2. */
public typealias Currency2 = Currency
