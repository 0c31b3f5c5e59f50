/*
 * Renders a rooms section from the screen model's state: while the state is Init it shows a
 * centered spinner, and once it is Ready it shows a header, optional alerts, an optional tappable
 * date range, and then either a sign-in prompt or the room list. The state is collected with
 * collectAsState, so the section recomposes whenever the model publishes a new state. Most user
 * actions leave through callbacks supplied by the caller. Adding a room is the exception: it is
 * sent back to the model as RoomAction.AddRoom on a coroutine scope owned by this composable.
 */
package norvato

import analytics.AnalyticsProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.ui.dates.ChoiceDateRange
import chi.mobile.ui.dates.DateValue
import chi.mobile.ui.dates.toDateTimeComponent
import chi.mobile.ui.dates.orDefaultTime
import app.ui.text2.Text
import app.keys.PaletteRegistry
import kotlinx.coroutines.launch
import app.screens.ScreenRegistry
import stringresources.formattedPlainStringResource
import resources.painterResource
import resources.stringResource
import landevo.FlashSale
import landevo.LowestLandeVoScreenModel
import landevo.RoomAction
import landevo.RoomsScreenState
import choice.scaffold.FlashSaleEndingIn
import ia.ChoiceTheme

/**
 * The caller's modifier is applied only to the Ready column. canAddRoom changes nothing but the
 * header's typography; it does not decide whether adding a room is offered.
 */
@Composable
internal fun norvaToSection(
    screenModel: LowestLandeVoScreenModel,
    canAddRoom: Boolean,
    modifier: Modifier = Modifier,
    onRoomSelected: (index: Int, roomId: String) -> Unit,
    onModify: () -> Unit,
    onSignIn: () -> Unit
) {
    // The scope is remembered across recompositions and is cancelled when this composable leaves
    // composition, so an AddRoom launch still in flight is cancelled with it.
    val scope = rememberCoroutineScope()
    // The value is read here, during composition, which makes this composable observe the state
    // and recompose on each new emission.
    val viewState = collectRoomsState(screenModel.state.collectAsState())
    when (viewState) {
        is RoomsScreenState.Init -> {
            // The loading box builds its own Modifier, with 48dp padding and a full-size fill,
            // instead of using the caller's modifier.
            Box(
                modifier = Modifier.padding(48.dp).fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = { CircularProgressIndicator() }
            )
        }
        is RoomsScreenState.Ready -> {
            Column(modifier = modifier) {
                ChoiceSectionDivider(
                    header = {
                        Text(
                            text = stringResource(ScreenRegistry.roomsTitle),
                            style =
                                when {
                                    // When canAddRoom is true, the section title uses the
                                    // highlighted style; otherwise it uses the plain section title
                                    // style.
                                    canAddRoom -> ChoiceTheme.typography.sectionTitleHighlighted

                                    else -> ChoiceTheme.typography.sectionTitle
                                },
                        )
                    },
                    showTopDivider = false,
                    showBottomDivider = false,
                )
                // The alerts column keeps its content padding even when both alerts are absent.
                // For example, with flashSale null and showPointsRateAlert false, it renders empty
                // but still takes up the padding space.
                alertsSection(viewState.flashSale, viewState.showPointsRateAlert)
                // When datesData is null, no date row is drawn. The smart cast inside let works
                // because viewState is a local val.
                viewState.datesData?.let {
                    // Each date is converted with DateValue.Unset and a time taken from
                    // orDefaultTime applied to its stay policy. Because padding comes before
                    // clickable in the modifier chain, only the inner area, capped at 480dp wide,
                    // responds to taps by calling onModify.
                    ChoiceDateRange(
                        dateTime1 = it.checkInDate.toDateTimeComponent(
                            DateValue.Unset,
                            orDefaultTime(it.checkInPolicy)
                        ),
                        dateTime2 = it.checkOutDate.toDateTimeComponent(
                            DateValue.Unset,
                            orDefaultTime(it.checkOutPolicy)
                        ),
                        modifier =
                            Modifier.padding(
                                horizontal = ChoiceTheme.spacing.horizontalPadding,
                                vertical = ChoiceTheme.spacing.contentPadding,
                            ).widthIn(max = 480.dp).fillMaxWidth().clickable { onModify() },
                        textStyle =
                            TextStyle(color = ChoiceTheme.colorScheme.text.primary),
                    )
                }

                // When the login prompt is shown, it replaces the room list completely; the two
                // are never shown together.
                if (viewState.showLoginComponent) {
                    // The tap is tracked before it is forwarded. If the tracker lookup returns
                    // null, the safe call skips tracking, but onSignIn still runs.
                    signInComponent(
                        onSignIn = {
                            // Record the sign-in tap before forwarding it
                            AnalyticsProvider.tracker("Property")?.track("SignInBtn")
                            onSignIn()
                        },
                        onModify = { onModify() },
                    )
                } else {
                    // Room selection and modify actions are passed straight to the caller. Adding
                    // a room goes to the screen model instead, through a suspending handleAction
                    // call launched on the remembered scope.
                    RoomsList(
                        roomItems = viewState.roomItems,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onRoomSelected = onRoomSelected,
                        onModify = { onModify() },
                        onAddRoom = { scope.launch { screenModel.handleAction(RoomAction.AddRoom) } },
                    )
                }
            }
        }
    }
}

