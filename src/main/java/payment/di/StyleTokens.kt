package payment.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * String resources of this module.
 */
object StyleTokens : ResourceContainer<StringResource> {
    /**
     * Required by ResourceContainer and built with default arguments.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each field wraps the TextStyle member of the same name. All fields are created eagerly, in
     * declaration order, the first time StyleTokens is touched, so TextStyle must be usable by
     * then. Because the fields are private, code outside this object can read only those that have
     * an accessor below.
     */
    private val bodyEmphasis = StringResource(TextStyle.bodyEmphasis)
    private val bodyStrong = StringResource(TextStyle.bodyStrong)
    private val displaySmall = StringResource(TextStyle.displaySmall)
    private val headingLarge = StringResource(TextStyle.headingLarge)
    private val headingMedium = StringResource(TextStyle.headingMedium)
    private val headingSmall = StringResource(TextStyle.headingSmall)
    private val labelMicro = StringResource(TextStyle.labelMicro)
    private val labelSmall = StringResource(TextStyle.labelSmall)
    private val bodyDefault = StringResource(TextStyle.bodyDefault)
    private val bodyEmphasisSmall = StringResource(TextStyle.bodyEmphasisSmall)
    private val bodyMedium = StringResource(TextStyle.bodyMedium)
    private val labelSmallStrong = StringResource(TextStyle.labelSmallStrong)
    private val bodySmall = StringResource(TextStyle.bodySmall)
    private val labelMicroStrong = StringResource(TextStyle.labelMicroStrong)
    private val labelSmallEmphasis = StringResource(TextStyle.labelSmallEmphasis)
    private val captionSmall = StringResource(TextStyle.captionSmall)
    private val listItemSmallSemiBold = StringResource(TextStyle.listItemSmallSemiBold)
    private val listItemSmallStrong = StringResource(TextStyle.listItemSmallStrong)
    private val bodyXSmallStrong = StringResource(TextStyle.bodyXSmallStrong)

    /**
     * Each field name matches its TextStyle member. Renaming one side without the other breaks the
     * link the naming keeps.
     */
    private val largeDisplay = StringResource(TextStyle.largeDisplay)
    private val mediumDisplay = StringResource(TextStyle.mediumDisplay)
    private val smallDisplay = StringResource(TextStyle.smallDisplay)
    private val titleSerif = StringResource(TextStyle.titleSerif)
    private val headlineMedium = StringResource(TextStyle.headlineMedium)
    private val subheadlineSection = StringResource(TextStyle.subheadlineSection)
    private val subtitleSubhead = StringResource(TextStyle.subtitleSubhead)
    private val bodyLarge = StringResource(TextStyle.bodyLarge)
    private val bodyXSmall = StringResource(TextStyle.bodyXSmall)
    private val headlineSmall = StringResource(TextStyle.headlineSmall)
    private val bodySmallSemiBold = StringResource(TextStyle.bodySmallSemiBold)
    private val boldBodyText = StringResource(TextStyle.boldBodyText)
    private val captionText = StringResource(TextStyle.captionText)
    private val captionSemiBold = StringResource(TextStyle.captionSemiBold)
    private val captionUppercase = StringResource(TextStyle.captionUppercase)
    private val labelUppercase = StringResource(TextStyle.labelUppercase)

    /**
     * The legacy_ prefix and its underscore carry through to the accessor. Callers must use that
     * exact spelling.
     */
    private val legacy_body = StringResource(TextStyle.legacy_body)
    private val legacy_bodySmall = StringResource(TextStyle.legacy_bodySmall)
    private val relevantOffers = StringResource(TextStyle.relevantOffers)
    private val videoEndRatingLink = StringResource(TextStyle.videoEndRatingLink)
    private val earnFlightContainerText = StringResource(TextStyle.earnFlightContainerText)
    private val primaryButtonText = StringResource(TextStyle.primaryButtonText)
    private val secondaryButtonText = StringResource(TextStyle.secondaryButtonText)

    /**
     * Declaration order here affects only the order in which fields are created, not how they are
     * looked up.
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
     * Adding a style takes two steps: a private field wrapping the TextStyle member, and an
     * accessor with the same name. Without the accessor, the field cannot be read from outside
     * this object.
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
    private val statusText = StringResource(TextStyle.statusText)
    private val bodyAlt = StringResource(TextStyle.bodyAlt)
    private val labelText = StringResource(TextStyle.labelText)
    private val captionStrong = StringResource(TextStyle.captionStrong)
    private val finePrintText = StringResource(TextStyle.finePrintText)
    private val badgeText = StringResource(TextStyle.badgeText)
    private val metaText = StringResource(TextStyle.metaText)
    private val metaBold = StringResource(TextStyle.metaBold)
    private val priceText = StringResource(TextStyle.priceText)
    private val priceTextAlt = StringResource(TextStyle.priceTextAlt)
    private val discoverText = StringResource(TextStyle.discoverText)
    private val discoverBadge = StringResource(TextStyle.discoverBadge)
    private val discoverIcon = StringResource(TextStyle.discoverIcon)
    private val discoverHeader = StringResource(TextStyle.discoverHeader)
    private val discoverDescription = StringResource(TextStyle.discoverDescription)
    private val paymentHeading = StringResource(TextStyle.paymentHeading)
    private val paymentBody = StringResource(TextStyle.paymentBody)
    private val paymentDescription = StringResource(TextStyle.paymentDescription)
    private val paymentDescLarge = StringResource(TextStyle.paymentDescLarge)
    private val paymentSubtitle = StringResource(TextStyle.paymentSubtitle)
    private val paymentViewAll = StringResource(TextStyle.paymentViewAll)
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
    private val accessibilityLabel = StringResource(TextStyle.accessibilityLabel)

    /**
     * Each accessor returns the stored instance, so repeated calls give back the same object
     * rather than a new StringResource. They do no lookup of their own and cannot fail once the
     * object has been initialized.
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
     * Accessors are grouped the same way as the fields. An accessor's name always matches the
     * field it returns.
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
    fun captionSemiBold(): StringResource = captionSemiBold

    /**
     * These accessors return the fields declared in the same group above, unchanged.
     */
    fun legacy_body(): StringResource = legacy_body
    fun legacy_bodySmall(): StringResource = legacy_bodySmall
    fun relevantOffers(): StringResource = relevantOffers
    fun videoEndRatingLink(): StringResource = videoEndRatingLink
    fun earnFlightContainerText(): StringResource = earnFlightContainerText
    fun primaryButtonText(): StringResource = primaryButtonText

    /**
     * Reading any one of these forces creation of every field in this object, not just the one
     * returned.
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
     * An accessor returning a different field than its name says would go unnoticed by the
     * compiler, since every field has the same type. Keep names paired when editing.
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
    /**
     * Payment, search and screen-specific accessors follow the same rule: one field, one
     * same-named function, no arguments.
     */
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
}
