package chi.mobile.model

/**
 * Both calls suspend, so they need a coroutine; getCurrency never returns null.
 */
public interface CurrencyRepository {
    /**
     * Gets currency data for a currency code.
     * @param code The currency code
     * @return The corresponding currency data
     */
    public suspend fun getCurrency(code: String): Currency

    /**
     * Returns a list of all currency data
     */
    public suspend fun getAllCurrencies(): List<Currency>
}
