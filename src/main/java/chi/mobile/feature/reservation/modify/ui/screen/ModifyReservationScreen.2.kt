package chi.mobile.feature.reservation.modify.ui.screen

import app.action.LocalActionHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import card.CardDisplay
import charges.SummaryOfCharges
import chi.mobile.design.BackButton
import chi.mobile.design.DesignButtonDefaults
import chi.mobile.design.LinkButton
import chi.mobile.design.LoadingDialogContent
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.SectionDivider
import chi.mobile.feature.list.ui.screen.ListScreen
import chi.mobile.feature.reservation.modify.ui.ModifyReservationScreenModel
import app.reservation3.ReservationEvent
import chi.mobile.feature.reservation.modify.ui.edit.dates.EditDatesScreen
import chi.mobile.feature.reservation.modify.ui.edit.guest.EditGuestInfoScreen
import chi.mobile.feature.reservation.modify.ui.edit.payment.EditPaymentMethodScreen
import chi.mobile.feature.reservation.modify.ui.edit.room.EditRoomScreen
import chi.mobile.feature.reservation.modify.ui.model.ModifyReservationState
import effect.ObserveEffects
import app.banner.model.ImageSource
import images.PaymentImages
import imageview.SourceImage
import kotlinx.coroutines.launch
import navigation.Destination
import app.model.NavRoute
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import payment.CardPaymentMethod
import payment.DirectPay
import payment.EnteredCard
import payment.ReservationCard
import payment.SavedCard
import hotel.domain.TaxScope
import dev.icerock.moko.resources.compose.stringResource
import resources.ModifyReservationStrings
import results.rememberNavigationResults
import roomresult.AddRoomResult
import scaffold.TitledScaffold
import screenaction.ScreenAction
import section.ReservationFooter
import reservation.modify.section.ReservationHeader
import section.ReservationSection
import section.RoomsSection
import reservation.modify.section.SpecialRequestsSection
import section.SpecialRequestsState
import app.design.modifier.horizontalScreenPadding
import ui.displaytext.DisplayText
import textresolver.resolveText
import textview.AppAnnotatedText
import app.ui.text2.Text as AppText
import theme.DesignTheme

/**
 * Screen for changing an existing reservation through the shopping cart named by shoppingCartId.
 * The id goes to the screen model and is used again when a room is added.
 */
