package modifyreservation2

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Every key wraps the ReservationStringIds entry with the same name. When renaming, keep the two
 * names matched, because nothing here checks that a key points at the string its name suggests.
 */
object ReservationKeys : e_2<h_2> {
    /**
     * Properties are initialised in declaration order when the object is first accessed, so this
     * value exists before any key below is built.
     */
    private val platformDetails: g_2 = g_2()

    val modifyReservationTitle: h_2 = h_2(ReservationStringIds.modifyReservationTitle)

    val editDatesTitle: h_2 = h_2(ReservationStringIds.editDatesTitle)

    val editGuestInfoTitle: h_2 = h_2(ReservationStringIds.editGuestInfoTitle)

    val editPaymentTitle: h_2 = h_2(ReservationStringIds.editPaymentTitle)

    val editRoomTitle: h_2 = h_2(ReservationStringIds.editRoomTitle)

    /**
     * The singular and plural titles are separate keys with their own ids; neither one is picked
     * by a count.
     */
    val editRoomsTitle: h_2 = h_2(ReservationStringIds.editRoomsTitle)

    val specialRequestsTitle: h_2 = h_2(ReservationStringIds.specialRequestsTitle)

    val checkInLabel: h_2 = h_2(ReservationStringIds.checkInLabel)

    val checkOutLabel: h_2 = h_2(ReservationStringIds.checkOutLabel)

    val nightsLabel: h_2 = h_2(ReservationStringIds.nightsLabel)

    val adultsLabel: h_2 = h_2(ReservationStringIds.adultsLabel)

    val childrenLabel: h_2 = h_2(ReservationStringIds.childrenLabel)

    val roomTypeLabel: h_2 = h_2(ReservationStringIds.roomTypeLabel)

    val rateLabel: h_2 = h_2(ReservationStringIds.rateLabel)

    val totalLabel: h_2 = h_2(ReservationStringIds.totalLabel)

    val taxesLabel: h_2 = h_2(ReservationStringIds.taxesLabel)

    val feesLabel: h_2 = h_2(ReservationStringIds.feesLabel)

    val depositLabel: h_2 = h_2(ReservationStringIds.depositLabel)

    val cancellationPolicyLabel: h_2 = h_2(ReservationStringIds.cancellationPolicyLabel)

    val firstNameLabel: h_2 = h_2(ReservationStringIds.firstNameLabel)

    val lastNameLabel: h_2 = h_2(ReservationStringIds.lastNameLabel)

    val emailLabel: h_2 = h_2(ReservationStringIds.emailLabel)

    val phoneLabel: h_2 = h_2(ReservationStringIds.phoneLabel)

    val cardNumberLabel: h_2 = h_2(ReservationStringIds.cardNumberLabel)

    val expirationLabel: h_2 = h_2(ReservationStringIds.expirationLabel)

    val securityCodeLabel: h_2 = h_2(ReservationStringIds.securityCodeLabel)

    val addCardAction: h_2 = h_2(ReservationStringIds.addCardAction)

    val savedCardsLabel: h_2 = h_2(ReservationStringIds.savedCardsLabel)

    val selectCardAction: h_2 = h_2(ReservationStringIds.selectCardAction)

    val saveAction: h_2 = h_2(ReservationStringIds.saveAction)

    val cancelAction: h_2 = h_2(ReservationStringIds.cancelAction)

    val confirmAction: h_2 = h_2(ReservationStringIds.confirmAction)

    val continueAction: h_2 = h_2(ReservationStringIds.continueAction)

    val doneAction: h_2 = h_2(ReservationStringIds.doneAction)

    /**
     * Private keys can only be reached from inside this object, so one must be made public before
     * a screen can read it.
     */
    private val backAction: h_2 = h_2(ReservationStringIds.backAction)

    private val closeAction: h_2 = h_2(ReservationStringIds.closeAction)

    private val retryAction: h_2 = h_2(ReservationStringIds.retryAction)

    val genericErrorMessage: h_2 = h_2(ReservationStringIds.genericErrorMessage)

    val networkErrorMessage: h_2 = h_2(ReservationStringIds.networkErrorMessage)

    val loadingMessage: h_2 = h_2(ReservationStringIds.loadingMessage)

    val updateSuccessMessage: h_2 = h_2(ReservationStringIds.updateSuccessMessage)

    val noChangesMessage: h_2 = h_2(ReservationStringIds.noChangesMessage)

    val confirmChangesTitle: h_2 = h_2(ReservationStringIds.confirmChangesTitle)

    val discardChangesTitle: h_2 = h_2(ReservationStringIds.discardChangesTitle)

    val discardChangesMessage: h_2 = h_2(ReservationStringIds.discardChangesMessage)

    val keepEditingAction: h_2 = h_2(ReservationStringIds.keepEditingAction)

    val discardAction: h_2 = h_2(ReservationStringIds.discardAction)

    val addRoomAction: h_2 = h_2(ReservationStringIds.addRoomAction)

    val removeRoomAction: h_2 = h_2(ReservationStringIds.removeRoomAction)

    val roomNumberLabel: h_2 = h_2(ReservationStringIds.roomNumberLabel)

    val pricePerNightLabel: h_2 = h_2(ReservationStringIds.pricePerNightLabel)

    val priceDifferenceLabel: h_2 = h_2(ReservationStringIds.priceDifferenceLabel)

    val newTotalLabel: h_2 = h_2(ReservationStringIds.newTotalLabel)

    val originalTotalLabel: h_2 = h_2(ReservationStringIds.originalTotalLabel)

    val confirmationNumberLabel: h_2 = h_2(ReservationStringIds.confirmationNumberLabel)

    val hotelNameLabel: h_2 = h_2(ReservationStringIds.hotelNameLabel)

    val guestCountLabel: h_2 = h_2(ReservationStringIds.guestCountLabel)

    val specialRequestsHint: h_2 = h_2(ReservationStringIds.specialRequestsHint)

    val specialRequestsCharacterCount: h_2 = h_2(ReservationStringIds.specialRequestsCharacterCount)

    val unavailableDatesMessage: h_2 = h_2(ReservationStringIds.unavailableDatesMessage)

    val unavailableRoomMessage: h_2 = h_2(ReservationStringIds.unavailableRoomMessage)

    val rateChangedMessage: h_2 = h_2(ReservationStringIds.rateChangedMessage)

    val paymentRequiredMessage: h_2 = h_2(ReservationStringIds.paymentRequiredMessage)

    val cardExpiredMessage: h_2 = h_2(ReservationStringIds.cardExpiredMessage)

    val invalidCardMessage: h_2 = h_2(ReservationStringIds.invalidCardMessage)

    val invalidEmailMessage: h_2 = h_2(ReservationStringIds.invalidEmailMessage)

    val invalidPhoneMessage: h_2 = h_2(ReservationStringIds.invalidPhoneMessage)

    val requiredFieldMessage: h_2 = h_2(ReservationStringIds.requiredFieldMessage)

    private val modifyNotAllowedMessage: h_2 = h_2(ReservationStringIds.modifyNotAllowedMessage)

    private val contactHotelMessage: h_2 = h_2(ReservationStringIds.contactHotelMessage)

    private val callAction: h_2 = h_2(ReservationStringIds.callAction)

    val reviewChangesTitle: h_2 = h_2(ReservationStringIds.reviewChangesTitle)

    val summaryTitle: h_2 = h_2(ReservationStringIds.summaryTitle)
}
