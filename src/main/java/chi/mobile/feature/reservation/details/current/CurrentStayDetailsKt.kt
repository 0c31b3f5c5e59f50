/*
 * Renders the current-stay screen from a CurrentStayDetailModel as one vertically scrolling
 * Column: a header, hotel and contact sections, then amenities, a map and promotions. It keeps no
 * state of its own. Taps handled here go out through the four callback parameters, each given a
 * value read from the model. Section titles and labels are CurrentStayIcons string resources
 * resolved through moko-resources.
 */
package chi.mobile.feature.reservation.details.current

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.SectionHeader

import reservation.details.ui.AmenitiesSection
import reservation.details.ui.PromotionsSection
import reservation.details.ui.ReservationDetailsHeader
import reservation.details.ui.ReservationDetailsLabel
import reservation.details.ui.ReservationDetailsMap

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import chi.mobile.model.GeoLocation

import app.design.modifier.screenPadding

import stay.CurrentStayDetailModel

import ui.displaytext.DisplayText

import resolver.resolve

import theme.AppTheme

import app.ui.text2.Text as AppText

/**
 * Content of the current stay details screen.
 */
@Composable
fun CurrentStayDetailsContent(
    model: CurrentStayDetailModel,
    callFrontDesk: (String) -> Unit,
    sendSms: (String, String) -> Unit,
    viewHotelDetails: (String) -> Unit,
    openMap: (String, GeoLocation) -> Unit,
) {
    // fillMaxSize together with verticalScroll lets content taller than the screen scroll as a
    // single unit.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    ) {
        // The header's click lambda gets a value that is prefixed with "tel:" before callFrontDesk
        // receives it, so 5551234 is passed on as "tel:5551234".
        ReservationDetailsHeader(model.hotelInfo, model.coverImage) { callFrontDesk("tel:$it") }
        SectionHeader(
            { AppText(CurrentStayIcons.hotel) },
            sectionPadding = true,
            fill = false,
        )
        Column(
            modifier = Modifier.fillMaxWidth().screenPadding(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            // The address resource labels the check-out text that the mapper builds, and the badge
            // resource labels the confirmation id.
            ReservationDetailsLabel(CurrentStayIcons.address, model.checkOutLabel)
            ReservationDetailsLabel(CurrentStayIcons.badge, model.confirmationId)
        }
        SectionHeader(
            { AppText(CurrentStayIcons.call) },
            sectionPadding = true,
            fill = false,
        )
        Column(
            modifier = Modifier.screenPadding(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            // The SMS row is only shown when the hotel has an SMS number
            if (!model.smsNumber.isNullOrEmpty()) {
                // The message is resolved here with the hotel code as its format argument because
                // stringResource is composable and cannot be called inside the clickable lambda,
                // which only captures the finished string.
                val message = stringResource(CurrentStayIcons.smsMessage, model.hotelInfo.code)
                AppText(CurrentStayIcons.header, fontWeight = FontWeight.Bold)
                // The whole row is the tap target. A tap passes the SMS number and the message
                // built above to sendSms.
                Row(
                    modifier = Modifier.clickable { sendSms(model.smsNumber, message) },
                ) {
                    AppText(
                        buildAnnotatedString {
                            // The text reads label, space, underlined number, space, so only the
                            // number itself looks like a link.
                            append(stringResource(CurrentStayIcons.smsNumberLabel))
                            append(DisplayText.space.resolve())
                            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                                append(model.smsNumber)
                            }
                            append(DisplayText.space.resolve())
                        }
                    )
                    // The chevron has a null contentDescription, so accessibility services skip it
                    // as decoration.
                    Icon(painterResource(ChoiceIcons.chevronRight), contentDescription = null)
                }
                ChoiceHorizontalDivider(Modifier.fillMaxWidth())
            }
            // Alerts are shown whether or not the SMS block above appears. Several alerts arrive
            // already joined by the mapper.
            AppText(model.alerts)
        }
        // Tapping amenities opens hotel details keyed by the hotel code.
        AmenitiesSection(model.hotelInfo.hotelAmenities) {
            viewHotelDetails(model.hotelInfo.code)
        }
        // The map has a fixed height of 210dp. A tap sends the hotel code and its geolocation to
        // openMap.
        ReservationDetailsMap(
            model.hotelInfo,
            Modifier.fillMaxWidth().height(210.dp),
        ) {
            openMap(model.hotelInfo.code, model.hotelInfo.hotelGeoLocation)
        }
        // Promotions receive no model data from this screen, only layout.
        PromotionsSection(
            Modifier.padding(AppTheme.spacing.large).fillMaxSize()
        )
    }
}
