/*
 * Describes one priced extra-bed choice; its currency may be null.
 */
package app.hotel.rooms

import chi.mobile.model.Currency2
import decimal.Decimal
import hotel.domain.AmenityType

data class ExtraBedOption(val type: AmenityType, val amount: Decimal, val currency: Currency2?)
