package chi.mobile.feature.rewards.offer

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Each property wraps the IntentFactory constant of the same name. Changing a value there changes
 * the key here; renaming a property here leaves its wrapped value as it was.
 */
object RewardOfferKeys : e_2<h_2> {

    /**
     * Built once, when this object is first accessed, before the keys below.
     */
    private val keyFactory: g_2 = g_2()
    /**
     * Initializers run in declaration order on first access, so IntentFactory must be usable by
     * then; an exception there fails the whole object.
     */
    val loadingKey: h_2 = h_2(IntentFactory.loadingKey)

    val imageKey: h_2 = h_2(IntentFactory.imageKey)

    val statusKey: h_2 = h_2(IntentFactory.statusKey)

    val priceKey: h_2 = h_2(IntentFactory.priceKey)

    val amountKey: h_2 = h_2(IntentFactory.amountKey)

    val nameKey: h_2 = h_2(IntentFactory.nameKey)

    val dateKey: h_2 = h_2(IntentFactory.dateKey)

    val codeKey: h_2 = h_2(IntentFactory.codeKey)

    val labelKey: h_2 = h_2(IntentFactory.labelKey)

    val hintKey: h_2 = h_2(IntentFactory.hintKey)

    val iconKey: h_2 = h_2(IntentFactory.iconKey)

    val countKey: h_2 = h_2(IntentFactory.countKey)

    val buttonKey: h_2 = h_2(IntentFactory.buttonKey)

    val sectionKey: h_2 = h_2(IntentFactory.sectionKey)

    val rowKey: h_2 = h_2(IntentFactory.rowKey)

    val columnKey: h_2 = h_2(IntentFactory.columnKey)

    val errorKey: h_2 = h_2(IntentFactory.errorKey)

    val headerKey: h_2 = h_2(IntentFactory.headerKey)

    val footerKey: h_2 = h_2(IntentFactory.footerKey)

    /**
     * Private keys cannot be reached from outside this object; make one public before referring to
     * it elsewhere.
     */
    private val lowerSortKey: h_2 = h_2(IntentFactory.lowerSortKey)

    val linkKey: h_2 = h_2(IntentFactory.linkKey)

    private val filterAltKey: h_2 = h_2(IntentFactory.filterAltKey)

    private val dataKey: h_2 = h_2(IntentFactory.dataKey)

    private val promoKey: h_2 = h_2(IntentFactory.promoKey)

    private val voucherKey: h_2 = h_2(IntentFactory.voucherKey)

    private val rewardKey: h_2 = h_2(IntentFactory.rewardKey)

    private val pointsKey: h_2 = h_2(IntentFactory.pointsKey)

    private val tierKey: h_2 = h_2(IntentFactory.tierKey)

    private val expiryKey: h_2 = h_2(IntentFactory.expiryKey)

    private val termsKey: h_2 = h_2(IntentFactory.termsKey)

    private val brandKey: h_2 = h_2(IntentFactory.brandKey)

    private val categoryKey: h_2 = h_2(IntentFactory.categoryKey)

    private val ratingKey: h_2 = h_2(IntentFactory.ratingKey)

    private val sortKey: h_2 = h_2(IntentFactory.sortKey)

    private val regionKey: h_2 = h_2(IntentFactory.regionKey)

    private val sourceKey: h_2 = h_2(IntentFactory.sourceKey)

    private val tagKey: h_2 = h_2(IntentFactory.tagKey)

    private val routeKey: h_2 = h_2(IntentFactory.routeKey)

    private val pageKey: h_2 = h_2(IntentFactory.pageKey)

    private val sizeKey: h_2 = h_2(IntentFactory.sizeKey)

    private val colorKey: h_2 = h_2(IntentFactory.colorKey)

    private val groupKey: h_2 = h_2(IntentFactory.groupKey)

    private val durationKey: h_2 = h_2(IntentFactory.durationKey)

    private val scoreKey: h_2 = h_2(IntentFactory.scoreKey)

    private val badgeKey: h_2 = h_2(IntentFactory.badgeKey)

    private val stockKey: h_2 = h_2(IntentFactory.stockKey)

    private val unitKey: h_2 = h_2(IntentFactory.unitKey)

    val titleKey: h_2 = h_2(IntentFactory.titleKey)

    val subtitleKey: h_2 = h_2(IntentFactory.subtitleKey)

    val bodyKey: h_2 = h_2(IntentFactory.bodyKey)

    val descriptionKey: h_2 = h_2(IntentFactory.descriptionKey)

    val filterKey: h_2 = h_2(IntentFactory.filterKey)

}
