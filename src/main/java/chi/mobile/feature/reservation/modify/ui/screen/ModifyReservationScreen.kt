/*
 * Shows and edits a reservation through a ReservationStore that is injected with the cart id.
 * ModifyReservationScreen collects the store's events to track analytics, show snackbars or go
 * back, and sends back presses to the store. It then renders ModifyReservationContent inside a
 * Scaffold and turns that content's callbacks into ReservationIntents, each sent from a coroutine.
 * ModifyReservationContent collects the store's state: Working shows a loading dialog that cannot
 * be dismissed, and Model draws the form, pushes edit screens onto the navigator and reports user
 * actions back through the callbacks. State flows from the store to the UI, and user actions flow
 * back through the callbacks to store.handleAction.
 */
package chi.mobile.feature.reservation.modify.ui.screen

import actions.Action
import analytics.AnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import org.koin.compose.koinInject
import app.action.ActionHandler
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import app.reservation3.ReservationEvent
import app.reservation3.ReservationIntent
import app.reservation3.ReservationStore
import app.screenkey.ScreenKey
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
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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
import cafe.adriel.voyager.navigator.LocalNavigator
import app.checkout2.CardFormatter
import app.resources4.Icon2
import reservation.details.ui.SummaryOfChargesSection
import reservation.modify.section.ModifyReservationSection
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.feature.list.ui.screen.RoomListScreen
import app.model.RoomConfiguration
import chi.mobile.feature.reservation.modify.ui.edit.dates.EditDatesScreen
import chi.mobile.feature.reservation.modify.ui.edit.guest.EditGuestInfoScreen
import chi.mobile.feature.reservation.modify.ui.edit.payment.EditPaymentMethodScreen
import chi.mobile.feature.reservation.modify.ui.edit.room.EditRoomScreen
import app.banner.model.ImageSource
import images.PaymentImages
import app.image.ChoiceImage
import app.model.NavRoute
import org.koin.core.parameter.parametersOf
import app.payment.option.PayOption
import app.payment.option.DirectPayOption
import app.payment.option.GuestCardOption
import app.payment.option.OtherCardOption
import app.payment.option.SavedCardOption
import hotel.domain.TaxScope
import dev.icerock.moko.resources.compose.stringResource
import resources.ModifyReservationStrings
import navigation.result.navigationResult
import scaffold.BasicScaffold
import section.ReservationFooter
import reservation.modify.section.ReservationHeader
import app.feature.feedback.ScreenEffectHandler
import ui.action.UiAction
import reservation.modify.section.SpecialRequestsSection
import app.design.modifier.horizontalScreenPadding
import ui.displaytext.DisplayText
import vu.append
import chi.mobile.design.ChoiceBackNavigationIcon
import app.ui.text2.Text as AppText
import theme.DesignTheme
import addroom.AddRoomResult
import androidx.compose.foundation.layout.PaddingValues
import app.reservation4.ReservationState
import reservation.modify.section.ReservationModifyView
import reservation.modify.section.RoomDetailsSection
import roomdetails.RoomDetail
import app.action.LocalActionHandler

/**
 * The cart id given here reaches the store as its Koin parameter and is also the cart id sent with
 * AddRoom.
 */
class ModifyReservationScreen(private val shoppingCartId: String) : ScreenKey {

