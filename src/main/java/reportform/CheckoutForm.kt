package reportform

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.checkout5.BrandChoice
import app.checkout5.SelectionOption
import app.customersupport.model.MissingInfoReason
import calendar.DateSelection
import chi.mobile.model.Country
import chi.mobile.model.Subdivision
import decimal.Decimal
import form.field.FormField
import form.field.Form
import form.field.OptionField

/**
 * The missing-activity report form: the topic, the guest's phone number, the stay (hotel brand,
 * city, country and subdivision, confirmation number, dates and charged amount) and, for missing
 * airline miles, the partner program and its account number.
 *
 * The brand and program pickers start on their Default entry, the country on the first country
 * offered (none when none is offered); the topic starts on the one the screen was opened with.
 */
class CheckoutForm(
    phoneNumber: String,
    stateContent: MissingInfoReason,
    brandInfos: List<BrandChoice.Brand>,
    countryOptions: List<Country?>,
    loyaltyProgramOptions: List<SelectionOption.Program>,
) : Form<CheckoutForm.Field>() {

    /**
     * The text fields of the form, in the order the keyboard's next action moves through them.
     */
    enum class Field {
        GuestPhoneNumber,
        HotelName,
        HotelCity,
        ConfirmationNumber,
        AirlineAccountNumber,
    }

    val topic: FormField<MissingInfoReason> = valueField(stateContent)

    val phoneNumber: FormField<String> = valueField(phoneNumber)

    val hotelBrand: OptionField<BrandChoice> =
        optionField(listOf<BrandChoice>(BrandChoice.Default) + brandInfos, BrandChoice.Default)

    val city: FormField<String> = valueField("")

    val country: OptionField<Country?> = countryOptions.filterNotNull().let { countries ->
        optionField<Country?>(countries, countries.firstOrNull())
    }

    val subdivision: FormField<Subdivision?> = valueField(null)

    val confirmationNumber: FormField<String> = valueField("")

    /**
     * The stay's check-in and check-out dates, once the guest has picked them.
     */
    var dateSelection: DateSelection? by mutableStateOf(null)

    val chargedAmount: FormField<Decimal?> = valueField(null)

    val airlineProgram: OptionField<SelectionOption> =
        optionField(listOf<SelectionOption>(SelectionOption.Default) + loyaltyProgramOptions, SelectionOption.Default)

    val airlineAccountNumber: FormField<String> = valueField("")

    /**
     * A report needs a chosen hotel brand, the hotel's city, the confirmation number and both stay
     * dates; a missing-airline-miles report also needs a chosen program and its account number.
     */
    fun isValid(): Boolean {
        val stayComplete = hotelBrand.value is BrandChoice.Brand &&
            city.value.isNotBlank() &&
            confirmationNumber.value.isNotBlank() &&
            dateSelection?.startDate != null &&
            dateSelection?.endDate != null
        if (!stayComplete) return false
        if (topic.value != MissingInfoReason.MISSING_AIRLINE_MILES) return true
        return airlineProgram.value is SelectionOption.Program &&
            airlineAccountNumber.value.isNotBlank()
    }
}
