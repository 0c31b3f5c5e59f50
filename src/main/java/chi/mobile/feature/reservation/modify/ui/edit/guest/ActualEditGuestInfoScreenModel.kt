package chi.mobile.feature.reservation.modify.ui.edit.guest

import ui.action.UiAction
import ui.action.showDialog
import displaytext.resourceText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger
import chi.mobile.model.BasicAddress
import phone.PhoneNumberAssistant
import guest.profile.GuestDetails
import guest.profile.Phone
import guest.profile.PrimaryGuest
import app.provider.ProviderLookupApi
import app.reservation.modify.ModifyReservationRepository
import reservation4.ReservationState
import modifyreservation2.ReservationKeys
import cafe.adriel.voyager.core.model.screenModelScope

internal class ActualEditGuestInfoScreenModel(
    private val configsService: ProviderLookupApi,
    private val repository: ModifyReservationRepository,
    private val phoneNumberAssistant: PhoneNumberAssistant,
) : EditGuestInfoScreenModel {

    /**
     * No replay and one buffer slot: effects emitted while nothing collects are dropped, and a
     * second emit suspends until a slow collector takes the first.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = mutableEffects.asSharedFlow()

    /**
     * Stays Init until a reservation arrives that has both a primary guest and a shopping cart id.
     */
    private val mutableState = MutableStateFlow<GuestInformationState>(GuestInformationState.Init)
    override val state: Flow<GuestInformationState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // Every reservation emission rebuilds the whole form state, so later repository
            // updates overwrite what the screen shows.
            repository.state.distinctUntilChanged().collect { state ->
                when (state) {
                    is ReservationState.ErrorState -> {
                        // Errors only raise a dialog; the last emitted form state is kept.
                        sendEffect(UiAction.ShowDialog.showDialog())
                    }

                    is ReservationState.ReservationModel -> {
                        val guest = state.guestDetails?.primaryGuest
                        val shoppingCartId = state.shoppingCartId
                        // Without a guest or cart id the emission is skipped and the previous
                        // state stays.
                        if (guest == null || shoppingCartId == null) return@collect

                        // No address gives an empty country code, which is still passed to the
                        // formatter.
                        val countryCode = guest.addresses?.firstOrNull()?.countryCode.orEmpty()
                        // Only the first phone is shown, formatted with the first address's country code.
                        val mobileNumber = guest.phones
                            ?.firstOrNull()
                            ?.number
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { phoneNumberAssistant.format(it, countryCode) }
                            .orEmpty()

                        // Only the first address is kept, matching the country code used for the
                        // phone.
                        val originalGuest = OriginalGuest(
                            guestId = guest.guestId,
                            firstName = guest.firstName,
                            lastName = guest.lastName,
                            phone = mobileNumber,
                            email = guest.email,
                            accountNumber = guest.loyaltyDetails.accountNumber,
                            allowSms = state.isAllowSms,
                            address = guest.addresses?.firstOrNull(),
                            loyaltyDetails = guest.loyaltyDetails,
                            accountStatusInfo = guest.accountStatusInfo,
                        )
                        // Salutations are fetched again on every emission.
                        mutableState.emit(
                            GuestInformationState.GuestInformationModel(
                                shoppingCartId,
                                GuestInformationScreenModel(
                                    originalGuest = originalGuest,
                                    salutations = configsService.getSalutations(),
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private suspend fun sendEffect(effect: UiAction) = mutableEffects.emit(effect)

    /**
     * The caller suspends until the update and all its effects have been emitted.
     */
    override suspend fun handleAction(action: GuestInfoAction) {
        when (action) {
            is GuestInfoAction.UpdateGuestInfo -> {
                try {
                    // Loading is shown before any work, so the Close that follows on both success
                    // and failure also dismisses it.
                    sendEffect(UiAction.ShowLoading(resourceText(ReservationKeys.updateLoadingMessage())))
                    val (shoppingCartId, form) = action

                    // The request carries exactly one phone, tagged "WORK", and one address built
                    // from the contact form fields.
                    val guest = GuestDetails(
                        PrimaryGuest(
                            form.firstName,
                            form.lastName,
                            form.salutation,
                            form.emailField.value,
                            listOf(Phone(form.phoneNumberField.value, "WORK")),
                            listOf(
                                BasicAddress(
                                    form.contactForm.addressLine1Field.value,
                                    form.contactForm.addressLine2Field.value,
                                    form.contactForm.addressLine3Field.value,
                                    form.contactForm.cityField.value,
                                    form.contactForm.stateField.value,
                                    form.contactForm.postalCodeField.value,
                                    form.contactForm.countryField.value,
                                    form.contactForm.countryCodeField.value,
                                ),
                            ),
                            form.identityDocument,
                            form.country,
                        )
                    )

                    // Any exception thrown here skips the success effects and goes to the catch.
                    repository.updateGuestDetails(shoppingCartId, guest)
                    // Close is sent before GuestInfoUpdated, so the update event reaches the
                    // collector after the close.
                    sendEffect(UiAction.Close)
                    sendEffect(UiAction.Custom(GuestInfoEvent.GuestInfoUpdated))
                } catch (e: Exception) {
                    Logger.errorWithThrowable(
                        "EditGuestInfoScreenModel",
                        "Unable to update guest info.",
                        e,
                    )
                    // Close first, then the error dialog, so the dialog is not dismissed by the
                    // close.
                    sendEffect(UiAction.Close)
                    sendEffect(UiAction.ShowDialog.showDialog())
                }
            }
        }
    }
}