class ModifyReservationScreen(
    val shoppingCartId: String,
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            // requireNotNull throws IllegalStateException when this screen is composed without a
            // navigator in the composition.
            val navigator = requireNotNull(LocalNavigator.current)
            // This likewise throws when no action handler has been provided.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            val navigatorResults = rememberNavigationResults(navigator)

            // The screen model is scoped to the navigator rather than to this screen, so the same
            // instance and its state stay alive while the edit screens pushed from here are on
            // top. The cart id reaches its constructor through Koin parameters.
            val screenModel = navigator.koinNavigatorScreenModel<ModifyReservationScreenModel> {
                parametersOf(shoppingCartId)
            }

            // Starting from Working means the loading dialog is shown before the first state
            // arrives, and the form is never drawn with a missing model.
            val state by screenModel.state.collectAsState(ModifyReservationState.Working())

            // Loading dialog is shown while the state is Working
            val loadingDialog by remember(state) {
                // This is keyed on state, so it is rebuilt for each new state and carries the
                // message of the current Working value. Any other state gives null and hides the
                // dialog.
                derivedStateOf {
                    if (state is ModifyReservationState.Working) {
                        LoadingDialogState((state as ModifyReservationState.Working).message)
                    } else {
                        null
                    }
                }
            }
            loadingDialog?.let { dialog ->
                Dialog(onDismissRequest = {}) {
                    LoadingDialogContent(dialog.message, Color.White)
                }
            }

            // Holds the ReservationModified event handed over by ObserveEffects below. Once it is
            // set, the analytics event is tracked first and only then does the action handler
            // navigate to the event's destination.
            var effect by remember { mutableStateOf<ReservationEvent.ReservationModified?>(null) }
            effect?.let { modified ->
                scope.launch {
                    analytics.trackEvent(modified.analyticsEvent)
                    actionHandler.navigate(modified.destination)
                }
            }

            if (state is ModifyReservationState.Model) {
                val model = state as ModifyReservationState.Model
                val specialRequests = koinInject<SpecialRequestsState> {
                    // A null confirmation number is passed to the special-requests state as an
                    // empty string, so Koin always receives a non-null parameter.
                    parametersOf(model.confirmationNumber ?: "")
                }
                // Keyed on state, so each new Model value reports another screen view, not just
                // the first one.
                LaunchedEffect(state) {
                    analytics.trackScreenView()
                }
                TitledScaffold(
                    title = ModifyReservationStrings.screenTitle,
                    navigationIcon = {
                        BackButton(
                            onClick = {
                                scope.launch { screenModel.discardShoppingCart() }
                            },
                        )
                    },
                    snackbarHost = {
                        SnackbarHost(snackbarHostState, Modifier.horizontalScreenPadding()) { data ->
                            Snackbar(data)
                        }
                    },
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                    content = {
                        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                            ReservationHeader(model, Modifier.horizontalScreenPadding())
                            ReservationSection(
                                title = { Text(stringResource(ModifyReservationStrings.guestInfoTitle)) },
                                content = {
                                    Column(
                                        modifier = Modifier.horizontalScreenPadding(),
                                        verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.small),
                                    ) {
                                        AppText(
                                            model.guestName,
                                            Modifier.padding(bottom = DesignTheme.spacing.large),
                                            style = DesignTheme.typography.bodyStrong,
                                        )
                                        AppText(model.guestEmail)
                                        AppText(model.guestPhone)
                                        AppText(model.guestAddress)
                                        AppText(model.guestMembership)
                                    }
                                },
                                action = {
                                    LinkButton(
                                        onClick = {
                                            analytics.trackClick("EditBtn")
                                            navigator.push(EditGuestInfoScreen(model.editableReservation))
                                        },
                                        colors = DesignButtonDefaults.textButtonColors(contentColor = Color.White),
                                        text = { Text(stringResource(ModifyReservationStrings.edit)) },
                                    )
                                },
                            )
                            ReservationSection(
                                title = { Text(stringResource(ModifyReservationStrings.paymentTitle)) },
                                content = {
                                    Row(
                                        modifier = Modifier.horizontalScreenPadding().fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Payment methods other than DirectPay and the card types
                                        // draw nothing in this row, but the edit action is still
                                        // offered.
                                        when (val paymentMethod = model.paymentMethod) {
                                            is DirectPay -> {
                                                Row(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    horizontalArrangement = Arrangement.SpaceBetween,
                                                    verticalAlignment = Alignment.CenterVertically,
                                                ) {
                                                    SourceImage(
                                                        ImageSource.fromResource(PaymentImages.directPay),
                                                        "Direct Pay",
                                                    )
                                                    Column(horizontalAlignment = Alignment.End) {
                                                        AppText(model.directPayAmount, textAlign = TextAlign.End)
                                                        AppAnnotatedText(
                                                            buildAnnotatedString {
                                                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                                    append(stringResource(ModifyReservationStrings.directPayLabel))
                                                                }
                                                                append(resolveText(DisplayText.space()))
                                                                // This when is exhaustive over the two TaxScope
                                                                // values. A new scope has to be given its own label
                                                                // here.
                                                                when (paymentMethod.hotel.directPayPolicy.value.taxScope) {
                                                                    TaxScope.ALL ->
                                                                        append(stringResource(ModifyReservationStrings.directPayAll))
                                                                    TaxScope.ROOM_AND_TAX ->
                                                                        append(stringResource(ModifyReservationStrings.directPayRoomAndTax))
                                                                }
                                                            },
                                                        )
                                                    }
                                                }
                                            }
                                            is CardPaymentMethod -> {
                                                // Used as an expression with no else branch, this
                                                // when must name every CardPaymentMethod subtype, or
                                                // it stops compiling.
                                                val card = when (paymentMethod) {
                                                    is EnteredCard -> paymentMethod.card
                                                    is SavedCard -> paymentMethod.savedPayment.cardDetails
                                                    is ReservationCard -> paymentMethod.reservationPayment.cardDetails
                                                }
                                                // The icon and the label are both derived from the
                                                // same type, expiration and number. For a number
                                                // "4111 1111 1111 1234" the masked text built below
                                                // is "*1234". Spaces and other non-digits are
                                                // dropped first, and fewer than four digits are kept
                                                // as they are.
                                                val icon = CardDisplay.icon(card.type, card.expiration, card.number)
                                                val label = CardDisplay.label(card.type, card.expiration, card.number)
                                                // Masked card number showing only the last four digits
                                                val lastDigits = DisplayText.raw(
                                                    "*" + card.number?.filter { it.isDigit() }?.takeLast(4),
                                                )
                                                Row(
                                                    horizontalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xxSmall),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                ) {
                                                    SourceImage(icon, icon.description)
                                                    AppText(lastDigits)
                                                }
                                                AppText(label, style = DesignTheme.typography.bodyStrong)
                                            }
                                            else -> {}
                                        }
                                    }
                                },
                                action = {
                                    LinkButton(
                                        onClick = {
                                            analytics.trackClick("EditBtn")
                                            navigator.push(EditPaymentMethodScreen(model.editableReservation))
                                        },
                                        colors = DesignButtonDefaults.textButtonColors(contentColor = Color.White),
                                        text = { Text(stringResource(ModifyReservationStrings.edit)) },
                                    )
                                },
                            )
                            ReservationSection(
                                title = { Text(stringResource(ModifyReservationStrings.datesTitle)) },
                                content = {
                                    Column(
                                        modifier = Modifier.horizontalScreenPadding(),
                                        verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xSmall),
                                    ) {
                                        AppAnnotatedText(
                                            buildAnnotatedString {
                                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                    append(stringResource(ModifyReservationStrings.datesLabel))
                                                }
                                                append(resolveText(DisplayText.space()))
                                                append(resolveText(model.stayDates))
                                            },
                                        )
                                        SectionDivider(Modifier.fillMaxWidth())
                                        AppAnnotatedText(
                                            buildAnnotatedString {
                                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                    append(stringResource(ModifyReservationStrings.checkInLabel))
                                                }
                                                append(resolveText(DisplayText.space()))
                                                append(resolveText(model.checkIn))
                                            },
                                        )
                                        AppAnnotatedText(
                                            buildAnnotatedString {
                                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                    append(stringResource(ModifyReservationStrings.checkOutLabel))
                                                }
                                                append(resolveText(DisplayText.space()))
                                                append(resolveText(model.checkOut))
                                            },
                                        )
                                    }
                                },
                                action = {
                                    LinkButton(
                                        onClick = {
                                            analytics.trackClick("EditBtn")
                                            navigator.push(EditDatesScreen())
                                        },
                                        colors = DesignButtonDefaults.textButtonColors(contentColor = Color.White),
                                        text = { Text(stringResource(ModifyReservationStrings.edit)) },
                                    )
                                },
                            )
                            val rateNotice = model.rateNotice
                            val rateNoticeDetails = model.rateNoticeDetails
                            // The rate notice section is shown only when both the notice and its
                            // details are present, since the action needs both.
                            if (rateNotice != null && rateNoticeDetails != null) {
                                ReservationSection(
                                    title = { Text(stringResource(ModifyReservationStrings.rateNoticeTitle)) },
                                    subtitle = {
                                        AppText(rateNotice, style = DesignTheme.typography.caption)
                                    },
                                    action = {
                                        LinkButton(
                                            onClick = {
                                                scope.launch {
                                                    // showRateNotice suspends, so it is launched from
                                                    // the click rather than called inline.
                                                    screenModel.showRateNotice(rateNotice, rateNoticeDetails)
                                                }
                                            },
                                            colors = DesignButtonDefaults.textButtonColors(contentColor = Color.White),
                                            text = { Text(stringResource(ModifyReservationStrings.viewRateNotice)) },
                                        )
                                    },
                                )
                            }
                            RoomsSection(
                                model.rooms,
                                onRemoveRoom = { roomCode ->
                                    scope.launch { screenModel.removeRoom(roomCode, model) }
                                },
                                onModifyRoom = { roomId, roomCode ->
                                    analytics.trackClick("ModifyBtn")
                                    navigator.push(EditRoomScreen(roomId, roomCode))
                                },
                            )
                            // The add-room button appears only while the cart holds fewer than 9
                            // rooms. The count comes from the shopping cart, not from the rooms
                            // list shown above.
                            if (model.shoppingCart.rooms.size < 9) {
                                ChoiceSecondarySystemButton(
                                    onClick = {
                                        analytics.trackClick("AddRoomBtn")
                                        navigator.push(ListScreen(NavRoute.AddRoom))
                                    },
                                    modifier = Modifier.horizontalScreenPadding(),
                                    text = { Text(stringResource(ModifyReservationStrings.addRoom)) },
                                )
                            }
                            SummaryOfCharges(model.charges, Modifier.horizontalScreenPadding())
                            SpecialRequestsSection(specialRequests)
                            SectionDivider(Modifier.fillMaxWidth(), 2.dp)
                            Column(
                                modifier = Modifier.horizontalScreenPadding(),
                                verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.medium),
                            ) {
                                AppAnnotatedText(
                                    buildAnnotatedString {
                                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                            append(stringResource(ModifyReservationStrings.termsTitle))
                                        }
                                        append(resolveText(DisplayText.lineBreak()))
                                        append(stringResource(ModifyReservationStrings.termsIntro))
                                        append(resolveText(DisplayText.space()))
                                        withLink(
                                            LinkAnnotation.Clickable(
                                                "Terms of use",
                                                TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                                            ) {
                                                // Opens the terms page through the action handler
                                                // instead of the navigator, just like the
                                                // modified-reservation destination.
                                                actionHandler.navigate(Destination.WebPage("terms-of-use", "Terms of use"))
                                            },
                                        ) {
                                            append(stringResource(ModifyReservationStrings.termsOfUse))
                                        }
                                        append(resolveText(DisplayText.space()))
                                        append(stringResource(ModifyReservationStrings.termsOutro))
                                    },
                                )
                                PrimaryButton(
                                    onClick = {
                                        analytics.trackClick("ModifyReservationBtn")
                                        scope.launch { screenModel.modifyReservation(model, specialRequests) }
                                    },
                                    text = { Text(stringResource(ModifyReservationStrings.modifyReservation)) },
                                )
                                ReservationFooter(model)
                                // Reads the result stored under the "AddRoom" key in the navigator
                                // results. When it is present, the room is added to this cart
                                // using the model as it was when this composition ran.
                                val addRoomResult = navigatorResults.getResult<AddRoomResult>("AddRoom").value
                                addRoomResult?.let { result ->
                                    scope.launch { screenModel.addRoom(shoppingCartId, result, model) }
                                }
                            }
                        }
                    },
                )
            }

            // Effects are collected outside the Model branch, so events emitted while the state is
            // still Working are handled too, not only once the form is shown.
            ObserveEffects(screenModel.effects, analytics) { event ->
                when (event) {
                    is ReservationEvent.RoomAdded -> {
                        // showSnackbar suspends until the snackbar is dismissed, so it runs in its
                        // own coroutine and does not hold up the handling of later events.
                        scope.launch { snackbarHostState.showSnackbar(RoomAddedSnackbar) }
                    }
                    is ReservationEvent.RoomDeleted -> {
                        scope.launch { snackbarHostState.showSnackbar(RoomRemovedSnackbar) }
                    }
                    is ReservationEvent.ShoppingCartDiscarded -> actionHandler.openScreen(ScreenAction.Back)
                    is ReservationEvent.ReservationModified -> effect = event
                }
            }
        }
    }
}
