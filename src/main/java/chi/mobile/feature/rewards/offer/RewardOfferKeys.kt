/*
 * Gathers the string entries of the rewards offer screens into one moko-resources container: each
 * property wraps the matching member of IntentFactory in a StringResource, and values() returns
 * all of them as one list. Screens read the public properties directly, either as
 * RewardOfferKeys.entry or through instance. The private ones can be reached only through
 * values(). Because this is a Kotlin object, each StringResource is built once, when the object is
 * first accessed, and is shared from then on.
 */
package chi.mobile.feature.rewards.offer

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Implements ResourceContainer<StringResource>, so code that walks the container generically sees
 * exactly the entries returned by values(), not every declared property.
 */
object RewardOfferKeys : ResourceContainer<StringResource> {

    /**
     * Required by ResourceContainer; it is created with no arguments, so the container carries a
     * default ResourcePlatformDetails.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
    /**
     * Properties are declared in the same order that values() lists them. Keep the two in step
     * when adding, removing or reordering entries, because a property left out of values() is
     * invisible to any generic enumeration.
     */
    val loadingKey: StringResource = StringResource(IntentFactory.loadingKey)

    val imageKey: StringResource = StringResource(IntentFactory.imageKey)

    val statusKey: StringResource = StringResource(IntentFactory.statusKey)

    val priceKey: StringResource = StringResource(IntentFactory.priceKey)

    val amountKey: StringResource = StringResource(IntentFactory.amountKey)

    val nameKey: StringResource = StringResource(IntentFactory.nameKey)

    val dateKey: StringResource = StringResource(IntentFactory.dateKey)

    val codeKey: StringResource = StringResource(IntentFactory.codeKey)

    val labelKey: StringResource = StringResource(IntentFactory.labelKey)

    val hintKey: StringResource = StringResource(IntentFactory.hintKey)

    val iconKey: StringResource = StringResource(IntentFactory.iconKey)

    val countKey: StringResource = StringResource(IntentFactory.countKey)

    val buttonKey: StringResource = StringResource(IntentFactory.buttonKey)

    val sectionKey: StringResource = StringResource(IntentFactory.sectionKey)

    val rowKey: StringResource = StringResource(IntentFactory.rowKey)

    val columnKey: StringResource = StringResource(IntentFactory.columnKey)

    val errorKey: StringResource = StringResource(IntentFactory.errorKey)

    val headerKey: StringResource = StringResource(IntentFactory.headerKey)

    val footerKey: StringResource = StringResource(IntentFactory.footerKey)

    /**
     * Private, like the other non-public keys below, so no screen can name it, yet values() still
     * returns it. Removing it from that list hides it completely. It is distinct from sortKey
     * further down, and each wraps its own IntentFactory member.
     */
    private val lowerSortKey: StringResource = StringResource(IntentFactory.lowerSortKey)

    val linkKey: StringResource = StringResource(IntentFactory.linkKey)

    /**
     * Separate from filterKey near the end: the two wrap different IntentFactory members, and both
     * appear in values().
     */
    private val filterAltKey: StringResource = StringResource(IntentFactory.filterAltKey)

    private val dataKey: StringResource = StringResource(IntentFactory.dataKey)

    private val promoKey: StringResource = StringResource(IntentFactory.promoKey)

    private val voucherKey: StringResource = StringResource(IntentFactory.voucherKey)

    private val rewardKey: StringResource = StringResource(IntentFactory.rewardKey)

    private val pointsKey: StringResource = StringResource(IntentFactory.pointsKey)

    private val tierKey: StringResource = StringResource(IntentFactory.tierKey)

    private val expiryKey: StringResource = StringResource(IntentFactory.expiryKey)

    private val termsKey: StringResource = StringResource(IntentFactory.termsKey)

    private val brandKey: StringResource = StringResource(IntentFactory.brandKey)

    private val categoryKey: StringResource = StringResource(IntentFactory.categoryKey)

    private val ratingKey: StringResource = StringResource(IntentFactory.ratingKey)

    private val sortKey: StringResource = StringResource(IntentFactory.sortKey)

    private val regionKey: StringResource = StringResource(IntentFactory.regionKey)

    private val sourceKey: StringResource = StringResource(IntentFactory.sourceKey)

    private val tagKey: StringResource = StringResource(IntentFactory.tagKey)

    private val routeKey: StringResource = StringResource(IntentFactory.routeKey)

    private val pageKey: StringResource = StringResource(IntentFactory.pageKey)

    private val sizeKey: StringResource = StringResource(IntentFactory.sizeKey)

    private val colorKey: StringResource = StringResource(IntentFactory.colorKey)

    private val groupKey: StringResource = StringResource(IntentFactory.groupKey)

    private val durationKey: StringResource = StringResource(IntentFactory.durationKey)

