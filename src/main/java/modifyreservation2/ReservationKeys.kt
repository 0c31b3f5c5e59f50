/*
 * Groups the reservation-change string keys into one moko-resources container. Each StringResource
 * property wraps the identifier of the same name from ReservationStringIds. These properties are
 * set once, when the object is first accessed. values() returns all of them in declaration order,
 * private ones included, so code that walks the container sees every key. workingMessage() is the
 * one key held by no property: it builds its resource on each call.
 */
package modifyreservation2

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * As a Kotlin object it is created once, on first access, and at that moment its properties are
 * set from top to bottom.
 */
object ReservationKeys : ResourceContainer<StringResource> {
    /**
     * The ResourceContainer interface requires this member. It is made once, with its default
     * constructor, when the object initializes.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * The flow and screen titles start here. Each key is a public val, so callers read it directly
     * without calling anything.
     */
    val modifyReservationTitle: StringResource = StringResource(ReservationStringIds.modifyReservationTitle)

    val editDatesTitle: StringResource = StringResource(ReservationStringIds.editDatesTitle)

    val editGuestInfoTitle: StringResource = StringResource(ReservationStringIds.editGuestInfoTitle)

    val editPaymentTitle: StringResource = StringResource(ReservationStringIds.editPaymentTitle)

    val editRoomTitle: StringResource = StringResource(ReservationStringIds.editRoomTitle)

    val editRoomsTitle: StringResource = StringResource(ReservationStringIds.editRoomsTitle)

    val specialRequestsTitle: StringResource = StringResource(ReservationStringIds.specialRequestsTitle)

    /**
     * Each property name repeats the name of the identifier it wraps. Renaming one side needs the
     * other changed by hand to keep that pairing.
     */
    val checkInLabel: StringResource = StringResource(ReservationStringIds.checkInLabel)

    val checkOutLabel: StringResource = StringResource(ReservationStringIds.checkOutLabel)

    val nightsLabel: StringResource = StringResource(ReservationStringIds.nightsLabel)

    val adultsLabel: StringResource = StringResource(ReservationStringIds.adultsLabel)

    val childrenLabel: StringResource = StringResource(ReservationStringIds.childrenLabel)

    val roomTypeLabel: StringResource = StringResource(ReservationStringIds.roomTypeLabel)

    val rateLabel: StringResource = StringResource(ReservationStringIds.rateLabel)

    /**
     * These wrap only keys. No amounts, currency or formatting are held or computed in this
     * object.
     */
    val totalLabel: StringResource = StringResource(ReservationStringIds.totalLabel)

    val taxesLabel: StringResource = StringResource(ReservationStringIds.taxesLabel)

    val feesLabel: StringResource = StringResource(ReservationStringIds.feesLabel)

    val depositLabel: StringResource = StringResource(ReservationStringIds.depositLabel)

    val cancellationPolicyLabel: StringResource = StringResource(ReservationStringIds.cancellationPolicyLabel)

    /**
     * Like every key here, these resolve to text only when a caller asks moko-resources for the
     * string. Nothing is loaded while the object initializes.
     */
    val firstNameLabel: StringResource = StringResource(ReservationStringIds.firstNameLabel)

    val lastNameLabel: StringResource = StringResource(ReservationStringIds.lastNameLabel)

    val emailLabel: StringResource = StringResource(ReservationStringIds.emailLabel)

    val phoneLabel: StringResource = StringResource(ReservationStringIds.phoneLabel)

    /**
     * Card field labels and the card actions below are plain keys. Nothing in this object
     * validates or formats card data.
     */
    val cardNumberLabel: StringResource = StringResource(ReservationStringIds.cardNumberLabel)

    val expirationLabel: StringResource = StringResource(ReservationStringIds.expirationLabel)

    val securityCodeLabel: StringResource = StringResource(ReservationStringIds.securityCodeLabel)

    val addCardAction: StringResource = StringResource(ReservationStringIds.addCardAction)

    val savedCardsLabel: StringResource = StringResource(ReservationStringIds.savedCardsLabel)

    val selectCardAction: StringResource = StringResource(ReservationStringIds.selectCardAction)

