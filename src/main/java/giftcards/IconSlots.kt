/*
 * Wraps 89 string keys from BorderStyle as moko-resources StringResource values gathered in one
 * object. The properties are created together when the object is first accessed. values() then
 * lists all of them in declaration order: the 62 numbered slots, then 21 named entries, then 6
 * further named entries. Three slots are private, so they cannot be read by name from outside, yet
 * values() still includes them. Registry returns the object itself, so an entry reads the same
 * through either path.
 */
package giftcards

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Each entry is one StringResource around a BorderStyle member of the same name; the object adds
 * no lookup logic of its own.
 */
object IconSlots : ResourceContainer<StringResource> {
    /**
     * A default ResourcePlatformDetails, built once. The ResourceContainer interface requires it,
     * and nothing here sets it.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Slots run from slot01 to slot62 with no gaps. In values(), slotNN sits at index NN minus
     * one, so slot01 is at 0 and slot62 is at 61.
     */
    val slot01 = StringResource(BorderStyle.slot01)

    val slot02 = StringResource(BorderStyle.slot02)

    val slot03 = StringResource(BorderStyle.slot03)

    val slot04 = StringResource(BorderStyle.slot04)

    val slot05 = StringResource(BorderStyle.slot05)

    /**
     * Private, so code outside the object can reach slot06 only through values(), at index 5.
     */
    private val slot06 = StringResource(BorderStyle.slot06)

    val slot07 = StringResource(BorderStyle.slot07)

    val slot08 = StringResource(BorderStyle.slot08)

    val slot09 = StringResource(BorderStyle.slot09)

    val slot10 = StringResource(BorderStyle.slot10)

    val slot11 = StringResource(BorderStyle.slot11)

    val slot12 = StringResource(BorderStyle.slot12)

    val slot13 = StringResource(BorderStyle.slot13)

    val slot14 = StringResource(BorderStyle.slot14)

    val slot15 = StringResource(BorderStyle.slot15)

    val slot16 = StringResource(BorderStyle.slot16)

    val slot17 = StringResource(BorderStyle.slot17)

    val slot18 = StringResource(BorderStyle.slot18)

    val slot19 = StringResource(BorderStyle.slot19)

    val slot20 = StringResource(BorderStyle.slot20)

    val slot21 = StringResource(BorderStyle.slot21)

    val slot22 = StringResource(BorderStyle.slot22)

    val slot23 = StringResource(BorderStyle.slot23)

    val slot24 = StringResource(BorderStyle.slot24)

    val slot25 = StringResource(BorderStyle.slot25)

    /**
     * Private like slot06; it appears in values() at index 25.
     */
    private val slot26 = StringResource(BorderStyle.slot26)

    val slot27 = StringResource(BorderStyle.slot27)

    val slot28 = StringResource(BorderStyle.slot28)

    val slot29 = StringResource(BorderStyle.slot29)

    val slot30 = StringResource(BorderStyle.slot30)

    val slot31 = StringResource(BorderStyle.slot31)

    val slot32 = StringResource(BorderStyle.slot32)

    val slot33 = StringResource(BorderStyle.slot33)

    val slot34 = StringResource(BorderStyle.slot34)

    val slot35 = StringResource(BorderStyle.slot35)

    val slot36 = StringResource(BorderStyle.slot36)

    val slot37 = StringResource(BorderStyle.slot37)

    val slot38 = StringResource(BorderStyle.slot38)

    val slot39 = StringResource(BorderStyle.slot39)

    val slot40 = StringResource(BorderStyle.slot40)

    val slot41 = StringResource(BorderStyle.slot41)

    val slot42 = StringResource(BorderStyle.slot42)

    val slot43 = StringResource(BorderStyle.slot43)

    val slot44 = StringResource(BorderStyle.slot44)

    val slot45 = StringResource(BorderStyle.slot45)

    /**
     * The third private slot; in values() it sits at index 45, between slot45 at 44 and slot47 at
     * 46.
     */
    private val slot46 = StringResource(BorderStyle.slot46)

    val slot47 = StringResource(BorderStyle.slot47)

    val slot48 = StringResource(BorderStyle.slot48)

    val slot49 = StringResource(BorderStyle.slot49)

    val slot50 = StringResource(BorderStyle.slot50)

    val slot51 = StringResource(BorderStyle.slot51)

    val slot52 = StringResource(BorderStyle.slot52)

    val slot53 = StringResource(BorderStyle.slot53)

    val slot54 = StringResource(BorderStyle.slot54)

    val slot55 = StringResource(BorderStyle.slot55)

    val slot56 = StringResource(BorderStyle.slot56)

    val slot57 = StringResource(BorderStyle.slot57)

    val slot58 = StringResource(BorderStyle.slot58)

    val slot59 = StringResource(BorderStyle.slot59)

    val slot60 = StringResource(BorderStyle.slot60)

    val slot61 = StringResource(BorderStyle.slot61)

