/*
 * Shows a form for editing the guest's contact details on the reservation identified by a shopping
 * cart id. Content gets a Koin-provided screen model keyed by that id and collects its state,
 * rendering nothing until the state becomes GuestInformationModel. Once it does, every field reads
 * from and writes to that state's guestInfoForm. Save validates the whole form first, then sends
 * UpdateGuestInfo to the model. When the model emits GuestInfoUpdated on its effects stream, the
 * screen pops itself off the navigator.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.feature.base.ui.ChoiceCheckbox
import chi.mobile.design.ChoiceButton
import chi.mobile.feature.address.ui.form.AddressForm
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.compose.stringResource
import ui.displaytext.DisplayText
import app.feature.feedback.ScreenEffectHandler
import modifyreservation2.ReservationKeys
import kotlinx.coroutines.launch
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPadding
import org.koin.core.parameter.parametersOf
import resources.Strings
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import app.ui.text2.Text
import themeresources.ChoiceOutlinedTextField
import ia.ChoiceTheme

/**
 * The screen keeps only the cart id, which is handed to the screen model as a Koin parameter; all
 * form data lives in the model's state.
 */
class EditGuestInfoScreen(private val shoppingCartId: String) : Screen {

    @Composable
    override fun Content() {
        // AnalyticsScope provides the analytics instance that the screen-view LaunchedEffect at
        // the end of the GuestInformationModel branch uses.
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // This throws if the screen is composed outside a Voyager Navigator. The navigator is
            // needed to pop back after a successful save.
            val navigator = requireNotNull(LocalNavigator.current)
            // koinScreenModel ties the model to this screen's lifetime, so recomposition reuses
            // the same instance, and parametersOf passes the cart id into its construction.
            val screenModel = koinScreenModel<EditGuestInfoScreenModel> { parametersOf(shoppingCartId) }
            // Init is used until the model's flow first emits. Because the Init branch draws
            // nothing, the screen stays blank until real state arrives.
            val uiState by screenModel.state.collectAsState(GuestInformationState.Init)

            // Binding uiState to a local val lets the when smart-cast it to GuestInformationModel,
            // which a delegated property cannot be.
            when (val state = uiState) {
                is GuestInformationState.Init -> Unit
                is GuestInformationState.GuestInformationModel -> {
                    // The bottom bar holds only the save button, and zero content insets leave
                    // spacing to the column modifiers below.
                    ChoiceBasicScaffold(
                        title = { DisplayText.resource(Strings.editGuestInfoTitle) },
                        navigationIcon = {
                            ChoiceBasicScaffoldDefaults.BackNavigationIcon()
                        },
                        bottomBar = {
                            ChoiceButton(
                                onClick = {
                                    // Only submit once the whole form passes validation
                                    if (state.guestInfoForm.resetAndValidate()) {
                                        // handleAction runs in the composition's coroutine scope.
                                        // Leaving composition cancels a save still in flight.
                                        scope.launch {
                                            // The action takes its cart id from the current state
                                            // rather than from the screen's constructor parameter,
                                            // and passes the form object along with it.
                                            screenModel.handleAction(
                                                GuestInfoAction.UpdateGuestInfo(state.shoppingCartId, state.guestInfoForm)
                                            )
                                        }
                                    }
                                },
                            ) {
                                // The save label comes from ReservationKeys via the moko resources
                                // stringResource, while the field labels use the Strings
                                // resources.
                                Text(stringResource(ReservationKeys.saveAction))
                            }
                        },
                        contentWindowInsets = WindowInsets(0, 0, 0, 0),
                    ) {
                        // One outer scrolling column holds both groups, so the contact fields,
                        // checkbox, loyalty field and address all scroll together, with medium
                        // spacing between the two groups.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .screenPadding()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                        ) {
                            // This group holds email and phone with their note, followed by the
                            // update-profile checkbox, which sits outside the horizontal padding
                            // applied to the text fields.
                            Column {
                                // Horizontal screen padding is applied to the text fields here, so
                                // the checkbox below spans the full width instead.
                                Column(
                                    modifier = Modifier.horizontalScreenPadding(),
                                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                                ) {
                                    // The change lambda ignores the new value and only revalidates
                                    // the Email field, so typing shows errors per field while save
                                    // checks everything. The test tag lets UI tests find this
                                    // field.
                                    ChoiceOutlinedTextField(
                                        value = state.guestInfoForm.emailField,
                                        modifier = Modifier.testTag("Email"),
                                        label = { Text(stringResource(Strings.emailLabel)) },
                                        onValueChange = {
                                            state.guestInfoForm.validateField(GuestInformationScreenModel.GuestFormField.Email)
                                        },
                                    )
                                    // Small spacing keeps the contact note close to the phone
                                    // field, while medium spacing separates it from email.
                                    Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)) {
                                        // As with email, editing only triggers validation of the
                                        // PhoneNumber field.
                                        ChoiceOutlinedTextField(
                                            value = state.guestInfoForm.phoneNumberField,
                                            modifier = Modifier.testTag("Phone number"),
                                            label = { Text(stringResource(Strings.phoneNumberLabel)) },
                                            onValueChange = {
                                                state.guestInfoForm.validateField(GuestInformationScreenModel.GuestFormField.PhoneNumber)
                                            },
                                        )
                                        Text(
                                            stringResource(Strings.contactInfoNote),
                                            Modifier.horizontalScreenPadding(),
                                            style = ChoiceTheme.typography.caption,
                                        )
                                    }
                                }
                                // The checkbox writes straight into the form's updateProfile state
                                // rather than going through the screen model, so its value is
                                // simply read when the form is sent on save.
                                ChoiceCheckbox(
                                    label = stringResource(Strings.updateProfileLabel),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = ChoiceTheme.spacing.large),
                                    checked = state.guestInfoForm.updateProfile.value,
                                    onCheckedChange = { checked -> state.guestInfoForm.updateProfile.value = checked },
                                )
                            }
                            Column {
                                Column(modifier = Modifier.horizontalScreenPadding()) {
                                    Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)) {
                                        // Loyalty number edits revalidate only the
                                        // LoyaltyAccountNumber field.
                                        ChoiceOutlinedTextField(
                                            value = state.guestInfoForm.loyaltyAccountNumberField,
                                            modifier = Modifier.testTag("Loyalty account number"),
                                            label = { Text(stringResource(Strings.loyaltyAccountNumberLabel)) },
                                            onValueChange = {
                                                state.guestInfoForm.validateField(
                                                    GuestInformationScreenModel.GuestFormField.LoyaltyAccountNumber
                                                )
                                            },
                                        )
                                        Text(
                                            stringResource(Strings.loyaltyAccountNumberNote),
                                            Modifier.horizontalScreenPadding(),
                                            style = ChoiceTheme.typography.caption,
                                        )
                                    }
                                    // The address fields are bound to contactForm, which belongs
                                    // to the same guestInfoForm object that save passes to the
                                    // model.
                                    AddressForm(state.guestInfoForm.contactForm, Modifier.screenPadding())
                                }
                            }
                        }
                    }

                    // Effects are handled only while the model state is shown; GuestInfoUpdated
                    // pops this screen, returning to whatever pushed it.
                    ScreenEffectHandler<GuestInfoEvent>(screenModel.effects) { effect ->
                        when (effect) {
                            is GuestInfoEvent.GuestInfoUpdated -> navigator.pop()
                        }
                    }

                    // Keyed on analytics, the screen view is tracked once when this branch enters
                    // composition, and again only if the analytics instance changes.
                    LaunchedEffect(analytics) {
                        analytics.trackScreen("Modify Reservation - Guest Info")
                    }
                }
            }
        }
    }
}
