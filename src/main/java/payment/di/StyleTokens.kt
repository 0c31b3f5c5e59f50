/*
 * Gathers string resources for moko-resources: every field wraps one TextStyle member in a
 * StringResource, and all of them are built once, top to bottom, when the object is first touched.
 * Callers reach a resource in one of three ways: an accessor function that returns a private
 * field, a public val, or, for fields with neither, only the list from values(). values() is the
 * ResourceContainer hook that hands the whole set of 150 resources to library code. Because Kotlin
 * initializes object properties in textual order while function bodies run later, accessors may
 * point at fields declared below them.
 */
package payment.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * String resources of this module.
 */
object StyleTokens : ResourceContainer<StringResource> {
    /**
     * Overrides the ResourceContainer member; it is built with no arguments, and this object never
     * reads it itself.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * bodyEmphasis, bodyStrong and displaySmall have no accessor function, so outside this object
     * only values() returns them, at indices 0, 1 and 2.
     */
    private val bodyEmphasis = StringResource(TextStyle.bodyEmphasis)
    private val bodyStrong = StringResource(TextStyle.bodyStrong)
    private val displaySmall = StringResource(TextStyle.displaySmall)
    /**
     * headingLarge, headingMedium and headingSmall share their names with accessor functions
     * below. Kotlin keeps a property and a function of the same name apart, so inside the object a
     * bare name means the field and a call with parentheses means the function.
     */
    private val headingLarge = StringResource(TextStyle.headingLarge)
    private val headingMedium = StringResource(TextStyle.headingMedium)
    private val headingSmall = StringResource(TextStyle.headingSmall)
    private val labelMicro = StringResource(TextStyle.labelMicro)
    private val labelSmall = StringResource(TextStyle.labelSmall)
    private val bodyDefault = StringResource(TextStyle.bodyDefault)
    /**
     * bodyEmphasisSmall, bodyMedium and labelSmallStrong, at indices 9, 10 and 11 of values(),
     * have no accessor.
     */
    private val bodyEmphasisSmall = StringResource(TextStyle.bodyEmphasisSmall)
    private val bodyMedium = StringResource(TextStyle.bodyMedium)
    private val labelSmallStrong = StringResource(TextStyle.labelSmallStrong)
    private val bodySmall = StringResource(TextStyle.bodySmall)
    /**
     * labelMicroStrong, labelSmallEmphasis and captionSmall also appear only in values(), at
     * indices 13, 14 and 15.
     */
    private val labelMicroStrong = StringResource(TextStyle.labelMicroStrong)
    private val labelSmallEmphasis = StringResource(TextStyle.labelSmallEmphasis)
    private val captionSmall = StringResource(TextStyle.captionSmall)
    private val listItemSmallSemiBold = StringResource(TextStyle.listItemSmallSemiBold)
    /**
     * listItemSmallStrong has no accessor, unlike listItemSmallSemiBold just above, so a change to
     * either name must be matched in values(), and for the latter also in its accessor.
     */
    private val listItemSmallStrong = StringResource(TextStyle.listItemSmallStrong)
    /**
     * bodyXSmallStrong closes the first group at index 18 of values(); these 19 resources keep the
     * same order there as here.
     */
    private val bodyXSmallStrong = StringResource(TextStyle.bodyXSmallStrong)

