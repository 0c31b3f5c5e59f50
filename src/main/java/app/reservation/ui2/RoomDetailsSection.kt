/*
 * Renders the room section of a reservation as a column of cards, one per room, and hosts the
 * dialogs those cards can open. RoomDetailsSection keeps one disclosure state. Each RoomCard
 * reports its fee or pricing link click through onFeeDisclosureClick. The section then shows the
 * matching dialog until it is dismissed and the state returns to null. Each card also keeps its
 * own flag for the nightly rate list, which NightlyRateList shows as a full-width dialog. The fee
 * and pricing dialogs get their screen models from Koin, built from the data carried by the chosen
 * disclosure.
 */
package app.reservation.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.banner.model.ImageSource
import app.brand.BrandPlaceHolder
import app.design.modifier.conditional
import app.design.modifier.semantics as semanticsModifier
import app.image.ChoiceImage
import app.pricing.fee.EstimatedPricingScreenModel
import app.pricing.fee.FeeItemsScreenModel
import app.pricing.offer.EstimatedPricingConfiguration
import app.rateplan.RatePlanClassifier
import app.ui.text2.Text
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceTag
import chi.mobile.design.DesignIcons
import chi.mobile.design.ButtonColorsFactory
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import chi.mobile.model.BrandProduct
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.EstimatedPricing
import pricing.detail.ui.FeeInformation
import resources.ReservationStrings
import roomdetails.FeeDisclosure
import roomdetails.NightlyRate
import roomdetails.RoomDetail
import roomdetails.RoomDetailsModel
import scaffold.BasicScaffold
import theme.AppTheme
import ui.displaytext.DisplayText
import displaytext.displayTextOf

/**
 * Holds one disclosure state shared by every card, so at most one fee or pricing dialog is open at
 * a time. Passing null for onExpand or onAction hides the controls that would call them.
 */
@Composable
fun RoomDetailsSection(
    model: RoomDetailsModel,
    modifier: Modifier = Modifier,
    onExpand: ((String) -> Unit)? = null,
    onAction: ((String, String) -> Unit)? = null
) {
    // Null means no dialog. A card click sets it to Fees or Pricing, and any dismiss path sets it
    // back to null, which removes the dialog on the next recomposition.
    var disclosure by remember { mutableStateOf<FeeDisclosure?>(null) }
    // Binding the value to current gives a smart-castable snapshot. A delegated var like
    // disclosure cannot be smart cast, and the dialog lambdas need current.fees and
    // current.configuration.
    when (val current = disclosure) {
        null -> {}
        is FeeDisclosure.Fees -> {
            // Fee items dialog
            Dialog(
                onDismissRequest = { disclosure = null },
                properties = DialogProperties(usePlatformDefaultWidth = false),
                content = {
                    BasicScaffold(title = { DisplayText.resource(ReservationStrings.feesTitle) },
                        navigationIcon = { closeNavigationIcon({ disclosure = null }) },
                        content = {
                            val screenModel = koinInject<FeeItemsScreenModel> { parametersOf(current.fees) }
                            FeeInformation(screenModel)
                        })
                }
            )
        }
        is FeeDisclosure.Pricing -> {
            // Estimated pricing dialog
            Dialog(
                onDismissRequest = { disclosure = null },
                properties = DialogProperties(usePlatformDefaultWidth = false),
                content = {
                    BasicScaffold(title = { DisplayText.resource(ReservationStrings.pricingTitle) },
                        navigationIcon = { closeNavigationIcon({ disclosure = null }) },
                        content = {
                            val screenModel =
                                koinInject<EstimatedPricingScreenModel> { parametersOf(current.configuration) }
                            EstimatedPricing(screenModel)
                        })
                }
            )
        }
    }
    // The caller's modifier goes on this column. An empty room list renders an empty column with
    // no cards.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraLarge)
    ) {
        val rooms = model.rooms
        // The position is passed on so each card can show a 1-based room number. hasMultipleRooms
        // comes from the full list size, so a single room never shows the expand button.
        rooms.forEachIndexed { i, roomDetail ->
            RoomCard(
                index = i,
                roomDetail = roomDetail,
                brandProduct = model.brandProduct,
                hasMultipleRooms = rooms.size > 1,
                onExpand = onExpand,
                onAction = onAction,
                onFeeDisclosureClick = { disclosure = it }
            )
        }
    }
}

/**
 * Lays out one room. The header image has an optional tag. Below it come the room number, name,
 * description and details link, then nights, nightly rate, price with fee link, and total. Fee
 * link clicks are only reported upward, while the nightly rate dialog is handled locally.
 */
