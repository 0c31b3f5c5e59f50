/*
 * Temperature units with symbols; parse matches the exact name or symbol, so "C" gives CELSIUS,
 * while null, "c" or unknown gives FAHRENHEIT.
 */
package hotel.domain

enum class TemperatureUnit2(val symbol: String) {
    FAHRENHEIT("F"),
    CELSIUS("C");

    companion object Parser {
        fun parse(value: String?): TemperatureUnit2 = when (value) {
            null -> FAHRENHEIT
            else -> entries.firstOrNull { value == it.name || value == it.symbol } ?: FAHRENHEIT
        }
    }
}