    /**
     * The second group of 16 starts at index 19 of values(), right after the 19 resources above,
     * and keeps this same order there.
     */
    private val largeDisplay = StringResource(TextStyle.largeDisplay)
    /**
     * mediumDisplay and titleSerif, at indices 20 and 22, have no accessor, while the display
     * fields on either side of mediumDisplay do.
     */
    private val mediumDisplay = StringResource(TextStyle.mediumDisplay)
    private val smallDisplay = StringResource(TextStyle.smallDisplay)
    private val titleSerif = StringResource(TextStyle.titleSerif)
    private val headlineMedium = StringResource(TextStyle.headlineMedium)
    private val subheadlineSection = StringResource(TextStyle.subheadlineSection)
    /**
     * subtitleSubhead, index 25, is another field with no accessor, so code outside this object
     * can obtain it only by going through values().
     */
    private val subtitleSubhead = StringResource(TextStyle.subtitleSubhead)
    private val bodyLarge = StringResource(TextStyle.bodyLarge)
    private val bodyXSmall = StringResource(TextStyle.bodyXSmall)
    private val headlineSmall = StringResource(TextStyle.headlineSmall)
    private val bodySmallSemiBold = StringResource(TextStyle.bodySmallSemiBold)
    private val boldBodyText = StringResource(TextStyle.boldBodyText)
    /**
     * captionText, captionUppercase and labelUppercase, at indices 31, 33 and 34, have no
     * accessor; captionSemiBold between them does.
     */
    private val captionText = StringResource(TextStyle.captionText)
    private val captionSemiBold = StringResource(TextStyle.captionSemiBold)
    private val captionUppercase = StringResource(TextStyle.captionUppercase)
    private val labelUppercase = StringResource(TextStyle.labelUppercase)

    /**
     * The seven fields here occupy indices 35 to 41 of values(). The underscore names are kept as
     * they stand on both the field and its accessor, so callers write legacy_body().
     */
    private val legacy_body = StringResource(TextStyle.legacy_body)
    private val legacy_bodySmall = StringResource(TextStyle.legacy_bodySmall)
    private val relevantOffers = StringResource(TextStyle.relevantOffers)
    private val videoEndRatingLink = StringResource(TextStyle.videoEndRatingLink)
    private val earnFlightContainerText = StringResource(TextStyle.earnFlightContainerText)
    private val primaryButtonText = StringResource(TextStyle.primaryButtonText)
    /**
     * secondaryButtonText, index 41, has no accessor, unlike primaryButtonText above it.
     */
    private val secondaryButtonText = StringResource(TextStyle.secondaryButtonText)

    /**
     * These nine fields fill indices 42 to 50 of values(); each has an accessor except
     * allFiltersText.
     */
    private val navigatorTitle = StringResource(TextStyle.navigatorTitle)
    private val navigatorSubtitle = StringResource(TextStyle.navigatorSubtitle)
    private val alertTitle = StringResource(TextStyle.alertTitle)
    private val alertText = StringResource(TextStyle.alertText)
    private val glassTitle = StringResource(TextStyle.glassTitle)
    private val glassSubtitle = StringResource(TextStyle.glassSubtitle)
    private val glassBadge = StringResource(TextStyle.glassBadge)
    private val ctaButtonText = StringResource(TextStyle.ctaButtonText)
    private val allFiltersText = StringResource(TextStyle.allFiltersText)

