/*
 * Provides one shared set of FormattedText values built from resource ids: 48 numbered entries
 * built from ColorIds values and a run of named entries built from R.string ids. As a Kotlin
 * object, it creates every property together, in declaration order, the first time any member is
 * touched, and all callers then share those same instances. Nothing here is computed or looked up
 * at read time; each property is only the FormattedText made from its one id.
 */
package app.di20

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey
import com.drabenix.android.R

/**
 * Overrides nothing from TypedResourceKey, so every member that interface declares must already
 * have a body there; adding an abstract member to it would force an implementation in this object.
 */
object QualifierKeys : TypedResourceKey<FormattedText> {
    /**
     * Created first during initialization, before any entry; being private, only code inside this
     * object can reach it.
     */
    private val helper = SymbolMap()

    /**
     * The numbering does not follow the letters in the ColorIds names: entry1 takes
     * colorResIdUpperU and entry16 takes colorResIdA, so check the exact ColorIds name before
     * relying on an entryN. Across the 48 entries the lower-case names run A through Z and the
     * Upper names A through V, with no name used twice.
     */
    val entry1 = FormattedText(ColorIds.colorResIdUpperU)
    val entry2 = FormattedText(ColorIds.colorResIdUpperP)
    val entry3 = FormattedText(ColorIds.colorResIdI)
    val entry4 = FormattedText(ColorIds.colorResIdJ)
    val entry5 = FormattedText(ColorIds.colorResIdK)
    val entry6 = FormattedText(ColorIds.colorResIdL)
    val entry7 = FormattedText(ColorIds.colorResIdD)
    val entry8 = FormattedText(ColorIds.colorResIdUpperR)
    val entry9 = FormattedText(ColorIds.colorResIdUpperV)
    val entry10 = FormattedText(ColorIds.colorResIdH)
    val entry11 = FormattedText(ColorIds.colorResIdE)
    val entry12 = FormattedText(ColorIds.colorResIdF)
    val entry13 = FormattedText(ColorIds.colorResIdG)
    val entry14 = FormattedText(ColorIds.colorResIdC)
    val entry15 = FormattedText(ColorIds.colorResIdB)
    val entry16 = FormattedText(ColorIds.colorResIdA)
    val entry17 = FormattedText(ColorIds.colorResIdUpperQ)
    val entry18 = FormattedText(ColorIds.colorResIdUpperO)
    val entry19 = FormattedText(ColorIds.colorResIdUpperE)
    val entry20 = FormattedText(ColorIds.colorResIdUpperD)
    val entry21 = FormattedText(ColorIds.colorResIdUpperH)
    val entry22 = FormattedText(ColorIds.colorResIdUpperG)
    val entry23 = FormattedText(ColorIds.colorResIdUpperI)
    val entry24 = FormattedText(ColorIds.colorResIdUpperF)
    val entry25 = FormattedText(ColorIds.colorResIdUpperL)
    val entry26 = FormattedText(ColorIds.colorResIdUpperK)
    val entry27 = FormattedText(ColorIds.colorResIdUpperJ)
    val entry28 = FormattedText(ColorIds.colorResIdV)
    val entry29 = FormattedText(ColorIds.colorResIdU)
    val entry30 = FormattedText(ColorIds.colorResIdM)
    val entry31 = FormattedText(ColorIds.colorResIdP)
    val entry32 = FormattedText(ColorIds.colorResIdQ)
    val entry33 = FormattedText(ColorIds.colorResIdR)
    val entry34 = FormattedText(ColorIds.colorResIdN)
    val entry35 = FormattedText(ColorIds.colorResIdO)
    /**
     * entry36, entry37 and entry40 hold the UpperA, UpperB and UpperC values; the Upper names are
     * scattered through the list rather than grouped, so search by ColorIds name rather than by
     * position.
     */
    val entry36 = FormattedText(ColorIds.colorResIdUpperA)
    val entry37 = FormattedText(ColorIds.colorResIdUpperB)
    val entry38 = FormattedText(ColorIds.colorResIdY)
    val entry39 = FormattedText(ColorIds.colorResIdZ)
    val entry40 = FormattedText(ColorIds.colorResIdUpperC)
    val entry41 = FormattedText(ColorIds.colorResIdS)
    val entry42 = FormattedText(ColorIds.colorResIdT)
    val entry43 = FormattedText(ColorIds.colorResIdUpperN)
    val entry44 = FormattedText(ColorIds.colorResIdW)
    val entry45 = FormattedText(ColorIds.colorResIdX)
    val entry46 = FormattedText(ColorIds.colorResIdUpperM)
    val entry47 = FormattedText(ColorIds.colorResIdUpperT)
    val entry48 = FormattedText(ColorIds.colorResIdUpperS)

    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val programOnFile = FormattedText(R.string.qualifierKeys_programOnFile)
    /**
     * Each named property wraps the R.string id spelled qualifierKeys_ plus its own name. Because
     * R.string fields are generated from the declared string resources, removing or renaming a
     * resource without updating its line here fails compilation, while renaming only the property
     * compiles and merely breaks that pattern.
     */
    val reportSubmittedMessage = FormattedText(R.string.qualifierKeys_reportSubmittedMessage)
    val reportSubmittedTitle = FormattedText(R.string.qualifierKeys_reportSubmittedTitle)
    /**
     * From here to the end the named entries are in alphabetical order of name; programOnFile and
     * the two reportSubmitted entries above sit outside it, so place a new entry by name within
     * this run.
     */
    val airlineAccountNumberLabel = FormattedText(R.string.qualifierKeys_airlineAccountNumberLabel)
    val airlineProgramLabel = FormattedText(R.string.qualifierKeys_airlineProgramLabel)
    val bookingDetailsDescription = FormattedText(R.string.qualifierKeys_bookingDetailsDescription)
    val bookingDetailsNo = FormattedText(R.string.qualifierKeys_bookingDetailsNo)
    val bookingDetailsTitle = FormattedText(R.string.qualifierKeys_bookingDetailsTitle)
    val bookingDetailsWarning = FormattedText(R.string.qualifierKeys_bookingDetailsWarning)
    val bookingDetailsYes = FormattedText(R.string.qualifierKeys_bookingDetailsYes)
    val commentsPlaceholder = FormattedText(R.string.qualifierKeys_commentsPlaceholder)
    val commentsTitle = FormattedText(R.string.qualifierKeys_commentsTitle)
    val confirmationNumberLabel = FormattedText(R.string.qualifierKeys_confirmationNumberLabel)
    val defaultAirlineProgram = FormattedText(R.string.qualifierKeys_defaultAirlineProgram)
    val defaultBrand = FormattedText(R.string.qualifierKeys_defaultBrand)
    val emailLabel = FormattedText(R.string.qualifierKeys_emailLabel)
    /**
     * The feature_report_missing_activity_ entries keep snake_case names unlike their camelCase
     * neighbours; the pattern still holds, each matching its resource name after the
     * qualifierKeys_ prefix.
     */
    val feature_report_missing_activity_continue = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_continue)
    val feature_report_missing_activity_i_dont_see_the_option_dropped_in_bracket_title_bracket332son_this_stay = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_dropped_in_bracket_title_bracket332son_this_stay)
    val feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account)
    /**
     * The _suffix entry is a separate resource from the one above it, so changing one string's
     * text leaves the other as it was.
     */
    val feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account_suffix = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_missing_stay_from_account_suffix)
    val feature_report_missing_activity_i_dont_see_the_option_second_title = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_second_title)
    /**
     * second_suffix here and suffix below are likewise two distinct resources.
     */
    val feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_second_suffix = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_second_suffix)
    val feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_suffix = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_specific_missing_points_suffix)
    val feature_report_missing_activity_i_dont_see_the_option_specific_with_points_on_this_stay = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_specific_with_points_on_this_stay)
    /**
     * This title entry and missingAirlineMiles further down point at different resources, as do
     * the pointsmissing_from_stay title and pointsMissingFromStay, so editing the text of one does
     * not change the other.
     */
    val feature_report_missing_activity_i_dont_see_the_option_title_missing_airline_miles = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_title_missing_airline_miles)
    val feature_report_missing_activity_i_dont_see_the_option_title_pointsmissing_from_stay = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_i_dont_see_the_option_title_pointsmissing_from_stay)
    val feature_report_missing_activity_reservation_type = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_reservation_type)
    val feature_report_missing_activity_specific_missing_points_heading = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_specific_missing_points_heading)
    val feature_report_missing_activity_title = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_title)
    val feature_report_missing_activity_what_kind_of_reservation = FormattedText(R.string.qualifierKeys_feature_report_missing_activity_what_kind_of_reservation)
    val fullNameLabel = FormattedText(R.string.qualifierKeys_fullNameLabel)
    val guestInfoTitle = FormattedText(R.string.qualifierKeys_guestInfoTitle)
    val hotelBrandLabel = FormattedText(R.string.qualifierKeys_hotelBrandLabel)
    val hotelCityLabel = FormattedText(R.string.qualifierKeys_hotelCityLabel)
    val hotelCountryLabel = FormattedText(R.string.qualifierKeys_hotelCountryLabel)
    val hotelNameLabel = FormattedText(R.string.qualifierKeys_hotelNameLabel)
    val hotelSubdivisionLabel = FormattedText(R.string.qualifierKeys_hotelSubdivisionLabel)
    val loyaltyAccountNumberLabel = FormattedText(R.string.qualifierKeys_loyaltyAccountNumberLabel)
    val missingAirlineMiles = FormattedText(R.string.qualifierKeys_missingAirlineMiles)
    val phoneNumberLabel = FormattedText(R.string.qualifierKeys_phoneNumberLabel)
    val pointsMissingFromStay = FormattedText(R.string.qualifierKeys_pointsMissingFromStay)
    val stayDatesLabel = FormattedText(R.string.qualifierKeys_stayDatesLabel)
    /**
     * stayDatesLabel and stayDatesValue are separate entries backed by separate resources.
     */
    val stayDatesValue = FormattedText(R.string.qualifierKeys_stayDatesValue)
    val stayInfoNote = FormattedText(R.string.qualifierKeys_stayInfoNote)
    val stayInfoTitle = FormattedText(R.string.qualifierKeys_stayInfoTitle)
    val stayOptionLabel = FormattedText(R.string.qualifierKeys_stayOptionLabel)
    val topicDescription = FormattedText(R.string.qualifierKeys_topicDescription)
    val topicLabel = FormattedText(R.string.qualifierKeys_topicLabel)
    val zenteLioFromAccount = FormattedText(R.string.qualifierKeys_zenteLioFromAccount)
}