    @Composable
    override fun Content() {
        // The store's definition reads the reservation's cart id as its first parameter.
        val parameters: (() -> ParametersHolder)? = { parametersOf(shoppingCartId) }
        // rememberUpdatedState keeps the latest parameters lambda, so the injection lambda below
        // reads the current one and not the lambda captured at first composition.
        val currentParameters by rememberUpdatedState(parameters)
        // The parameters lambda runs when the store is resolved from the current Koin scope.
        // Because currentParameters is set just above, the cart id is what the definition
        // receives.
        val store = koinInject<ReservationStore>(
            qualifier = null,
            // Falls back to empty parameters when none are given
            parameters = { currentParameters?.invoke() ?: emptyParametersHolder() }
        )
        val analytics = koinInject<AnalyticsTracker>()
        // requireNotNull throws if no ActionHandler is provided in the composition. The back
        // action that follows a modification or a discarded cart depends on it.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        // Remembered so the same host survives recomposition. The Scaffold's SnackbarHost and the
        // event handlers below share it.
        val snackbarHostState = remember { SnackbarHostState() }
        // This scope is tied to the composition, so handleAction calls launched from it are
        // cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()

        // Keyed on the store, so collection restarts only if a different store instance is
        // injected. Actions that are not UiAction.Custom, or whose data is not one of the handled
        // events, fall to else and are ignored.
        LaunchedEffect(store) {
            // The store sends its reservation events inside UiAction.Custom.
            store.events.collect { action ->
                when (val event = (action as? UiAction.Custom<*>)?.data) {
                    is ReservationEvent.ReservationModified -> launch {
                        // A modification whose analytics payload is empty does nothing at all:
                        // nothing is tracked and no back action is sent, so the user stays on this
                        // screen.
                        if (event.analytics.isEmpty()) return@launch
                        analytics.trackEvent(event.analytics)
                        analytics.trackScreen("Modify Reservation - Confirmation")
                        // Back is sent only after both tracking calls, so the confirmation screen
                        // view is recorded before the screen is left.
                        actionHandler.handleAction(Action.BackAction)
                    }
                    // Each snackbar runs in its own child coroutine because showSnackbar suspends
                    // until the snackbar is dismissed; running it inline would hold up the
                    // collection of later events.
                    ReservationEvent.RoomAdded -> launch {
                        snackbarHostState.showSnackbar("Room added.")
                    }
                    ReservationEvent.RoomDeleted -> launch {
                        snackbarHostState.showSnackbar("Room removed.")
                    }
                    // A discarded cart leaves the screen, as the back action does.
                    ReservationEvent.ShoppingCartDiscarded -> actionHandler.handleAction(Action.BackAction)
                    else -> Unit
                }
            }
        }

        // Dialogs and the loading indicator the store sends.
        ScreenEffectHandler(store.events)

        // Keyed on Unit, so this screen view is tracked once each time the screen enters
        // composition and not on recomposition.
        LaunchedEffect(Unit) {
            analytics.trackScreen("Modify Reservation")
        }

        // A system back press does not pop the navigator directly; it only sends OnBackPressed to
        // the store.
        BackHandler {
            // handleAction is called from a coroutine, so this callback and each one below launch
            // it in the composition scope.
            scope.launch {
                store.handleAction(ReservationIntent.OnBackPressed)
            }
        }

        // The Scaffold's inner padding is passed on as contentPadding and applied to the content's
        // scrolling column.
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            ModifyReservationContent(
                store = store,
                contentPadding = padding,
                onRateProgramInfoPressed = { title, message ->
                    scope.launch {
                        // Title and message are the rate plan's name and description, which the
                        // content has already checked are non-null.
                        store.handleAction(ReservationIntent.OnRateProgramInfoPressed(title, message))
                    }
                },
                onDeleteRoom = { roomShoppingCartId: String, room ->
                    scope.launch {
                        // Delete uses the room's type code together with the cart id that the
                        // content passes, which is the model's shoppingCartId.
                        store.handleAction(ReservationIntent.DeleteRoom(room.roomTypeCode, roomShoppingCartId))
                    }
                },
                onUpdateRoom = { model, specialRequests ->
                    scope.launch {
                        // Update sends model.shoppingCartId rather than this screen's constructor
                        // id, together with the special-requests text, which may be null.
                        store.handleAction(ReservationIntent.UpdateReservation(model.shoppingCartId, specialRequests))
                    }
                },
                onAddRoom = { selection, room ->
                    scope.launch {
                        // AddRoom mixes three sources: the room code from the add-room result, the
                        // rate plan code from the current model, and this screen's own cart id.
                        store.handleAction(
                            ReservationIntent.AddRoom(selection.room.roomCode, room.ratePlanCode, shoppingCartId)
                        )
                    }
                }
            )
        }
    }
}