    /**
     * The last style group, 45 fields, fills indices 51 to 95 of values(). bodyEmphasisText here
     * is a separate field from bodyEmphasis at the top, built from its own TextStyle member.
     */
    private val nativeTabLabel = StringResource(TextStyle.nativeTabLabel)
    private val catalogLinkText = StringResource(TextStyle.catalogLinkText)
    private val searchBarText = StringResource(TextStyle.searchBarText)
    private val modalText = StringResource(TextStyle.modalText)
    private val modalBodySmall = StringResource(TextStyle.modalBodySmall)
    private val bodyEmphasisText = StringResource(TextStyle.bodyEmphasisText)
    private val pinnedNavLabel = StringResource(TextStyle.pinnedNavLabel)
    private val bookingFlowText = StringResource(TextStyle.bookingFlowText)
    private val bookingDescText = StringResource(TextStyle.bookingDescText)
    private val bodyText5 = StringResource(TextStyle.bodyText5)
    private val bodyText6 = StringResource(TextStyle.bodyText6)
    /**
     * statusText and bodyAlt, at indices 62 and 63, have no accessor.
     */
    private val statusText = StringResource(TextStyle.statusText)
    private val bodyAlt = StringResource(TextStyle.bodyAlt)
    private val labelText = StringResource(TextStyle.labelText)
    private val captionStrong = StringResource(TextStyle.captionStrong)
    private val finePrintText = StringResource(TextStyle.finePrintText)
    private val badgeText = StringResource(TextStyle.badgeText)
    /**
     * metaText, metaBold, priceText and priceTextAlt, at indices 68 to 71, have no accessor and
     * are returned only by values().
     */
    private val metaText = StringResource(TextStyle.metaText)
    private val metaBold = StringResource(TextStyle.metaBold)
    private val priceText = StringResource(TextStyle.priceText)
    private val priceTextAlt = StringResource(TextStyle.priceTextAlt)
    private val discoverText = StringResource(TextStyle.discoverText)
    private val discoverBadge = StringResource(TextStyle.discoverBadge)
    private val discoverIcon = StringResource(TextStyle.discoverIcon)
    private val discoverHeader = StringResource(TextStyle.discoverHeader)
    private val discoverDescription = StringResource(TextStyle.discoverDescription)
    /**
     * paymentHeading, index 77, is the one payment-named field in this group without an accessor;
     * paymentBody through paymentViewAll each have one.
     */
    private val paymentHeading = StringResource(TextStyle.paymentHeading)
    private val paymentBody = StringResource(TextStyle.paymentBody)
    private val paymentDescription = StringResource(TextStyle.paymentDescription)
    private val paymentDescLarge = StringResource(TextStyle.paymentDescLarge)
    private val paymentSubtitle = StringResource(TextStyle.paymentSubtitle)
    private val paymentViewAll = StringResource(TextStyle.paymentViewAll)
    /**
     * The seven search fields sit at indices 83 to 89 of values(), in this order.
     */
    private val searchTitle = StringResource(TextStyle.searchTitle)
    private val searchSubtitle = StringResource(TextStyle.searchSubtitle)
    private val searchCaption = StringResource(TextStyle.searchCaption)
    private val searchCaptionLight = StringResource(TextStyle.searchCaptionLight)
    private val searchSectionHeader = StringResource(TextStyle.searchSectionHeader)
    private val searchBodyDefault = StringResource(TextStyle.searchBodyDefault)
    private val searchButton = StringResource(TextStyle.searchButton)
    private val errorOverlayTitle = StringResource(TextStyle.errorOverlayTitle)
    private val heroTitle = StringResource(TextStyle.heroTitle)
    private val visaTrustLabel = StringResource(TextStyle.visaTrustLabel)
    private val dealsSectionTitle = StringResource(TextStyle.dealsSectionTitle)
    private val itemMetadata = StringResource(TextStyle.itemMetadata)
    /**
     * accessibilityLabel, index 95, ends the style-named fields; the payment texts below begin at
     * index 96.
     */
    private val accessibilityLabel = StringResource(TextStyle.accessibilityLabel)

    /**
     * Each accessor returns the stored instance, so repeated calls and the list from values() all
     * hand out the same StringResource object, and identity comparisons between them hold.
     */
    fun headingLarge(): StringResource = headingLarge
    fun headingMedium(): StringResource = headingMedium
    fun headingSmall(): StringResource = headingSmall
    fun labelMicro(): StringResource = labelMicro
    fun labelSmall(): StringResource = labelSmall
    fun bodyDefault(): StringResource = bodyDefault
    fun bodySmall(): StringResource = bodySmall
    fun listItemSmallSemiBold(): StringResource = listItemSmallSemiBold
    fun bodyXSmallStrong(): StringResource = bodyXSmallStrong