    /**
     * The common actions from here to doneAction are public. The three after them are private.
     */
    val saveAction: StringResource = StringResource(ReservationStringIds.saveAction)

    val cancelAction: StringResource = StringResource(ReservationStringIds.cancelAction)

    val confirmAction: StringResource = StringResource(ReservationStringIds.confirmAction)

    val continueAction: StringResource = StringResource(ReservationStringIds.continueAction)

    val doneAction: StringResource = StringResource(ReservationStringIds.doneAction)

    /**
     * Being private, this cannot be named from outside the object, yet values() still returns it.
     * Any use elsewhere must come through that list.
     */
    private val backAction: StringResource = StringResource(ReservationStringIds.backAction)

    private val closeAction: StringResource = StringResource(ReservationStringIds.closeAction)

    private val retryAction: StringResource = StringResource(ReservationStringIds.retryAction)

    /**
     * Error, progress and result messages follow. Each is fixed at first access and never
     * reassigned, since every property is a val.
     */
    val genericErrorMessage: StringResource = StringResource(ReservationStringIds.genericErrorMessage)

    val networkErrorMessage: StringResource = StringResource(ReservationStringIds.networkErrorMessage)

    val loadingMessage: StringResource = StringResource(ReservationStringIds.loadingMessage)

    val updateSuccessMessage: StringResource = StringResource(ReservationStringIds.updateSuccessMessage)

    val noChangesMessage: StringResource = StringResource(ReservationStringIds.noChangesMessage)

    /**
     * These keys pair into a confirm dialog and a discard dialog, each with its own title, message
     * and actions.
     */
    val confirmChangesTitle: StringResource = StringResource(ReservationStringIds.confirmChangesTitle)

    val discardChangesTitle: StringResource = StringResource(ReservationStringIds.discardChangesTitle)

    val discardChangesMessage: StringResource = StringResource(ReservationStringIds.discardChangesMessage)

    val keepEditingAction: StringResource = StringResource(ReservationStringIds.keepEditingAction)

    val discardAction: StringResource = StringResource(ReservationStringIds.discardAction)

    /**
     * Room editing keys follow. Like the rest, any change to their text is made in the resource
     * files, not here.
     */
    val addRoomAction: StringResource = StringResource(ReservationStringIds.addRoomAction)

    val removeRoomAction: StringResource = StringResource(ReservationStringIds.removeRoomAction)

    val roomNumberLabel: StringResource = StringResource(ReservationStringIds.roomNumberLabel)

    val pricePerNightLabel: StringResource = StringResource(ReservationStringIds.pricePerNightLabel)

    val priceDifferenceLabel: StringResource = StringResource(ReservationStringIds.priceDifferenceLabel)

    val newTotalLabel: StringResource = StringResource(ReservationStringIds.newTotalLabel)

    val originalTotalLabel: StringResource = StringResource(ReservationStringIds.originalTotalLabel)

    val confirmationNumberLabel: StringResource = StringResource(ReservationStringIds.confirmationNumberLabel)

    val hotelNameLabel: StringResource = StringResource(ReservationStringIds.hotelNameLabel)

    val guestCountLabel: StringResource = StringResource(ReservationStringIds.guestCountLabel)

    val specialRequestsHint: StringResource = StringResource(ReservationStringIds.specialRequestsHint)

    val specialRequestsCharacterCount: StringResource = StringResource(ReservationStringIds.specialRequestsCharacterCount)

    /**
     * Validation and availability messages follow. This object only names them, and checks no
     * input itself.
     */
    val unavailableDatesMessage: StringResource = StringResource(ReservationStringIds.unavailableDatesMessage)

    val unavailableRoomMessage: StringResource = StringResource(ReservationStringIds.unavailableRoomMessage)

    val rateChangedMessage: StringResource = StringResource(ReservationStringIds.rateChangedMessage)

    val paymentRequiredMessage: StringResource = StringResource(ReservationStringIds.paymentRequiredMessage)

    val cardExpiredMessage: StringResource = StringResource(ReservationStringIds.cardExpiredMessage)

    val invalidCardMessage: StringResource = StringResource(ReservationStringIds.invalidCardMessage)

    val invalidEmailMessage: StringResource = StringResource(ReservationStringIds.invalidEmailMessage)