    /**
     * Last numbered slot; the named entries below start at index 62 of values().
     */
    val slot62 = StringResource(BorderStyle.slot62)


    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val availablePointsFormat = StringResource(BorderStyle.availablePointsFormat)
    /**
     * Each named entry takes the BorderStyle member of its own name, so renaming one side without
     * the other stops the code from compiling.
     */
    val categoriesHeader = StringResource(BorderStyle.categoriesHeader)
    val digitalMailToLabel = StringResource(BorderStyle.digitalMailToLabel)
    val drawerManageAccountLabel = StringResource(BorderStyle.drawerManageAccountLabel)
    val giftCardCheckoutAwardInfo = StringResource(BorderStyle.giftCardCheckoutAwardInfo)
    val giftCardCheckoutMainScreenPointsAvailable = StringResource(BorderStyle.giftCardCheckoutMainScreenPointsAvailable)
    val giftCardCheckoutTitle = StringResource(BorderStyle.giftCardCheckoutTitle)
    val giftCardElectronicGiftCardUnavailableTitle = StringResource(BorderStyle.giftCardElectronicGiftCardUnavailableTitle)
    val giftCardMissingEmailMessage = StringResource(BorderStyle.giftCardMissingEmailMessage)
    val giftCardMissingEmailTitle = StringResource(BorderStyle.giftCardMissingEmailTitle)
    val giftCardMissingMailingAddressMessage = StringResource(BorderStyle.giftCardMissingMailingAddressMessage)
    val giftCardMissingMailingAddressTitle = StringResource(BorderStyle.giftCardMissingMailingAddressTitle)
    val giftCardPlasticGiftCardUnavailableTitle = StringResource(BorderStyle.giftCardPlasticGiftCardUnavailableTitle)
    val giftCardUnavailableMessage = StringResource(BorderStyle.giftCardUnavailableMessage)
    val giftCardUnavailableTitle = StringResource(BorderStyle.giftCardUnavailableTitle)
    val notEligibleMessage = StringResource(BorderStyle.notEligibleMessage)
    val notEligibleTitle = StringResource(BorderStyle.notEligibleTitle)
    /**
     * In values(), the first named group runs from availablePointsFormat at index 62 to soldOut at
     * index 82, in the order written here.
     */
    val optionPointsFormat = StringResource(BorderStyle.optionPointsFormat)
    val plasticMailToLabel = StringResource(BorderStyle.plasticMailToLabel)
    val pointsAmount = StringResource(BorderStyle.pointsAmount)
    /**
     * Last entry of the first named group, at index 82 of values().
     */
    val soldOut = StringResource(BorderStyle.soldOut)


    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val confirmationTitle = StringResource(BorderStyle.confirmationTitle)
    /**
     * The second named group starts with confirmationTitle at index 83 of values(); merchantBody
     * follows at 84.
     */
    val merchantBody = StringResource(BorderStyle.merchantBody)
    val merchantButton = StringResource(BorderStyle.merchantButton)
    val merchantFooter = StringResource(BorderStyle.merchantFooter)
    val merchantHeader = StringResource(BorderStyle.merchantHeader)
    /**
     * Last property in the object, and last in values(), at index 88 of the 89-entry list.
     */
    val tertiaryButtonLabel = StringResource(BorderStyle.tertiaryButtonLabel)

    /**
     * Builds a new list on every call. A property added to the object shows up here only if it is
     * also added to this list. Inserting an entry anywhere but the end shifts the index of every
     * entry after it, e.g. a new slot before slot26 would move slot26 from 25 to 26.
     */
    override fun values(): List<StringResource> = listOf(
        slot01,
        slot02,
        slot03,
        slot04,
        slot05,
        slot06,
        slot07,
        slot08,
        slot09,
        slot10,
        slot11,
        slot12,
        slot13,
        slot14,
        slot15,
        slot16,
        slot17,
        slot18,
        slot19,
        slot20,
        slot21,
        slot22,
        slot23,
        slot24,
        slot25,
        slot26,
        slot27,
        slot28,
        slot29,
        slot30,
        slot31,
        slot32,
        slot33,
        slot34,
        slot35,
        slot36,
        slot37,
        slot38,
        slot39,
        slot40,
        slot41,
        slot42,
        slot43,
        slot44,
        slot45,
        slot46,
        slot47,
        slot48,
        slot49,
        slot50,
        slot51,
        slot52,
        slot53,
        slot54,
        slot55,
        slot56,
        slot57,
        slot58,
        slot59,
        slot60,
        slot61,
        slot62,
        availablePointsFormat,
        categoriesHeader,
        digitalMailToLabel,
        drawerManageAccountLabel,
        giftCardCheckoutAwardInfo,
        giftCardCheckoutMainScreenPointsAvailable,
        giftCardCheckoutTitle,
        giftCardElectronicGiftCardUnavailableTitle,
        giftCardMissingEmailMessage,
        giftCardMissingEmailTitle,
        giftCardMissingMailingAddressMessage,
        giftCardMissingMailingAddressTitle,
        giftCardPlasticGiftCardUnavailableTitle,
        giftCardUnavailableMessage,
        giftCardUnavailableTitle,
        notEligibleMessage,
        notEligibleTitle,
        optionPointsFormat,
        plasticMailToLabel,
        pointsAmount,
        soldOut,
        confirmationTitle,
        merchantBody,
        merchantButton,
        merchantFooter,
        merchantHeader,
        tertiaryButtonLabel,
    )

    /** The object itself, for callers that write `IconSlots.Registry.<entry>`. */
    val Registry: IconSlots get() = this
}
