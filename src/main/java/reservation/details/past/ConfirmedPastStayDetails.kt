/*
 * Renders the detail screen for a completed stay. It shows a header with a link to the hotel, the
 * check-in and check-out dates with the nights stayed, and either the points earned or an
 * ineligibility notice, followed by invoice and book-again buttons. Most taps launch a coroutine
 * on the composition's scope that passes a HotelAction to screenModel.handleAction, but book-again
 * goes straight to the ambient action handler. A single remembered flag, isSheetVisible, links the
 * multi-invoice button to a bottom sheet that lists every confirmation id. Opening the sheet sets
 * the flag, and dismissing the sheet or picking an entry clears it.
 */
package reservation.details.past

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceSectionDivider
import app.dateformat.formatDate
import reservation.details.ui.ReservationDetailsHeader
import kotlinx.coroutines.launch
import modifiers.horizontalContentPadding
import app.action.LocalActionHandler
import app.model.PropertyScreen
import dl.PastStayDetailModel
import text.UiText
import displaytext.resourceText
import app.ui.text2.Text
import theme.AppTheme

/**
 * The opt-in is needed because rememberModalBottomSheetState, used for the invoice sheet, is
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmedPastStayDetails(
    model: PastStayDetailModel,
    screenModel: StayScreenModel
) {
    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition. A handleAction call still running at that point stops with it.
    val scope = rememberCoroutineScope()
    // If no handler is provided above this composable, requireNotNull throws
    // IllegalArgumentException during composition, not later on the book-again tap.
    val actionHandler = requireNotNull(LocalActionHandler.current)

    // Held with remember, not rememberSaveable, so an open sheet survives recomposition but not
    // recreation of the activity.
    var isSheetVisible by remember { mutableStateOf(false) }

    // These local functions capture model and screenModel from the current composition and are
    // passed as function references to the clickable components below.
    fun onViewHotel() {
        scope.launch {
            screenModel.handleAction(
                HotelAction.ViewHotel(model.hotelInfo.code, model.hotelInfo.name)
            )
        }
    }

    fun onLearnAboutCpInfo() {
        scope.launch {
            screenModel.handleAction(HotelAction.ViewStayIneligibilityInfo)
        }
    }

    // Only the single-invoice button calls this, and that button appears only when the list has
    // exactly one id, so last() returns that id and never runs on an empty list. A missing brand
    // code or check-in date is sent as an empty string.
    fun onViewInvoice() {
        scope.launch {
            screenModel.handleAction(
                HotelAction.ViewInvoice(
                    model.hotelInfo.code,
                    model.hotelInfo.brandProduct?.brandCode ?: "",
                    model.checkInDate?.toString() ?: "",
                    model.externalConfirmationIds.last(),
                ),
            )
        }
    }

    // Only flips the flag; the isSheetVisible block at the end of this function then composes the
    // sheet on the next recomposition.
    fun onViewInvoices() {
        isSheetVisible = true
    }

    // Runs synchronously with no coroutine. bookAgain = true is the only difference from a plain
    // property screen request.
    fun onBookAgain() {
        actionHandler.handleOpenAppScreen(PropertyScreen(model.hotelInfo.code, bookAgain = true))
    }

    fun onDismissSheet() {
        isSheetVisible = false
    }

    // The whole page scrolls as one column. The bottom sheet is declared outside this column, so
    // it does not scroll with the page.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.emphasisGap)) {
            ReservationDetailsHeader(
                hotelInfo = model.hotelInfo,
                coverImage = model.coverImage,
            )

            ChoiceListItem(
                onClick = ::onViewHotel,
                headlineContent = { Text(PastStayDetailsStrings.viewHotel) },
                modifier = Modifier.testTag("ViewHotel"),
                leadingContent = { Icon(Icons.Outlined.Home, contentDescription = null) },
                trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
            )
        }
        Column(Modifier.padding(bottom = AppTheme.spacing.gridGap)) {
            ChoiceSectionDivider(
                header = { Text(PastStayDetailsStrings.checkInCheckOutHeader) },
                modifier = Modifier.testTag("CheckInCheckOutHeader"),
                showTopDivider = false,
                showBottomDivider = false,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.emphasisGap),
                modifier = Modifier.horizontalContentPadding()
            ) {
                // Both dates are always passed, even when null: a null date becomes an empty
                // string, so dateRangeFormat still receives two arguments in check-in, check-out
                // order.
                Text(
                    text = resourceText(
                        PastStayDetailsStrings.dateRangeFormat,
                        *arrayOf(
                            model.checkInDate?.let {
                                // The pattern gives abbreviated weekday, abbreviated month, day
                                // without padding and four-digit year, separated by commas.
                                it.formatDate("EEE, MMM d, yyyy")
                            } ?: "",
                            model.checkOutDate?.let {
                                it.formatDate("EEE, MMM d, yyyy")
                            } ?: ""
                        )
                    ),
                    modifier = Modifier.testTag("CheckInCheckOutValue"),
                )
                // nightsStayed is shown as given by the model; no pluralisation or formatting
                // happens here.
                Text(
                    text = model.nightsStayed,
                    modifier = Modifier.testTag("NumberOfNights"),
                )
            }
        }
        Column(Modifier.padding(bottom = 40.dp)) {
            ChoiceSectionDivider(
                header = { Text(PastStayDetailsStrings.earnedThisStayHeader) },
                modifier = Modifier.testTag("EarnedThisStayHeader"),
                showTopDivider = false,
                showBottomDivider = false,
            )
            // Only null selects the ineligibility branch. A pointsEarned of zero still shows the
            // points label with 0.
            if (model.pointsEarned != null) {
                Text(
                    text = UiText.of(PastStayDetailsStrings.pointsLabel, model.pointsEarned),
                    modifier = Modifier
                        .horizontalContentPadding()
                        .testTag("NumberOfPoints"),
                )
            } else {
                // Not eligible for points: show the notice with an info button next to it
                Row(
                    modifier = Modifier.horizontalContentPadding(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(PastStayDetailsStrings.notEligible)
                    // The transparent container leaves only the info icon visible next to the
                    // notice. Tapping it sends ViewStayIneligibilityInfo.
                    ChoiceIconButton(
                        onClick = ::onLearnAboutCpInfo,
                        modifier = Modifier.testTag("LearnAboutCPInfoIcon"),
                        colors = ChoiceIconButtonDefaults.iconButtonColors(
                            containerColor = Color.Transparent,
                        ),
                        shape = ChoiceIconButtonDefaults.RoundShape,
                        content = { Icon(Icons.Outlined.Info, contentDescription = null) },
                    )
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentGap),
            modifier = Modifier.horizontalContentPadding(),
        ) {
            // The number of confirmation ids picks the invoice control. With 0 ids there is no
            // invoice button, only Book again. With 1 id, View invoice opens that invoice
            // directly. With 3 ids, View invoices opens the sheet with three entries.
            if (model.externalConfirmationIds.size == 1) {
                ChoiceSecondarySystemButton(
                    onClick = ::onViewInvoice,
                    modifier = Modifier.testTag("ViewInvoice"),
                ) {
                    Text(PastStayDetailsStrings.viewInvoice)
                }
            } else if (model.externalConfirmationIds.size > 1) {
                ChoiceSecondarySystemButton(
                    onClick = ::onViewInvoices,
                    modifier = Modifier.testTag("ViewInvoices"),
                ) {
                    Text(PastStayDetailsStrings.viewInvoices)
                }
            }

            // Book again is shown in every case, after any invoice button.
            ChoicePrimaryButton(
                onClick = ::onBookAgain,
                modifier = Modifier.testTag("BookAgain"),
            ) {
                Text(PastStayDetailsStrings.bookAgain)
            }
        }
    }
    // Composed only while the flag is true. It sits outside the scrolling column, so it overlays
    // the page instead of being laid out in it.
    if (isSheetVisible) {
        // Lets the user pick one of several invoices
        ChoiceBottomSheetMenu(
            onDismissRequest = ::onDismissSheet,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            Column {
                // There is one row per confirmation id, labelled by its 1-based position: index 0
                // shows invoice number 1, index 2 shows number 3. The id itself is never
                // displayed.
                model.externalConfirmationIds.forEachIndexed { index, invoiceNumber ->
                    ChoiceListItem(
                        onClick = {
                            isSheetVisible = false
                            scope.launch {
                                // This sends the tapped row's id, not last(). The flag was cleared
                                // first, so the sheet closes while the request runs. The coroutine
                                // belongs to the screen's scope, so removing the sheet does not
                                // cancel it.
                                screenModel.handleAction(
                                    HotelAction.ViewInvoice(
                                        hotelCode = model.hotelInfo.code,
                                        brandCode = model.hotelInfo.brandProduct?.brandCode
                                            ?: "",
                                        checkInDate = model.checkInDate?.toString() ?: "",
                                        confirmationId = invoiceNumber
                                    )
                                )
                            }
                        },
                        headlineContent = {
                            Text(
                                text = resourceText(
                                    PastStayDetailsStrings.invoiceNumber,
                                    *arrayOf(index + 1)
                                )
                            )
                        },
                        modifier = Modifier.testTag("ViewInvoice"),
                        trailingContent = {
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                        },
                    )
                }
            }
        }
    }
}