    val invalidPhoneMessage: StringResource = StringResource(ReservationStringIds.invalidPhoneMessage)

    val requiredFieldMessage: StringResource = StringResource(ReservationStringIds.requiredFieldMessage)

    /**
     * Another private trio, kept out of the public members but still listed by values().
     */
    private val modifyNotAllowedMessage: StringResource = StringResource(ReservationStringIds.modifyNotAllowedMessage)

    private val contactHotelMessage: StringResource = StringResource(ReservationStringIds.contactHotelMessage)

    private val callAction: StringResource = StringResource(ReservationStringIds.callAction)

    val reviewChangesTitle: StringResource = StringResource(ReservationStringIds.reviewChangesTitle)

    val summaryTitle: StringResource = StringResource(ReservationStringIds.summaryTitle)

    val roomDetailsTitle: StringResource = StringResource(ReservationStringIds.roomDetailsTitle)

    /**
     * Whatever pattern text this and dateTimeFormat carry lives in the resource files. This object
     * only names the keys.
     */
    val roomSummaryFormat: StringResource = StringResource(ReservationStringIds.roomSummaryFormat)

    val occupancyLimit: StringResource = StringResource(ReservationStringIds.occupancyLimit)

    val updatingRoom: StringResource = StringResource(ReservationStringIds.updatingRoom)

    val dateTimeFormat: StringResource = StringResource(ReservationStringIds.dateTimeFormat)

    val occupancy: StringResource = StringResource(ReservationStringIds.occupancy)

    val extraBedOccupancy: StringResource = StringResource(ReservationStringIds.extraBedOccupancy)

    /** The progress text shown while a reservation change is being saved. */
    fun workingMessage(): StringResource = StringResource(ReservationStringIds.workingMessage)

    /**
     * Because this is a function, it runs only after the initializer has set every property, so no
     * entry is ever read before it exists. It builds a new list on each call and ends with a fresh
     * workingMessage() resource. Any key added above must also be added here, or it is left out of
     * the list.
     */
    override fun values(): List<StringResource> = listOf(
        modifyReservationTitle,
        editDatesTitle,
        editGuestInfoTitle,
        editPaymentTitle,
        editRoomTitle,
        editRoomsTitle,
        specialRequestsTitle,
        checkInLabel,
        checkOutLabel,
        nightsLabel,
        adultsLabel,
        childrenLabel,
        roomTypeLabel,
        rateLabel,
        totalLabel,
        taxesLabel,
        feesLabel,
        depositLabel,
        cancellationPolicyLabel,
        firstNameLabel,
        lastNameLabel,
        emailLabel,
        phoneLabel,
        cardNumberLabel,
        expirationLabel,
        securityCodeLabel,
        addCardAction,
        savedCardsLabel,
        selectCardAction,
        saveAction,
        cancelAction,
        confirmAction,
        continueAction,
        doneAction,
        backAction,
        closeAction,
        retryAction,
        genericErrorMessage,
        networkErrorMessage,
        loadingMessage,
        updateSuccessMessage,
        noChangesMessage,
        confirmChangesTitle,
        discardChangesTitle,
        discardChangesMessage,
        keepEditingAction,
        discardAction,
        addRoomAction,
        removeRoomAction,
        roomNumberLabel,
        pricePerNightLabel,
        priceDifferenceLabel,
        newTotalLabel,
        originalTotalLabel,
        confirmationNumberLabel,
        hotelNameLabel,
        guestCountLabel,
        specialRequestsHint,
        specialRequestsCharacterCount,
        unavailableDatesMessage,
        unavailableRoomMessage,
        rateChangedMessage,
        paymentRequiredMessage,
        cardExpiredMessage,
        invalidCardMessage,
        invalidEmailMessage,
        invalidPhoneMessage,
        requiredFieldMessage,
        modifyNotAllowedMessage,
        contactHotelMessage,
        callAction,
        reviewChangesTitle,
        summaryTitle,
        roomDetailsTitle,
        roomSummaryFormat,
        occupancyLimit,
        updatingRoom,
        dateTimeFormat,
        occupancy,
        extraBedOccupancy,
        workingMessage(),
    )
}
