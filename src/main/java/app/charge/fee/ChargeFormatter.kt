package app.charge.fee

import app.checkout2.TextFormatter
import app.resid.StringResources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import chi.common.utility.isNotEmpty
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.ChargeType
import com.drabenix.androiddata.service.webapi.model.AbstractCharge.Frequency
import com.drabenix.androiddata.service.webapi.model.Currency
import ui.displaytext.DisplayText
import app.richtext.createTextElement
import java.math.BigDecimal

object ChargeFormatter {

/**
 * Defines the mapping between the fee frequency and the message that describes it
 */
private val frequencyLabels = mapOf(
    Frequency.PER_PERSON_PER_DAY to StringResources.per_person_per_day,
    Frequency.PER_PERSON_PER_NIGHT to StringResources.per_person_per_night,
    Frequency.PER_PERSON_PER_STAY to StringResources.per_person_per_stay,
    Frequency.PER_ROOM_PER_DAY to StringResources.per_room_per_day,
    Frequency.PER_ROOM_PER_STAY to StringResources.per_room_per_stay,
    Frequency.PER_ROOM_PER_NIGHT to StringResources.per_room_per_night,
)

/**
 * Charge types missing from this map are labeled as a destination fee in describeFeeWithCurrency.
 */
private val chargeTypeLabels = mapOf(
    ChargeType.HOTEL_FLAT_TAX to StringResources.hotel_flat_tax,
    ChargeType.HOTEL_RESORT_FEE to StringResources.hotel_resort_fee,
    ChargeType.HOTEL_SERVICE_FEE to StringResources.hotel_service_fee,
    ChargeType.HOTEL_URBAN_FEE to StringResources.hotel_urban_fee,
    ChargeType.HOTEL_DESTINATION_FEE to StringResources.hotel_destination_fee,
)

/**
 * Builds an annotated string describing the amount in either points or money. If points and the
 * currency has a code, the code is prepended in a smaller font and the amount gets its own style.
 */
fun formatAmount(
    currency: Currency?,
    amount: BigDecimal,
    showDecimalPlaces: Boolean,
    isPoints: Boolean = true,
    fontSize: TextUnit = 18.sp
): AnnotatedString {
    // A null currency, or one with a null or empty symbol, is replaced by USD with "$", so
    // currencyInfo is never null below.
    val currencyInfo =
        if (currency?.symbol.isNullOrEmpty())
            Currency("USD", "$") else currency
    val builder = AnnotatedString.Builder()

    val code = currencyInfo?.code
    if (isPoints && code.isNotEmpty) {
        // the code is shown at 65% of the amount's font size
        // With the default size of 18, the code is drawn at 18 * 0.65 = 11.7.
        val codeFontSize = fontSize * 0.65f
        val codeStyle = builder.pushStyle(SpanStyle(fontSize = codeFontSize))
        try {
            builder.append(code!!)
        } finally {
            builder.pop(codeStyle)
        }
        // The separating space is added after the code's style block, so it is not shrunk.
        builder.append(" ")
    }

    val priceAndCurrencyInfo = TextFormatter.formatCurrency(
        currencyInfo,
        amount,
        false,
        showDecimalPlaces
    )
    // Only points amounts get the explicit size and weight; money amounts take the surrounding
    // style.
    if (isPoints) {
        val amountStyle = builder.pushStyle(SpanStyle(fontSize = fontSize, fontWeight = FontWeight.Bold))
        try {
            // Throws NullPointerException if formatCurrency returned null.
            builder.append(priceAndCurrencyInfo!!)
        } finally {
            builder.pop(amountStyle)
        }
    } else {
        builder.append(priceAndCurrencyInfo!!)
    }

    return builder.toAnnotatedString()
}


/**
 * @param feeModel The fee to be displayed inside a text view
 *
 * Describes a charge for a display view
 *
 * @return A DisplayText with the long description of the fee, or its description when there is
 * no long description
 *
 */
fun describeFee(feeModel: AbstractCharge) = if (feeModel.amount == null) DisplayText.factory.none() else {
    // A fee without an amount shows nothing; an empty longDescription falls back to description.
    if (feeModel.longDescription.isNotEmpty) {
        DisplayText.factory.string(feeModel.longDescription)
    } else {
        DisplayText.factory.string(feeModel.description)
    }
}

/**
 * @param feeModel The fee to be displayed inside a text view
 *
 * Describes a charge for a display view
 *
 * @param fallbackCurrency the fallback when charge entity has no currency attached
 *
 * @return A DisplayText with the charge type, the amount with its currency symbol and the frequency
 */
fun describeFeeWithCurrency(feeModel: AbstractCharge, fallbackCurrency: Currency?): DisplayText {
    if (feeModel.amount == null) return DisplayText.factory.none()
    // The charge's own currency takes precedence over fallbackCurrency.
    val symbol = (feeModel.currency ?: fallbackCurrency)?.symbol ?: ""

    val chargeDescription = DisplayText.factory.let {
        // Frequencies missing from frequencyLabels are labeled per person per day.
        it.createTextElement(frequencyLabels[feeModel.frequency] ?: StringResources.per_person_per_day)
    }

    val hotelChargeType = DisplayText.factory.let {
        it.createTextElement(chargeTypeLabels[feeModel.chargeType] ?: StringResources.hotel_destination_fee)
    }
    return DisplayText.factory.let {
        // The charge type, symbol plus rounded amount and frequency fill fee_description in that
        // order, e.g. resort fee, "$25", per room per night.
        it.createTextElement(
            StringResources.fee_description,
            hotelChargeType,
            it.string("$symbol${feeModel.roundedAmount}"),
            chargeDescription
        )
    }
}

/**
 * Money rather than points: no code prefix and no extra style, with decimals shown.
 */
fun formatPrice(price: FeePrice): AnnotatedString {
    return formatAmount(price.currency, price.value, true, false)
}
}