    /**
     * Not every field has an accessor: of the 96 style-named fields, 71 have one and 25 are
     * private with no function, which is why values() is the only way to list them all.
     */
    fun largeDisplay(): StringResource = largeDisplay
    fun smallDisplay(): StringResource = smallDisplay
    fun headlineMedium(): StringResource = headlineMedium
    fun subheadlineSection(): StringResource = subheadlineSection
    fun bodyLarge(): StringResource = bodyLarge
    fun bodySmallSemiBold(): StringResource = bodySmallSemiBold
    fun headlineSmall(): StringResource = headlineSmall
    fun bodyXSmall(): StringResource = bodyXSmall
    fun boldBodyText(): StringResource = boldBodyText
    /**
     * The accessor order differs slightly from the field order, since headlineSmall and
     * bodySmallSemiBold swap places. Only values() defines an order that callers can observe.
     */
    fun captionSemiBold(): StringResource = captionSemiBold

    /**
     * These six accessors keep the underscore names of their fields; a change to one name must
     * touch the field, the function and the values() entry together.
     */
    fun legacy_body(): StringResource = legacy_body
    fun legacy_bodySmall(): StringResource = legacy_bodySmall
    fun relevantOffers(): StringResource = relevantOffers
    fun videoEndRatingLink(): StringResource = videoEndRatingLink
    fun earnFlightContainerText(): StringResource = earnFlightContainerText
    fun primaryButtonText(): StringResource = primaryButtonText

    /**
     * All eight accessors here map one to one onto fields of the same name at indices 42 to 49.
     */
    fun navigatorTitle(): StringResource = navigatorTitle
    fun navigatorSubtitle(): StringResource = navigatorSubtitle
    fun alertTitle(): StringResource = alertTitle
    fun alertText(): StringResource = alertText
    fun glassTitle(): StringResource = glassTitle
    fun glassSubtitle(): StringResource = glassSubtitle
    fun glassBadge(): StringResource = glassBadge
    fun ctaButtonText(): StringResource = ctaButtonText

    /**
     * The accessors from here down to accessibilityLabel() return fields of the last style group;
     * 38 of its 45 fields have one.
     */
    fun nativeTabLabel(): StringResource = nativeTabLabel
    fun catalogLinkText(): StringResource = catalogLinkText
    fun searchBarText(): StringResource = searchBarText
    fun modalText(): StringResource = modalText
    fun modalBodySmall(): StringResource = modalBodySmall
    fun bodyEmphasisText(): StringResource = bodyEmphasisText
    fun pinnedNavLabel(): StringResource = pinnedNavLabel
    fun bookingFlowText(): StringResource = bookingFlowText
    fun bookingDescText(): StringResource = bookingDescText
    fun bodyText5(): StringResource = bodyText5
    fun bodyText6(): StringResource = bodyText6
    fun labelText(): StringResource = labelText
    fun captionStrong(): StringResource = captionStrong
    fun finePrintText(): StringResource = finePrintText
    fun badgeText(): StringResource = badgeText
    fun discoverText(): StringResource = discoverText
    fun discoverBadge(): StringResource = discoverBadge
    fun discoverIcon(): StringResource = discoverIcon
    fun discoverHeader(): StringResource = discoverHeader
    fun discoverDescription(): StringResource = discoverDescription
    fun paymentBody(): StringResource = paymentBody
    fun paymentDescription(): StringResource = paymentDescription
    fun paymentDescLarge(): StringResource = paymentDescLarge
    fun paymentSubtitle(): StringResource = paymentSubtitle
    fun paymentViewAll(): StringResource = paymentViewAll
    fun searchTitle(): StringResource = searchTitle
    fun searchSubtitle(): StringResource = searchSubtitle
    fun searchCaption(): StringResource = searchCaption
    fun searchCaptionLight(): StringResource = searchCaptionLight
    fun searchSectionHeader(): StringResource = searchSectionHeader
    fun searchBodyDefault(): StringResource = searchBodyDefault
    fun searchButton(): StringResource = searchButton
    fun errorOverlayTitle(): StringResource = errorOverlayTitle
    fun heroTitle(): StringResource = heroTitle
    fun visaTrustLabel(): StringResource = visaTrustLabel
    fun dealsSectionTitle(): StringResource = dealsSectionTitle
    fun itemMetadata(): StringResource = itemMetadata
    fun accessibilityLabel(): StringResource = accessibilityLabel

