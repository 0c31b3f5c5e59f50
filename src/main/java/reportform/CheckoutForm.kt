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
 * The missing-activity report form: the topic, the guest's phone number, the stay (hotel brand and
 * name, country and subdivision, city, dates, number of rooms, confirmation number and charged
 * amount), whether the booking was made under the guest's account, the comments and, for missing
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

    val topic: OptionField<MissingInfoReason> = optionField(MissingInfoReason.entries, stateContent)

    val guestPhoneNumber: FormField<String> = valueField(phoneNumber)

    val brandOptions: OptionField<BrandChoice> =
        optionField(listOf<BrandChoice>(BrandChoice.Default) + brandInfos, BrandChoice.Default)

    val hotelName: FormField<String> = valueField("")

    /** The countries the hotel can be in. */
    val countries: List<Country> = countryOptions.filterNotNull()

    val selectedCountry: FormField<Country?> = valueField(countries.firstOrNull())

    /** The subdivisions of the selected country; empty for a country without any. */
    var subdivisions: List<Subdivision?> by mutableStateOf(countries.firstOrNull()?.subdivisions.orEmpty())
        private set

    /** Starts on the selected country's first subdivision, or null when it has none. */
    var subdivisionOptions: OptionField<Subdivision?> by mutableStateOf(nestedOptionField(subdivisions, null))
        private set

    val hotelCity: FormField<String> = valueField("")

    /**
     * The stay's check-in and check-out dates, once the guest has picked them.
     */
    var dates: DateSelection? by mutableStateOf(null)
        private set

    /** The number of rooms of the stay. */
    val stayOption: OptionField<Int> = optionField((1..9).toList(), 1)

    val confirmationNumber: FormField<String> = valueField("")

    val chargedAmount: FormField<Decimal?> = valueField(null)

    /** Whether the booking was made under the guest's own account ("Yes"); "No" shows a warning. */
    val hidden: FormField<Boolean> = booleanField(true)

    val comments: FormField<String> = valueField("")

    val airlineProgram: OptionField<SelectionOption> =
        optionField(listOf<SelectionOption>(SelectionOption.Default) + loyaltyProgramOptions, SelectionOption.Default)

    val airlineAccountNumber: FormField<String> = valueField("")

    /** The text field the keyboard's next action moved to last, null before any. */
    var focusedField: Field? by mutableStateOf(null)
        private set

    /**
     * A report needs a chosen hotel brand, the hotel's city, the confirmation number and both stay
     * dates; a missing-airline-miles report also needs a chosen program and its account number.
     */
    val isValid: Boolean
        get() {
            val stayComplete = brandOptions.value is BrandChoice.Brand &&
                hotelCity.value.isNotBlank() &&
                confirmationNumber.value.isNotBlank() &&
                dates?.startDate != null &&
                dates?.endDate != null
            if (!stayComplete) return false
            if (topic.value != MissingInfoReason.MISSING_AIRLINE_MILES) return true
            return airlineProgram.value is SelectionOption.Program &&
                airlineAccountNumber.value.isNotBlank()
        }

    /** Selects [country] and offers its subdivisions, starting on the first. */
    fun selectCountry(country: Country?) {
        selectedCountry.value = country
        subdivisions = country?.subdivisions.orEmpty()
        subdivisionOptions = nestedOptionField(subdivisions, null)
    }

    fun updateDates(selection: DateSelection) {
        dates = selection
    }

    /** A topic other than missing airline miles clears the airline program and account number. */
    fun onTopicChanged() {
        if (topic.value != MissingInfoReason.MISSING_AIRLINE_MILES) {
            airlineProgram.value = SelectionOption.Default
            airlineAccountNumber.value = ""
        }
    }

    /** The keyboard's next action on [field] moves on to the field after it. */
    fun requestFocus(field: Field) {
        focusedField = Field.entries.getOrNull(field.ordinal + 1)
    }
}