/**
 * The form of the reservation being modified: header, guest, payment, dates, rate notice, rooms,
 * charges, special requests and terms, with the modify button. A loading dialog shows while the
 * store works. Changes go to the store through the callbacks.
 */
@Composable
internal fun ModifyReservationContent(
    store: ReservationStore,
    contentPadding: PaddingValues,
    onRateProgramInfoPressed: (DisplayText, DisplayText) -> Unit,
    onDeleteRoom: (String, RoomDetail) -> Unit,
    onUpdateRoom: (ReservationState.Model, String?) -> Unit,
    onAddRoom: (AddRoomResult, ReservationState.Model) -> Unit,
) {
    // AnalyticsScope supplies the tracker used below for button events and screen views.
    AnalyticsScope { analytics ->
        val scope = rememberCoroutineScope()
        // Edit screens are pushed onto this navigator; requireNotNull throws if none is present in
        // the composition.
        val navigator = requireNotNull(LocalNavigator.current)
        val actionHandler = requireNotNull(LocalActionHandler.current)
        // Holds results that other screens hand back through this navigator; the AddRoom result is
        // read from it at the bottom of the form.
        val navigatorResults = navigator.navigationResult

        // Until the store emits, the state starts as Working, so the loading dialog shows first
        // and no form is drawn.
        val state by store.state.collectAsState(ReservationState.Working())

        // Loading dialog is shown while the state is Working
        val loadingDialog by remember(state) {
            derivedStateOf {
                if (state is ReservationState.Working) {
                    // The explicit cast is needed because state is a delegated property, which
                    // Kotlin does not smart-cast.
                    LoadingDialogState((state as ReservationState.Working).message)
                } else {
                    null
                }
            }
        }
        // onDismissRequest does nothing, so a back press or an outside tap cannot close the
        // dialog. It goes away only when the state leaves Working.
        loadingDialog?.let { dialog ->
            Dialog(onDismissRequest = {}) {
                ChoiceLoadingDialog(dialog.message, contentColor = Color.White)
            }
        }

        // Only the Model state draws the form. A state that is neither Working nor Model shows
        // neither the dialog nor the form.
        if (state is ReservationState.Model) {
            val model = state as ReservationState.Model
            // The parameter is read when the view is resolved. A reservation with no special
            // requests starts the view with an empty string.
            val specialRequests = koinInject<ReservationModifyView> {
                // The special-requests state starts from the reservation's current requests; none
                // is passed as an empty string, so Koin always receives a non-null parameter.
                parametersOf(model.specialRequests ?: "")
            }
            // Keyed on state, so a screen view is tracked each time a new Model arrives. This is
            // in addition to the screen view that ModifyReservationScreen tracks once on entry.
            LaunchedEffect(state) {
                analytics.trackScreenView("Modify Reservation")
            }
            // Insets are set to zero here; the spacing from the outer Scaffold reaches the column
            // as contentPadding instead.
            BasicScaffold(
                title = { DisplayText.resource(ModifyReservationStrings.screenTitle) },
                navigationIcon = {
                    ChoiceBackNavigationIcon(
                        onClick = {
                            scope.launch { store.handleAction(ReservationIntent.OnBackPressed) }
                        },
                    )
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
                content = {
                    Column(Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState())) {
                        ReservationHeader(model, Modifier.horizontalScreenPadding())
                        // Each section pairs a headline, a body and a trailing Edit button. The
                        // guest Edit records EditBtn first and then pushes EditGuestInfoScreen for
                        // the model's cart id.
                        ModifyReservationSection(
                            headlineContent = { Text(stringResource(ModifyReservationStrings.guestInfoTitle)) },
                            supportingContent = {
                                Column(
                                    modifier = Modifier.horizontalScreenPadding(),
                                    verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.small),
                                ) {
                                    // The full name gets extra bottom padding of spacing.large on
                                    // top of the column's small spacing, which sets it apart from
                                    // the contact lines below.
                                    AppText(
                                        model.guestFullName,
                                        Modifier.padding(bottom = DesignTheme.spacing.large),
                                        style = DesignTheme.typography.bodyStrong,
                                    )
                                    AppText(model.guestEmail)
                                    AppText(model.guestPhoneNumber)
                                    AppText(model.guestAddress)
                                    AppText(model.guestLoyaltyAccountNumber)
                                }
                            },
                            trailingContent = {
                                ChoiceTextButton(
                                    onClick = {
                                        analytics.trackEvent("EditBtn")
                                        navigator.push(EditGuestInfoScreen(model.shoppingCartId))
                                    },
                                    colors = ChoiceButtonDefaults.textButtonColors(contentColor = Color.White),
                                    size = MenuSize.Small,
                                    content = { Text(stringResource(ModifyReservationStrings.edit)) },
                                )
                            },
                        )
                        // The payment Edit records the same EditBtn event as the other sections
                        // and pushes EditPaymentMethodScreen with the model's cart id.
                        ModifyReservationSection(
                            headlineContent = { Text(stringResource(ModifyReservationStrings.paymentTitle)) },
                            supportingContent = {
                                Row(
                                    modifier = Modifier.horizontalScreenPadding().fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Direct pay is checked first and the card options share the
                                    // PayOption branch. Any other option leaves the row empty.
                                    when (val paymentMethod = model.paymentMethodOption) {
                                        is DirectPayOption -> {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement.SpaceBetween,
                                                verticalAlignment = Alignment.CenterVertically,
                                            ) {
                                                ChoiceImage(
                                                    ImageSource.fromResource(PaymentImages.directPay),
                                                    "Direct Pay",
                                                )
                                                // The amount and its description are right-aligned
                                                // in a column across from the direct-pay image.
                                                Column(horizontalAlignment = Alignment.End) {
                                                    AppText(model.directPayAmount, textAlign = TextAlign.End)
                                                    AppText(
                                                        buildAnnotatedString {
                                                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                                append(stringResource(ModifyReservationStrings.directPayLabel))
                                                            }
                                                            append(DisplayText.space())
                                                            // Only ALL and ROOM_AND_TAX are handled, each
                                                            // appending its own text after the bold label and a
                                                            // space. For example, ROOM_AND_TAX reads as the bold
                                                            // direct-pay label, a space, then the room-and-tax
                                                            // text.
                                                            when (paymentMethod.formState.options.value.type) {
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
                                        is PayOption -> {
                                            // Each card option keeps its card in a different
                                            // place: the guest form's paymentCard, the saved card
                                            // itself, or a request built from the other-card form.
                                            // All three must expose cardType, cardProductType and
                                            // creditCardNumber.
                                            val card = when (paymentMethod) {
                                                is GuestCardOption -> paymentMethod.formState.paymentCard
                                                is SavedCardOption -> paymentMethod.card
                                                is OtherCardOption -> paymentMethod.formState.buildRequest()
                                            }
                                            // The icon, its content description and the label are
                                            // all derived from the same three card fields, so they
                                            // describe the same card.
                                            val icon = ImageSource.resource(Icon2(CardFormatter.cardIconRes(card.cardType, card.cardProductType, card.creditCardNumber)), CardFormatter.contentDescription(card.cardType, card.cardProductType, card.creditCardNumber))
                                            val label = CardFormatter.formatCardLabel(card.cardType, card.cardProductType, card.creditCardNumber)
                                            // Masked card number showing only the last four digits
                                            val lastDigits = DisplayText.string(
                                                "*" + (card.creditCardNumber?.filter { it.isDigit() }?.takeLast(4) ?: ""),
                                            )
                                            // This row shows the icon beside the masked digits.
                                            // For example, 4111-1111-1111-1234 shows as *1234
                                            // because the digit filter drops the dashes, and a
                                            // card with no number shows only *.
                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xxSmall),
                                                verticalAlignment = Alignment.CenterVertically,
                                            ) {
                                                ChoiceImage(icon, icon.description)
                                                AppText(lastDigits)
                                            }
                                            // The label is the second child of the outer
                                            // SpaceBetween row, so it sits at the far end from the
                                            // icon and digits.
                                            AppText(label, style = DesignTheme.typography.bodyStrong)
                                        }
                                        else -> {}
                                    }
                                }
                            },
                            trailingContent = {
                                ChoiceTextButton(
                                    onClick = {
                                        analytics.trackEvent("EditBtn")
                                        navigator.push(EditPaymentMethodScreen(model.shoppingCartId))
                                    },
                                    colors = ChoiceButtonDefaults.textButtonColors(contentColor = Color.White),
                                    size = MenuSize.Small,
                                    content = { Text(stringResource(ModifyReservationStrings.edit)) },
                                )
                            },
                        )
                        // The dates Edit pushes EditDatesScreen with no arguments, unlike the
                        // guest and payment edits, which pass the cart id.
                        ModifyReservationSection(
                            headlineContent = { Text(stringResource(ModifyReservationStrings.datesTitle)) },
                            supportingContent = {
                                Column(
                                    modifier = Modifier.horizontalScreenPadding(),
                                    verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.xSmall),
                                ) {
                                    // Each line is a bold label, a single space, then the model's
                                    // value; nights, check-in and check-out are appended as the
                                    // model gives them.
                                    AppText(
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                append(stringResource(ModifyReservationStrings.datesLabel))
                                            }
                                            append(DisplayText.space())
                                            append(model.nights)
                                        },
                                    )
                                    // The divider separates the night count from the check-in and
                                    // check-out lines.
                                    ChoiceHorizontalDivider(Modifier.fillMaxWidth())
                                    AppText(
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                append(stringResource(ModifyReservationStrings.checkInLabel))
                                            }
                                            append(DisplayText.space())
                                            append(model.checkInDateTime)
                                        },
                                    )
                                    AppText(
                                        buildAnnotatedString {
                                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                                append(stringResource(ModifyReservationStrings.checkOutLabel))
                                            }
                                            append(DisplayText.space())
                                            append(model.checkOutDateTime)
                                        },
                                    )
                                }
                            },
                            trailingContent = {
                                ChoiceTextButton(
                                    onClick = {
                                        analytics.trackEvent("EditBtn")
                                        navigator.push(EditDatesScreen())
                                    },
                                    colors = ChoiceButtonDefaults.textButtonColors(contentColor = Color.White),
                                    size = MenuSize.Small,
                                    content = { Text(stringResource(ModifyReservationStrings.edit)) },
                                )
                            },
                        )
                        // Local copies are taken so that the null check smart-casts them for use
                        // inside the lambdas. The section appears only when both the name and the
                        // description are present.
                        val rateNotice = model.ratePlanName
                        val rateNoticeDetails = model.ratePlanDesc
                        if (rateNotice != null && rateNoticeDetails != null) {
                            ModifyReservationSection(
                                headlineContent = { Text(stringResource(ModifyReservationStrings.rateNoticeTitle)) },
                                supportingContent = {
                                    AppText(rateNotice, style = DesignTheme.typography.caption)
                                },
                                trailingContent = {
                                    ChoiceTextButton(
                                        onClick = {
                                            onRateProgramInfoPressed(rateNotice, rateNoticeDetails)
                                        },
                                        colors = ChoiceButtonDefaults.textButtonColors(contentColor = Color.White),
                                        size = MenuSize.Small,
                                        content = { Text(stringResource(ModifyReservationStrings.viewRateNotice)) },
                                    )
                                },
                            )
                        }
                        // Delete maps the code back to the first room with that type code, and
                        // nothing is sent if none matches. The second callback looks the code up
                        // in the room charges instead, ignores its second argument, records
                        // ModifyBtn and pushes EditRoomScreen with that charge's room id.
                        RoomDetailsSection(
                            model.roomDetailModel,
                            onDeleteRoom = { roomCode ->
                                model.roomDetailModel.rooms.firstOrNull { it.roomTypeCode == roomCode }
                                    ?.let { room -> onDeleteRoom(model.shoppingCartId, room) }
                            },
                            onPeltaNor = { roomCode, _ ->
                                analytics.trackEvent("ModifyBtn")
                                model.reservationCharges.roomCharges.firstOrNull { it.roomCode == roomCode }
                                    ?.let { room -> navigator.push(EditRoomScreen(room.roomId, roomCode)) }
                            },
                        )
                        // The add-room button appears only while the reservation holds fewer than
                        // 9 rooms.
                        if (model.roomDetailModel.rooms.size < 9) {
                            // For example, the button shows with 8 rooms and is hidden with 9.
                            // Tapping it pushes the room list in its AddRoom configuration, and
                            // the add-room result is read under the "AddRoom" key at the end of
                            // this column.
                            ChoiceSecondarySystemButton(
                                onClick = {
                                    analytics.trackEvent("AddRoomBtn")
                                    navigator.push(RoomListScreen(RoomConfiguration.AddRoom))
                                },
                                modifier = Modifier.horizontalScreenPadding(),
                                content = { Text(stringResource(ModifyReservationStrings.addRoom)) },
                            )
                        }
                        // The charges summary is drawn from the model's summaryOfChargesModel,
                        // with the same horizontal padding as the other sections.
                        SummaryOfChargesSection(model.summaryOfChargesModel, Modifier.horizontalScreenPadding())
                        // This section edits the injected view, and the view's title is the
                        // special-requests text that the modify button sends.
                        SpecialRequestsSection(specialRequests)
                        // A thicker 2.dp divider closes the editable sections before the terms
                        // block.
                        ChoiceHorizontalDivider(Modifier.fillMaxWidth(), 2.dp)
                        Column(
                            modifier = Modifier.horizontalScreenPadding(),
                            verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.medium),
                        ) {
                            // The terms text is a bold title, a newline, the intro, an underlined
                            // clickable link and the outro. The link opens the terms-of-use route
                            // in a web view through the action handler, not through the navigator.
                            AppText(
                                buildAnnotatedString {
                                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                        append(stringResource(ModifyReservationStrings.termsTitle))
                                    }
                                    append(DisplayText.newline)
                                    append(stringResource(ModifyReservationStrings.termsIntro))
                                    append(DisplayText.space())
                                    withLink(
                                        LinkAnnotation.Clickable(
                                            "Terms of use",
                                            TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                                        ) {
                                            actionHandler.handleOpenAppScreen(NavRoute.WebView2("terms-of-use", "Terms of use"))
                                        },
                                    ) {
                                        append(stringResource(ModifyReservationStrings.termsOfUse))
                                    }
                                    append(DisplayText.space())
                                    append(stringResource(ModifyReservationStrings.termsOutro))
                                },
                            )
                            // The modify button records ModifyReservationBtn and sends the whole
                            // model with the current special-requests text; the screen turns this
                            // into UpdateReservation.
                            PrimaryButton(
                                onClick = {
                                    analytics.trackEvent("ModifyReservationBtn")
                                    onUpdateRoom(model, specialRequests.title)
                                },
                                content = { Text(stringResource(ModifyReservationStrings.modifyReservation)) },
                            )
                            ReservationFooter(model)
                            // The AddRoom result is read during composition. When it is non-null,
                            // onAddRoom is called with the result and the current model, and the
                            // screen then sends AddRoom to the store.
                            val addRoomResult = navigatorResults.getResult<AddRoomResult>("AddRoom").value
                            addRoomResult?.let { result -> onAddRoom(result, model) }
                        }
                    }
                },
            )
        }
    }
}

/** What the loading dialog shows while the store is working. */
private data class LoadingDialogState(val message: DisplayText)
