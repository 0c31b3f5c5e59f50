/*
 * Models a fixed-amount charge that implements Charge, with its amount, optional currency, date
 * range, description and the basis on which it is billed. Frequency pairs each billing basis with
 * a display label, and fromLabel turns stored or displayed strings back into a constant.
 */
package chi.mobile.model

import decimal.Decimal
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class FlatCharge(
    val amount: Decimal,
    val currency: Currency2?,
    val frequency: Frequency,
    override val type: Charge.Type,
    override val startDate: LocalDate,
    override val endDate: LocalDate,
    override val description: Charge.Description
) : Charge {

    /**
     * The serializer writes the constant name, not the label; fromLabel accepts either form.
     */
    @Serializable
    enum class Frequency(val label: String) {
        /**
         * NONE is also the result for null or unrecognised input to fromLabel.
         */
        NONE("None"),
        PER_PERSON_PER_DAY("Per Person Per Day"),
        PER_PERSON_PER_NIGHT("Per Person Per Night"),
        PER_PERSON_PER_STAY("Per Person Per Stay"),
        PER_ROOM_PER_DAY("Per Room Per Day"),
        PER_ROOM_PER_NIGHT("Per Room Per Night"),
        PER_ROOM_PER_STAY("Per Room Per Stay");

        companion object {
            // Matches either the display label or the constant name; unknown values fall back to NONE.
            fun fromLabel(value: String?): Frequency = entries.find { it.label == value || it.name == value } ?: NONE
        }
    }
}