    private val scoreKey: StringResource = StringResource(IntentFactory.scoreKey)

    private val badgeKey: StringResource = StringResource(IntentFactory.badgeKey)

    private val stockKey: StringResource = StringResource(IntentFactory.stockKey)

    private val unitKey: StringResource = StringResource(IntentFactory.unitKey)

    /**
     * Entries are public again from here, so screens can read them directly.
     */
    val titleKey: StringResource = StringResource(IntentFactory.titleKey)

    val subtitleKey: StringResource = StringResource(IntentFactory.subtitleKey)

    /**
     * Not the same entry as the capitalised Body declared below, since each wraps its own
     * IntentFactory member. Both therefore appear as separate items in values().
     */
    val bodyKey: StringResource = StringResource(IntentFactory.bodyKey)

    /**
     * Likewise distinct from the capitalised Description further down; the two differ only in the
     * case of their first letter.
     */
    val descriptionKey: StringResource = StringResource(IntentFactory.descriptionKey)

    val filterKey: StringResource = StringResource(IntentFactory.filterKey)


    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val featuredHotelsTitle: StringResource = StringResource(IntentFactory.featuredHotelsTitle)
    val searchFormTitle: StringResource = StringResource(IntentFactory.searchFormTitle)
    val termsAndConditionsTitle: StringResource = StringResource(IntentFactory.termsAndConditionsTitle)


    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val Body: StringResource = StringResource(IntentFactory.Body)
    val Description: StringResource = StringResource(IntentFactory.Description)
    /**
     * The bookingMode entries form two groups. One is an alert with action, text and title
     * entries, and the other is a dialog with cancel, confirm, text and title entries.
     */
    val bookingModeAlertAction: StringResource = StringResource(IntentFactory.bookingModeAlertAction)
    val bookingModeAlertText: StringResource = StringResource(IntentFactory.bookingModeAlertText)
    val bookingModeAlertTitle: StringResource = StringResource(IntentFactory.bookingModeAlertTitle)
    val bookingModeDialogCancel: StringResource = StringResource(IntentFactory.bookingModeDialogCancel)
    val bookingModeDialogConfirm: StringResource = StringResource(IntentFactory.bookingModeDialogConfirm)
    val bookingModeDialogText: StringResource = StringResource(IntentFactory.bookingModeDialogText)
    val bookingModeDialogTitle: StringResource = StringResource(IntentFactory.bookingModeDialogTitle)
    val destinationLabel: StringResource = StringResource(IntentFactory.destinationLabel)
    val hotelLabel: StringResource = StringResource(IntentFactory.hotelLabel)
    val ratePlanLabel: StringResource = StringResource(IntentFactory.ratePlanLabel)
    val rewardsInfo: StringResource = StringResource(IntentFactory.rewardsInfo)
    val searchButtonLabel: StringResource = StringResource(IntentFactory.searchButtonLabel)

    /**
     * Builds a new list on every call, in declaration order, including public and private entries
     * alike. Nothing removes duplicates, so listing a property twice would return it twice. With
     * 52 generic keys, 3 titles and 14 further entries, the list holds 69 items.
     */
    override fun values(): List<StringResource> = listOf(
        loadingKey,
        imageKey,
        statusKey,
        priceKey,
        amountKey,
        nameKey,
        dateKey,
        codeKey,
        labelKey,
        hintKey,
        iconKey,
        countKey,
        buttonKey,
        sectionKey,
        rowKey,
        columnKey,
        errorKey,
        headerKey,
        footerKey,
        lowerSortKey,
        linkKey,
        filterAltKey,
        dataKey,
        promoKey,
        voucherKey,
        rewardKey,
        pointsKey,
        tierKey,
        expiryKey,
        termsKey,
        brandKey,
        categoryKey,
        ratingKey,
        sortKey,
        regionKey,
        sourceKey,
        tagKey,
        routeKey,
        pageKey,
        sizeKey,
        colorKey,
        groupKey,
        durationKey,
        scoreKey,
        badgeKey,
        stockKey,
        unitKey,
        titleKey,
        subtitleKey,
        bodyKey,
        descriptionKey,
        filterKey,
        featuredHotelsTitle,
        searchFormTitle,
        termsAndConditionsTitle,
        Body,
        Description,
        bookingModeAlertAction,
        bookingModeAlertText,
        bookingModeAlertTitle,
        bookingModeDialogCancel,
        bookingModeDialogConfirm,
        bookingModeDialogText,
        bookingModeDialogTitle,
        destinationLabel,
        hotelLabel,
        ratePlanLabel,
        rewardsInfo,
        searchButtonLabel,
    )

    /** The object itself, for callers that write `RewardOfferKeys.instance.<entry>`. */
    val instance: RewardOfferKeys get() = this
}
