/*
 * Renders the scrolling details screen for a confirmed upcoming reservation, reading every value
 * from the ReservationState.Confirmed model. Top to bottom it shows an optional post-modification
 * banner, a map, the hotel name, address and phone, reservation info with check-in, alerts,
 * amenities, room, charges, additional info, management and promotions. User taps leave the screen
 * three ways: screen-specific actions go through resolveAction, sharing goes through
 * shareReservation, and URIs, app-screen navigation and back go through the LocalActionHandler
 * taken from the composition.
 */
package app.reservation.details

import app.model.PropertyDetails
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceSectionDividers
import chi.mobile.feature.reservation.details.upcoming.screen.UpcomingReservationDetailsAction
import reservation.details.ui.AmenitiesSection
import reservation.details.ui.PromotionsSection
import reservation.details.ui.ReservationDetailsMap
import reservation.details.ui.SummaryOfChargesSection
import ia.ChoiceTheme
import reservation.ReservationState
import reservation.toSummary
import app.reservation.details2.AdditionalReservationInfoSection
import app.reservation.details2.ManageReservationSection
import app.reservation.details2.ReservationInfoSection
import app.reservation.details2.UpcomingReservationsSource
import chi.mobile.model.formatAddressLines
import actions.Action
import app.brand.BrandConfigs
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.text2.Text as ChoiceText
import app.reservation.ui2.RoomDetailsSection
import displaytext.resourceText

/**
 * Stateless apart from the scroll position; all content comes from model, and
 * manageReservationScreenModel is only passed through to ManageReservationSection.
 */