@Composable
fun RoomCard(
    index: Int,
    roomDetail: RoomDetail,
    brandProduct: BrandProduct?,
    hasMultipleRooms: Boolean,
    modifier: Modifier = Modifier,
    onExpand: ((String) -> Unit)?,
    onAction: ((String, String) -> Unit)?,
    onFeeDisclosureClick: (FeeDisclosure) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        ChoiceCard(Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // A Box lets the tag be drawn on top of the image's top-end corner.
                Box(Modifier.fillMaxWidth()) {
                    // Shown while the remote image loads and when it fails
                    val placeholder: @Composable () -> Unit = {
                        BrandPlaceHolder(
                            brandProduct?.brandCode.orEmpty(),
                            brandProduct?.productCode,
                            roomDetail.placeholderStyle
                        )
                    }
                    // Only remote sources go through ChoiceImage. Any other source renders the
                    // brand placeholder directly.
                    if (roomDetail.image is ImageSource.Remote) {
                        // Loading and error states reuse the same placeholder, so a failed load
                        // looks like a card without an image.
                        ChoiceImage(
                            roomDetail.image as ImageSource.Remote,
                            modifier = Modifier.fillMaxWidth().aspectRatio(2.7333333f),
                            contentScale = ContentScale.Crop,
                            placeholder = placeholder,
                            error = placeholder
                        )
                    } else {
                        // Uses the same aspect ratio as the remote image, so the banner height
                        // does not depend on the image source. For example, a card 328dp wide
                        // gives a banner about 120dp tall.
                        BrandPlaceHolder(
                            brandProduct?.brandCode.orEmpty(),
                            brandProduct?.productCode,
                            roomDetail.placeholderStyle,
                            modifier = Modifier.fillMaxWidth().aspectRatio(2.7333333f)
                        )
                    }
                    // The tag is skipped when the text is DisplayText.Empty.
                    if (roomDetail.tag != DisplayText.Empty) {
                        ChoiceTag(
                            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                            colors = ButtonColorsFactory.primaryColors()
                        ) {
                            Text(roomDetail.tag)
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.large,
                        end = AppTheme.spacing.large,
                        bottom = AppTheme.spacing.large
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Converts the 0-based position to the number shown, so index 0
                            // displays room 1.
                            val roomNumber = index + 1
                            Text(
                                displayTextOf(ReservationStrings.roomNumber, roomNumber),
                                style = AppTheme.typography.subtitle
                            )
                            // The weighted spacer pushes the expand button to the row's end while
                            // keeping at least 8dp between it and the title.
                            Spacer(Modifier.sizeIn(minWidth = 8.dp).weight(1f))
                            // The button needs both more than one room and an onExpand handler. It
                            // reports the room type code of this card.
                            if (hasMultipleRooms && onExpand != null) {
                                // Drop the minimum touch size so the small button keeps the row compact
                                CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                                    // Sized to 16dp, which only takes effect because the minimum
                                    // interactive size above is set to zero.
                                    IconButton(
                                        onClick = { onExpand(roomDetail.roomTypeCode) },
                                        modifier = Modifier.size(16.dp)
                                    ) {
                                        // contentDescription is null, so this icon adds no spoken
                                        // label of its own.
                                        Icon(painterResource(DesignIcons.info), contentDescription = null)
                                    }
                                }
                            }
                        }
                        Text(roomDetail.name, fontWeight = FontWeight.ExtraBold)
                        // Description and details text are each optional. A null value removes its
                        // line entirely.
                        if (roomDetail.description != null) {
                            Text(roomDetail.description)
                        }
                        if (roomDetail.detailsText != null) {
                            // When onAction is given, tapping the row reports this room's type
                            // code and rate plan code.
                            Row(
                                modifier = Modifier.conditional(onAction != null) {
                                    clickable { onAction?.invoke(roomDetail.roomTypeCode, roomDetail.ratePlanCode) }
                                },
                                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The underline and the trailing icon appear only with onAction,
                                // so the text looks like a link only when it acts as one.
                                Text(
                                    roomDetail.detailsText,
                                    textDecoration = if (onAction != null) TextDecoration.Underline else null
                                )
                                if (onAction != null) {
                                    Icon(
                                        painterResource(DesignIcons.info),
                                        stringResource(ReservationStrings.detailsIconDescription),
                                        tint = AppTheme.colors.icon.primary
                                    )
                                }
                            }
                        }
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)) {
                        Row {
                            Text(stringResource(ReservationStrings.nightsLabel))
                            Spacer(Modifier.widthIn(min = AppTheme.spacing.small).weight(1f))
                            // The nights count is the number of nightly rates, so three rate
                            // entries display 3.
                            Text(roomDetail.nightlyRates.size.toString())
                        }
                        Row(Modifier.fillMaxWidth()) {
                            // Remembered per card, so opening one card's nightly rate list does
                            // not affect the other cards.
                            var showNightlyRates by remember { mutableStateOf(false) }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.conditional(roomDetail.nightlyRates.size > 1) {
                                    clickable { showNightlyRates = true }
                                }
                            ) {
                                val nightlyRateLabel = stringResource(ReservationStrings.nightlyRateLabel)
                                val nightlyRateDescription = stringResource(ReservationStrings.nightlyRateAccessibility)
                                val iconDescription = stringResource(ReservationStrings.nightlyRateIconDescription)
                                Text(
                                    nightlyRateLabel,
                                    textDecoration = if (roomDetail.nightlyRates.size > 1) TextDecoration.Underline else null,
                                    modifier = Modifier.semanticsModifier {
                                        text = AnnotatedString(nightlyRateDescription)
                                    }
                                )
                                if (roomDetail.nightlyRates.size > 1) {
                                    Icon(
                                        painterResource(DesignIcons.arrowRight),
                                        iconDescription,
                                        tint = AppTheme.colors.icon.primary
                                    )
                                }
                                // The Dialog opens in its own window, so composing it inside this
                                // Row does not change the row's layout. Dismissing it clears the
                                // flag.
                                if (showNightlyRates) {
                                    NightlyRateList(roomDetail.nightlyRates, onDismissRequest = { showNightlyRates = false })
                                }
                            }
                            Spacer(Modifier.widthIn(min = AppTheme.spacing.small).weight(1f))
                            Column(horizontalAlignment = Alignment.End) {
                                // The price is stacked above the fee link and aligned to the end.
                                Text(roomDetail.price)
                                // The fee link is shown only when the room has fees. An empty list
                                // leaves just the price.
                                if (roomDetail.fees.isNotEmpty()) {
                                    // SRD and PPC rate plans open the fee list. All others open the
                                    // estimated pricing view. Both choices go up through
                                    // onFeeDisclosureClick, so the parent's shared state decides
                                    // what is shown.
                                    val (linkLabel, feeDisclosure) =
                                        if (RatePlanClassifier.isSrdOrPpcPlan(roomDetail.ratePlan)) {
                                            // Both branches are typed as Pair of String and
                                            // FeeDisclosure, so the destructured feeDisclosure has
                                            // the common supertype.
                                            Pair<String, FeeDisclosure>(
                                                stringResource(ReservationStrings.feesLink),
                                                FeeDisclosure.Fees(roomDetail.fees)
                                            )
                                        } else {
                                            val pricingLabel = stringResource(ReservationStrings.pricingLink)
                                            // Combines the rate code, the same 1-based room number
                                            // as the header, the fee list and the rate info. A
                                            // null rateInfo becomes an empty list, and a present
                                            // one becomes a one-element list.
                                            val configuration = EstimatedPricingConfiguration(
                                                roomDetail.rateCode,
                                                index + 1,
                                                roomDetail.fees,
                                                roomDetail.rateInfo?.let { listOf(it) } ?: emptyList()
                                            )
                                            Pair<String, FeeDisclosure>(
                                                pricingLabel,
                                                FeeDisclosure.Pricing(configuration)
                                            )
                                        }
                                    // The click only hands the chosen disclosure to the parent.
                                    // The dialog itself is composed by RoomDetailsSection from its
                                    // shared state.
                                    Row(
                                        modifier = Modifier
                                            .clickable { onFeeDisclosureClick(feeDisclosure) }
                                            .semanticsModifier(true) {},
                                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
                                    ) {
                                        // The arrow has no description, so the link is identified
                                        // by its label text.
                                        Icon(painterResource(DesignIcons.arrowRight), contentDescription = null)
                                        Text(linkLabel, textDecoration = TextDecoration.Underline)
                                    }
                                }
                            }
                        }
                        Row {
                            Text(stringResource(ReservationStrings.totalLabel))
                            Spacer(Modifier.widthIn(min = AppTheme.spacing.small).weight(1f))
                            // The total comes from the model as given and is not computed from the
                            // nightly rates or fees.
                            Text(roomDetail.total)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a full-width dialog that lists each nightly rate's label and amount in a vertically
 * scrolling column. The caller owns visibility, and both the outside tap or back press and the
 * close icon call onDismissRequest. An empty list shows the scaffold with no rows.
 */
@Composable
fun NightlyRateList(nightlyRateList: List<NightlyRate>, onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            BasicScaffold(
                title = {
                    displayTextOf(ReservationStrings.nightlyRateTitle)
                },
                navigationIcon = {
                    closeNavigationIcon({ onDismissRequest() })
                },
                content = {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // Each rate gets one list item with an empty headline. The label and
                        // amount go in the supporting row, where the weighted spacer pushes the
                        // amount to the right edge.
                        for (nightlyRate in nightlyRateList) {
                            ChoiceListItem(
                                headlineContent = {},
                                supportingContent = {
                                    Row {
                                        Text(nightlyRate.label)
                                        Spacer(Modifier.weight(1f))
                                        Text(nightlyRate.amount)
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }
    )
}
