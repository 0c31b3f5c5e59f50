/*
 * Names the two temperature units, each with its single-letter display symbol.
 */
package com.drabenix.android.model.enums

enum class TemperatureUnit(val symbol: String) {
    FAHRENHEIT("F"), CELSIUS("C")
}