@Composable
fun ConfirmedUpcomingReservation(
    model: ReservationState.Confirmed,
    manageReservationScreenModel: UpcomingReservationsSource,
    shareReservation: () -> Unit,
    resolveAction: (UpcomingReservationDetailsAction) -> Unit,
) {
    // Remembered so the scroll position survives recomposition and so the post-modify effect below
    // can drive it.
    val scrollState = rememberScrollState()
    // requireNotNull throws IllegalStateException when no handler is provided, so this screen must
    // be composed under a provider of LocalActionHandler.
    val actionHandler = requireNotNull(LocalActionHandler.current)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        // The confirmation banner and personalised header appear only after a modification;
        // otherwise the screen starts directly with the map.
        if (model.postModify) {
            // Keyed on Unit, so the scroll runs once each time this branch enters composition, not
            // on every recomposition, bringing the banner into view at the top.
            LaunchedEffect(Unit) {
                scrollState.animateScrollTo(0)
            }
            Column(
                modifier = Modifier.padding(ChoiceTheme.spacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
            ) {
                ChoiceAlertBox(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ChoiceAlertBoxDefaults.defaultColors(),
                ) {
                    // The empty icon lambda makes the alert render with no icon.
                    ChoiceAlert(
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                        icon = {},
                        content = {
                            ChoiceText(
                                ReservationStrings.confirmationNumberMessage.resourceText(model.confirmationNumber),
                                style = ChoiceTheme.typography.label,
                            )
                        },
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.textSpacing),
                ) {
                    // The headline is formatted with the guest's first name, while the details
                    // line below is formatted with the confirmation number from reservationInfo.
                    ChoiceText(
                        ReservationStrings.headerTitle.resourceText(model.reservationInfo.guestFirstName),
                        style = ChoiceTheme.typography.headline,
                    )
                    ChoiceText(
                        ReservationStrings.headerMessage.resourceText(),
                        style = ChoiceTheme.typography.body,
                    )
                    ChoiceText(
                        ReservationStrings.headerDetails.resourceText(model.reservationInfo.confirmationNumber),
                    )
                }
            }
        }

        // Fixed at 210dp high; a tap emits a Directions action carrying the hotel name and its
        // geolocation.
        ReservationDetailsMap(
            hotelInfo = model.hotelInfo,
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp),
            openMap = {
                resolveAction(
                    UpcomingReservationDetailsAction.Directions(
                        hotelName = model.hotelInfo.name,
                        hotelGeoLocation = model.hotelInfo.hotelGeoLocation,
                    ),
                )
            },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
        ) {
            // Yields null when brandProduct is null; otherwise emphasized only when
            // BrandConfigs.supportsUpscale accepts the brand and product codes. For example, a
            // hotel with no brandProduct gets null here and falls back to the body style below.
            val nameStyle = model.hotelInfo.brandProduct?.let { brand ->
                if (BrandConfigs.supportsUpscale(brand.brandCode, brand.productCode)) {
                    ChoiceTheme.typography.bodyEmphasized
                } else {
                    ChoiceTheme.typography.body
                }
            }
            ChoiceText(
                model.hotelInfo.name,
                style = nameStyle ?: ChoiceTheme.typography.body,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.itemSpacing),
            ) {
                // A missing address renders as an empty string rather than dropping the line.
                ChoiceText(model.hotelInfo.hotelAddress?.formatAddressLines() ?: "")

                // Copied to a local so the null check smart-casts it to non-null for the string
                // building and the tel URI.
                val phoneNumber = model.hotelInfo.phoneNumber
                if (phoneNumber != null) {
                    val underlinedPhoneNumber = buildAnnotatedString {
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(phoneNumber)
                        }
                    }
                    // Joins the call label, one space and the number, so only the number part
                    // carries the underline; if the label resolves to "Call", the text reads "Call
                    // " followed by the underlined number.
                    val callText = buildAnnotatedString {
                        append(stringResource(ReservationStrings.callLabel))
                        append(' ')
                        append(underlinedPhoneNumber)
                    }
                    // The whole row is clickable and hands a tel: URI to the action handler, so
                    // the tap target spans the full width, not just the text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { actionHandler("tel:$phoneNumber") },
                        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.itemSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ChoiceText(callText)
                        // contentDescription is null because the adjacent text already states the
                        // action.
                        Icon(
                            painter = painterResource(ChoiceIcons.phone),
                            contentDescription = null,
                        )
                    }
                }
            }
        }

        // Check-in sends the confirmation number and guest last name from reservationInfo;
        // eligibility is taken from model.checkInStatus.
        ReservationInfoSection(
            hotelInfo = model.hotelInfo,
            reservationInfo = model.reservationInfo,
            eligibilityStatus = model.checkInStatus,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.contentPadding),
            onCheckIn = {
                resolveAction(
                    UpcomingReservationDetailsAction.CheckIn(
                        confirmationId = model.reservationInfo.confirmationNumber,
                        guestLastName = model.reservationInfo.guestLastName,
                    ),
                )
            },
        )

        // Alerts are shown only when present, preceded by a divider drawn on top only.
        model.hotelAlerts?.let { notice ->
            ChoiceSectionDividers(showTopDivider = true, showBottomDivider = false) {}
            ChoiceText(
                notice,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ChoiceTheme.spacing.contentPadding),
            )
        }

        // The amenities section is skipped entirely for an empty list; its tap opens the property
        // details screen for this hotel code, scrolled to the amenities section.
        if (model.hotelInfo.hotelAmenities.isNotEmpty()) {
            AmenitiesSection(
                amenityGroups = model.hotelInfo.hotelAmenities,
                modifier = Modifier.padding(ChoiceTheme.spacing.contentPadding),
            ) {
                actionHandler.handleOpenAppScreen(
                    PropertyDetails(
                        hotelId = model.hotelInfo.code,
                        targetSection = PropertyDetails.TargetSection.Amenities,
                    ),
                )
            }
        }
        // Drawn unconditionally, so the room details are always separated from whatever precedes
        // them, whether amenities, alerts or reservation info.
        ChoiceSectionDividers(showTopDivider = true, showBottomDivider = false) {}

        RoomDetailsSection(
            model = model.roomDetailModel,
            modifier = Modifier.padding(ChoiceTheme.spacing.contentPadding),
        )

        // Charge links are passed to the action handler as-is, rate plan selections become
        // RatePlanClicked actions, and the empty title lambda renders no section title.
        SummaryOfChargesSection(
            summaryOfChargesModel = model.summaryOfChargesModel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.contentPadding),
            openSummaryOfChargesLink = { actionHandler(it) },
            onOptionSelected = { name, description ->
                resolveAction(
                    UpcomingReservationDetailsAction.RatePlanClicked(
                        ratePlanName = name,
                        ratePlanDescription = description,
                    ),
                )
            },
            title = {},
        )

        // Receives the whole confirmed model rather than a sub-model, unlike the sections above.
        AdditionalReservationInfoSection(
            model = model,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.contentPadding),
        )

        // Takes the summary form of the model; onAction ignores which action fired and always
        // shares, while onClose issues a back action.
        ManageReservationSection(
            model = model.toSummary,
            screenModel = manageReservationScreenModel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ChoiceTheme.spacing.contentPadding),
            onAction = { shareReservation() },
            onClose = { actionHandler.handleAction(Action.BackAction) },
        )
        // Last item in the scroll column, padded like the other sections.
        PromotionsSection(
            modifier = Modifier
                .padding(ChoiceTheme.spacing.contentPadding)
                .fillMaxSize(),
        )
    }
}
