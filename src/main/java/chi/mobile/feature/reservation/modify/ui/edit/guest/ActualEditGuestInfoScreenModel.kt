/*
 * Backs the guest-info edit screen. A coroutine started at construction turns each reservation
 * snapshot from the repository into form state, and handleAction writes the edited form back to
 * the repository. Two flows leave the model. State is a StateFlow that starts at Init. Effects is
 * a SharedFlow for one-off UI actions such as dialogs, loading and close. handleAction never
 * writes state; the form changes only when the collector sees a new repository snapshot.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import ui.action.UiAction
import ui.action.showDialog
import displaytext.resourceText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import chi.mobile.model.BasicAddress
import app.sharing.PhoneNumberAssistant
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
     * With replay 0, an effect emitted while nothing collects is lost rather than replayed to a
     * later collector; the one-slot buffer lets a single emit return without waiting for a slow
     * collector.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = mutableEffects.asSharedFlow()

    /**
     * Holds Init until the first usable Model arrives; as a StateFlow it gives new collectors the
     * latest value and ignores an emit equal to the current one.
     */
    private val mutableState = MutableStateFlow<GuestInformationState>(GuestInformationState.Init)
    override val state: Flow<GuestInformationState> = mutableState.asStateFlow()

    init {
        // Started once at construction and bound to screenModelScope, so the mapping below runs
        // for each snapshot the repository emits while the model lives.
        screenModelScope.launch {
            repository.state.collect { state ->
                when (state) {
                    is ReservationState.Error -> {
                        // A reservation error shows the generic dialog but leaves state unchanged,
                        // so a form already shown stays on screen.
                        sendEffect(UiAction.ShowDialog.showDialog())
                    }

                    is ReservationState.Model -> {
                        val guest = state.guestDetails?.primaryGuest
                        val shoppingCartId = state.shoppingCartId
                        // A snapshot missing the primary guest or the cart id is skipped: state
                        // keeps its previous value and collection carries on with the next
                        // snapshot.
                        if (guest == null || shoppingCartId == null) return@collect

                        // This is the country of the first address, or empty when there is none.
                        // Below, a missing phone or an empty number skips formatting and yields an
                        // empty string.
                        val countryCode = guest.addresses.firstOrNull()?.country.orEmpty()
                        // Only the first phone is shown, formatted with the first address's country code.
                        val mobileNumber = guest.phones
                            ?.firstOrNull()
                            ?.number
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { phoneNumberAssistant.formatPhoneNumber(it, countryCode) }
                            .orEmpty()

                        // This is the stored guest the form starts from. choicePrivilegesNumber
                        // comes from loyaltyDetails.accountNumber, and only the first address is
                        // carried over.
                        val originalGuest = OriginalGuest(
                            guestId = guest.guestId,
                            firstName = guest.firstName,
                            lastName = guest.lastName,
                            phoneNumber = mobileNumber,
                            email = guest.email,
                            choicePrivilegesNumber = guest.loyaltyDetails.accountNumber,
                            allowSms = state.allowSms,
                            address = guest.addresses.firstOrNull(),
                            loyaltyDetails = guest.loyaltyDetails,
                            accountStatusInfo = guest.accountStatusInfo,
                        )
                        // The cart id is kept beside the form, and UpdateGuestInfo carries a cart
                        // id back into handleAction. getCountries is called again on every Model
                        // snapshot.
                        mutableState.emit(
                            GuestInformationState.GuestInformationModel(
                                shoppingCartId,
                                GuestInformationScreenModel(
                                    originalGuest = originalGuest,
                                    availableCountryList = configsService.getCountries(),
                                )
                            )
                        )
                    }
                    // No reservation loaded yet: nothing to show.
                    null -> Unit
                }
            }
        }
    }

    /**
     * Suspends only when the one-slot buffer is full behind a slow collector; with no collector
     * the effect is simply dropped.
     */
    private suspend fun sendEffect(effect: UiAction) = mutableEffects.emit(effect)

    override suspend fun handleAction(action: GuestInfoAction) {
        when (action) {
            is GuestInfoAction.UpdateGuestInfo -> {
                // Effects go out in a fixed order: first loading, then either Close followed by
                // GuestInfoUpdated, or Close followed by the error dialog. Any exception from
                // building or saving takes the catch path.
                try {
                    sendEffect(UiAction.ShowLoading(resourceText(ReservationKeys.workingMessage())))
                    val (shoppingCartId, form) = action

                    // Builds a whole new guest from the form instead of patching the stored one.
                    // Exactly one phone, typed "WORK", and exactly one address are sent, whatever
                    // the guest had before.
                    val guest = GuestDetails(
                        PrimaryGuest(
                            form.firstName,
                            form.lastName,
                            form.salutation,
                            form.emailField.value,
                            listOf(Phone(form.phoneNumberField.value, "WORK")),
                            listOf(
                                BasicAddress(
                                    line1 = form.contactForm.line1.value,
                                    line2 = form.contactForm.line2.value,
                                    line3 = form.contactForm.line3.value,
                                    city = form.contactForm.city.value,
                                    subdivision = form.contactForm.subdivision.value,
                                    postalCode = form.contactForm.postalCode.value,
                                    county = form.contactForm.county.value,
                                    country = form.contactForm.countryCode.value,
                                ),
                            ),
                            form.identityDocument,
                            form.country,
                        )
                    )

                    // If this throws, neither Close nor GuestInfoUpdated is sent from here; the
                    // catch sends Close and the error dialog instead.
                    repository.updateGuestDetails(shoppingCartId, guest)
                    sendEffect(UiAction.Close)
                    sendEffect(UiAction.Custom(GuestInfoEvent.GuestInfoUpdated))
                } catch (e: Exception) {
                    Logger.errorWithThrowable(
                        "EditGuestInfoScreenModel",
                        "Unable to update guest info.",
                        e,
                    )
                    sendEffect(UiAction.Close)
                    sendEffect(UiAction.ShowDialog.showDialog())
                }
            }
        }
    }
}