    /**
     * The texts the payment screens read, by the names they read them under.
     */
    fun addCardLoading(): StringResource = addCardLoadingResource
    /**
     * From here the accessors read fields declared further down, in the ...Resource block. That
     * works because a function body runs only when called, after the whole object is initialized.
     * A property initializer placed above that block that called one of these functions would
     * instead read a field not yet set and get null, despite the non-null type.
     */
    fun alternateDestructiveButtonLabel(): StringResource = alternateDestructiveButtonLabelResource
    fun alternateTertiaryButtonLabel(): StringResource = alternateTertiaryButtonLabelResource
    fun badgeLabel(): StringResource = badgeLabelResource
    /**
     * cancelTitle is a public val, not a function, so callers read it as a property without
     * parentheses. Turning it into a function, or any function here into a val, changes every call
     * site. It sits at index 100 of values().
     */
    val cancelTitle: StringResource = StringResource(TextStyle.cancelTitle)
    /**
     * Functions and public vals are interleaved here in alphabetical order by name, and values()
     * lists the payment resources in that same order.
     */
    fun cardDescriptionWithNumber(): StringResource = cardDescriptionWithNumberResource
    fun cardDescriptionWithoutNumber(): StringResource = cardDescriptionWithoutNumberResource
    fun cardFormError(): StringResource = cardFormErrorResource
    fun cardHeadingText(): StringResource = cardHeadingTextResource
    fun cardLabelWithNumber(): StringResource = cardLabelWithNumberResource
    fun cardLabelWithoutNumber(): StringResource = cardLabelWithoutNumberResource
    fun cardNumberDescription(): StringResource = cardNumberDescriptionResource
    fun cardRemovedMessage(): StringResource = cardRemovedMessageResource
    fun cardSavedMessage(): StringResource = cardSavedMessageResource
    fun choiceTagLabel(): StringResource = choiceTagLabelResource
    fun contentLabel(): StringResource = contentLabelResource
    fun defaultCardConfirmLabel(): StringResource = defaultCardConfirmLabelResource
    fun defaultCardDismissLabel(): StringResource = defaultCardDismissLabelResource
    fun defaultCardMessage(): StringResource = defaultCardMessageResource
    fun defaultCardTag(): StringResource = defaultCardTagResource
    fun defaultCardTitle(): StringResource = defaultCardTitleResource
    fun defaultLabel(): StringResource = defaultLabelResource
    /**
     * deleteCardButtonText, deleteDefaultCardMessage and deleteDefaultCardTitle are public vals
     * built inline, so unlike the function-backed texts they have no separate ...Resource field.
     * They hold indices 118, 119 and 120.
     */
    val deleteCardButtonText: StringResource = StringResource(TextStyle.deleteCardButtonText)
    val deleteDefaultCardMessage: StringResource = StringResource(TextStyle.deleteDefaultCardMessage)
    val deleteDefaultCardTitle: StringResource = StringResource(TextStyle.deleteDefaultCardTitle)
    fun deletePaymentMethod(): StringResource = deletePaymentMethodResource
    fun destructiveButtonLabel(): StringResource = destructiveButtonLabelResource
    /**
     * directPayDialogText and directPayDialogTitle are vals at indices 123 and 124; they are built
     * during initialization at this position, before the ...Resource fields below.
     */
    val directPayDialogText: StringResource = StringResource(TextStyle.directPayDialogText)
    val directPayDialogTitle: StringResource = StringResource(TextStyle.directPayDialogTitle)
    fun done(): StringResource = doneResource
    /**
     * The four expiry accessors return distinct resources at indices 126 to 129. The fallback pair
     * and the regular pair are separate entries, and nothing in this object chooses between them.
     */
    fun expiryFallbackDescription(): StringResource = expiryFallbackDescriptionResource
    fun expiryFallbackText(): StringResource = expiryFallbackTextResource
    fun expiryText(): StringResource = expiryTextResource
    fun expiryTextDescription(): StringResource = expiryTextDescriptionResource
    fun firstFieldLabel(): StringResource = firstFieldLabelResource
    /**
     * guestPaymentCardLabel, index 131, is a val like cancelTitle, so callers read it without
     * parentheses.
     */
    val guestPaymentCardLabel: StringResource = StringResource(TextStyle.guestPaymentCardLabel)
    fun listSectionTitle(): StringResource = listSectionTitleResource
    fun makePreferredPaymentMethod(): StringResource = makePreferredPaymentMethodResource
    fun makePreferredSwitchLabel(): StringResource = makePreferredSwitchLabelResource
    fun otherCardPrimaryButtonLabel(): StringResource = otherCardPrimaryButtonLabelResource
    fun otherPaymentCard(): StringResource = otherPaymentCardResource
    /**
     * These two vals keep their snake_case names exactly as they stand. They sit at indices 137
     * and 138, where alphabetical order places them after otherPaymentCard.
     */
    val payment_card_form_direct_pay_body: StringResource = StringResource(TextStyle.payment_card_form_direct_pay_body)
    val payment_card_form_use_different_billing_address_subtitle: StringResource = StringResource(TextStyle.payment_card_form_use_different_billing_address_subtitle)
    fun removeCardCancelLabel(): StringResource = removeCardCancelLabelResource
    fun removeCardConfirmLabel(): StringResource = removeCardConfirmLabelResource
    fun savedCardPrimaryButtonLabel(): StringResource = savedCardPrimaryButtonLabelResource
    fun secondFieldLabel(): StringResource = secondFieldLabelResource
    /**
     * securityCodeLabel, selectNewCardHeader and selectNewCardLabel are the last public vals, at
     * indices 143 to 145.
     */
    val securityCodeLabel: StringResource = StringResource(TextStyle.securityCodeLabel)
    val selectNewCardHeader: StringResource = StringResource(TextStyle.selectNewCardHeader)
    val selectNewCardLabel: StringResource = StringResource(TextStyle.selectNewCardLabel)
    fun switchLabel(): StringResource = switchLabelResource
    fun tertiaryButtonLabel(): StringResource = tertiaryButtonLabelResource
    fun thirdFieldLabel(): StringResource = thirdFieldLabelResource
    /**
     * updateCardLoading() is the last accessor; its field is at index 149, the final entry of
     * values().
     */
    fun updateCardLoading(): StringResource = updateCardLoadingResource