/**
 * Returns the state's current value. Because this is called from composition, that read is what
 * subscribes the caller to changes.
 */
private fun collectRoomsState(state: androidx.compose.runtime.State<RoomsScreenState>): RoomsScreenState = state.value

/**
 * Stacks a centered title and message above a row that holds the sign-in and modify buttons. Each
 * button has weight 1f, so they split the row width equally.
 */
@Composable
fun signInComponent(
    onSignIn: () -> Unit,
    onModify: () -> Unit,
) {
    // The column fills the available space, with 64dp of vertical padding and 12dp gaps between
    // the title, message and button row.
    Column(
        modifier =
            Modifier.fillMaxSize().padding(
                horizontal = 16.dp,
                vertical = 64.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = stringResource(ScreenRegistry.signInTitle),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.headline,
            )
            Text(
                text = stringResource(ScreenRegistry.signInMessage),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.body,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = {
                    ChoicePrimaryBookingButton(
                        onClick = { onSignIn() },
                        modifier = Modifier.weight(1f),
                        content = { Text(stringResource(ScreenRegistry.signInButton)) },
                    )
                    SecondarySystemButton(
                        onClick = { onModify() },
                        modifier = Modifier.weight(1f),
                        content = { Text(stringResource(ScreenRegistry.modifyButton)) },
                    )
                },
            )
        },
    )
}

/**
 * Puts the points-rate alert, when it is enabled, above the flash sale banner, when a sale exists,
 * with 16dp between them.
 */
@Composable
private fun alertsSection(
    flashSale: FlashSale?,
    showPointsRateAlert: Boolean,
) {
    Column(
        modifier = Modifier.padding(ChoiceTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            when {
                // This when has a single condition, so it acts as an if: the alert appears only
                // when showPointsRateAlert is true.
                showPointsRateAlert -> {
                    // Merging descendants lets accessibility services treat the whole alert as one
                    // node.
                    ChoiceAlertBox(
                        modifier =
                            Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                        colors = ChoiceAlertBoxDefaults.defaultColors(),
                        content = { Text(stringResource(ScreenRegistry.pointsRateAlert)) },
                    )
                }
            }
            flashSale?.let {
                // The banner gets the same full-width, merged-semantics modifier as the alert, so
                // both read as single items.
                flashSaleBanner(
                    flashSale = it,
                    modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                )
            }
        },
    )
}

/**
 * Shows a rounded promo surface holding a decorative icon, then a discount line above the
 * countdown. The icon's tint is Unspecified, so the painter keeps its own colors, and its null
 * contentDescription keeps it out of accessibility. The percentage is inserted as plain text; for
 * example, a percentage of 20 passes "20" to the discount string. The countdown is drawn by
 * FlashSaleEndingIn from the sale's bookingWindow.
 */
@Composable
fun flashSaleBanner(
    flashSale: FlashSale,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = ChoiceTheme.colorScheme.promo.containerColor,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(
                        painter = painterResource(PaletteRegistry.brightTone),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        content = {
                            Text(
                                text =
                                    formattedPlainStringResource(
                                        ScreenRegistry.flashSaleDiscount,
                                        flashSale.percentage.toString()
                                    ),
                                style = ChoiceTheme.typography.label,
                            )
                            FlashSaleEndingIn(flashSale.bookingWindow)
                        },
                    )
                },
            )
        },
    )
}