    /**
     * These 42 private fields back the accessor functions above. Declaring them after those
     * functions works for any call made once the object exists. During initialization they are
     * still set in this order, after the public vals declared above them.
     */
    private val addCardLoadingResource = StringResource(TextStyle.addCardLoading)
    private val alternateDestructiveButtonLabelResource = StringResource(TextStyle.alternateDestructiveButtonLabel)
    private val alternateTertiaryButtonLabelResource = StringResource(TextStyle.alternateTertiaryButtonLabel)
    private val badgeLabelResource = StringResource(TextStyle.badgeLabel)
    private val cardDescriptionWithNumberResource = StringResource(TextStyle.cardDescriptionWithNumber)
    private val cardDescriptionWithoutNumberResource = StringResource(TextStyle.cardDescriptionWithoutNumber)
    private val cardFormErrorResource = StringResource(TextStyle.cardFormError)
    private val cardHeadingTextResource = StringResource(TextStyle.cardHeadingText)
    private val cardLabelWithNumberResource = StringResource(TextStyle.cardLabelWithNumber)
    private val cardLabelWithoutNumberResource = StringResource(TextStyle.cardLabelWithoutNumber)
    private val cardNumberDescriptionResource = StringResource(TextStyle.cardNumberDescription)
    private val cardRemovedMessageResource = StringResource(TextStyle.cardRemovedMessage)
    private val cardSavedMessageResource = StringResource(TextStyle.cardSavedMessage)
    private val choiceTagLabelResource = StringResource(TextStyle.choiceTagLabel)
    private val contentLabelResource = StringResource(TextStyle.contentLabel)
    private val defaultCardConfirmLabelResource = StringResource(TextStyle.defaultCardConfirmLabel)
    private val defaultCardDismissLabelResource = StringResource(TextStyle.defaultCardDismissLabel)
    private val defaultCardMessageResource = StringResource(TextStyle.defaultCardMessage)
    private val defaultCardTagResource = StringResource(TextStyle.defaultCardTag)
    private val defaultCardTitleResource = StringResource(TextStyle.defaultCardTitle)
    /**
     * Each ...Resource field has exactly one accessor that returns it and one values() entry; for
     * example, defaultLabelResource is returned by defaultLabel() and sits at index 117.
     */
    private val defaultLabelResource = StringResource(TextStyle.defaultLabel)
    private val deletePaymentMethodResource = StringResource(TextStyle.deletePaymentMethod)
    private val destructiveButtonLabelResource = StringResource(TextStyle.destructiveButtonLabel)
    private val doneResource = StringResource(TextStyle.done)
    private val expiryFallbackDescriptionResource = StringResource(TextStyle.expiryFallbackDescription)
    private val expiryFallbackTextResource = StringResource(TextStyle.expiryFallbackText)
    private val expiryTextResource = StringResource(TextStyle.expiryText)
    private val expiryTextDescriptionResource = StringResource(TextStyle.expiryTextDescription)
    private val firstFieldLabelResource = StringResource(TextStyle.firstFieldLabel)
    private val listSectionTitleResource = StringResource(TextStyle.listSectionTitle)
    private val makePreferredPaymentMethodResource = StringResource(TextStyle.makePreferredPaymentMethod)
    private val makePreferredSwitchLabelResource = StringResource(TextStyle.makePreferredSwitchLabel)
    private val otherCardPrimaryButtonLabelResource = StringResource(TextStyle.otherCardPrimaryButtonLabel)
    private val otherPaymentCardResource = StringResource(TextStyle.otherPaymentCard)
    private val removeCardCancelLabelResource = StringResource(TextStyle.removeCardCancelLabel)
    private val removeCardConfirmLabelResource = StringResource(TextStyle.removeCardConfirmLabel)
    private val savedCardPrimaryButtonLabelResource = StringResource(TextStyle.savedCardPrimaryButtonLabel)
    private val secondFieldLabelResource = StringResource(TextStyle.secondFieldLabel)
    private val switchLabelResource = StringResource(TextStyle.switchLabel)
    private val tertiaryButtonLabelResource = StringResource(TextStyle.tertiaryButtonLabel)
    private val thirdFieldLabelResource = StringResource(TextStyle.thirdFieldLabel)
    /**
     * updateCardLoadingResource is the last property declared in this object, so every resource is
     * set before any call to values() can run.
     */
    private val updateCardLoadingResource = StringResource(TextStyle.updateCardLoading)

    /**
     * Builds a new list on each call, with 150 entries and each declared resource exactly once.
     * Indices 0 to 95 follow the field order of the style groups, and 96 to 149 hold the payment
     * texts in alphabetical order, with vals and ...Resource fields merged. A field added to the
     * object but not to this list still works through its accessor, but ResourceContainer callers
     * will not see it.
     */
    override fun values(): List<StringResource> = listOf(
        bodyEmphasis,
        bodyStrong,
        displaySmall,
        headingLarge,
        headingMedium,
        headingSmall,
        labelMicro,
        labelSmall,
        bodyDefault,
        bodyEmphasisSmall,
        bodyMedium,
        labelSmallStrong,
        bodySmall,
        labelMicroStrong,
        labelSmallEmphasis,
        captionSmall,
        listItemSmallSemiBold,
        listItemSmallStrong,
        bodyXSmallStrong,
        largeDisplay,
        mediumDisplay,
        smallDisplay,
        titleSerif,
        headlineMedium,
        subheadlineSection,
        subtitleSubhead,
        bodyLarge,
        bodyXSmall,
        headlineSmall,
        bodySmallSemiBold,
        boldBodyText,
        captionText,
        captionSemiBold,
        captionUppercase,
        labelUppercase,
        legacy_body,
        legacy_bodySmall,
        relevantOffers,
        videoEndRatingLink,
        earnFlightContainerText,
        primaryButtonText,
        secondaryButtonText,
        navigatorTitle,
        navigatorSubtitle,
        alertTitle,
        alertText,
        glassTitle,
        glassSubtitle,
        glassBadge,
        ctaButtonText,
        allFiltersText,
        nativeTabLabel,
        catalogLinkText,
        searchBarText,
        modalText,
        modalBodySmall,
        bodyEmphasisText,
        pinnedNavLabel,
        bookingFlowText,
        bookingDescText,
        bodyText5,
        bodyText6,
        statusText,
        bodyAlt,
        labelText,
        captionStrong,
        finePrintText,
        badgeText,
        metaText,
        metaBold,
        priceText,
        priceTextAlt,
        discoverText,
        discoverBadge,
        discoverIcon,
        discoverHeader,
        discoverDescription,
        paymentHeading,
        paymentBody,
        paymentDescription,
        paymentDescLarge,
        paymentSubtitle,
        paymentViewAll,
        searchTitle,
        searchSubtitle,
        searchCaption,
        searchCaptionLight,
        searchSectionHeader,
        searchBodyDefault,
        searchButton,
        errorOverlayTitle,
        heroTitle,
        visaTrustLabel,
        dealsSectionTitle,
        itemMetadata,
        accessibilityLabel,
        addCardLoadingResource,
        alternateDestructiveButtonLabelResource,
        alternateTertiaryButtonLabelResource,
        badgeLabelResource,
        cancelTitle,
        cardDescriptionWithNumberResource,
        cardDescriptionWithoutNumberResource,
        cardFormErrorResource,
        cardHeadingTextResource,
        cardLabelWithNumberResource,
        cardLabelWithoutNumberResource,
        cardNumberDescriptionResource,
        cardRemovedMessageResource,
        cardSavedMessageResource,
        choiceTagLabelResource,
        contentLabelResource,
        defaultCardConfirmLabelResource,
        defaultCardDismissLabelResource,
        defaultCardMessageResource,
        defaultCardTagResource,
        defaultCardTitleResource,
        defaultLabelResource,
        deleteCardButtonText,
        deleteDefaultCardMessage,
        deleteDefaultCardTitle,
        deletePaymentMethodResource,
        destructiveButtonLabelResource,
        directPayDialogText,
        directPayDialogTitle,
        doneResource,
        expiryFallbackDescriptionResource,
        expiryFallbackTextResource,
        expiryTextResource,
        expiryTextDescriptionResource,
        firstFieldLabelResource,
        guestPaymentCardLabel,
        listSectionTitleResource,
        makePreferredPaymentMethodResource,
        makePreferredSwitchLabelResource,
        otherCardPrimaryButtonLabelResource,
        otherPaymentCardResource,
        payment_card_form_direct_pay_body,
        payment_card_form_use_different_billing_address_subtitle,
        removeCardCancelLabelResource,
        removeCardConfirmLabelResource,
        savedCardPrimaryButtonLabelResource,
        secondFieldLabelResource,
        securityCodeLabel,
        selectNewCardHeader,
        selectNewCardLabel,
        switchLabelResource,
        tertiaryButtonLabelResource,
        thirdFieldLabelResource,
        updateCardLoadingResource,
    )
}
