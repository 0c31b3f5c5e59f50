/*
 * Gathers the search results screen's resource entries in one object typed as a TypedResourceKey
 * of FormattedText. Each val wraps one SearchResultsStringIds id in a FormattedText. The vals are
 * built once, in declaration order, when the object is first accessed, and every reader then
 * shares them. Besides color entries, it holds count, rating and distance texts. Callers such as
 * SearchResultsScreenComposables pass these entries to plainStringResource to get display text.
 */
package chi.mobile.feature.search.results

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * As an object it has exactly one instance, and the instance property at the end returns this
 * object.
 */
internal object SearchResultsColors : TypedResourceKey<FormattedText> {
    private val details = SymbolMap()
    val surfaceColor = FormattedText(SearchResultsStringIds.surfaceColor)
    val onSurfaceColor = FormattedText(SearchResultsStringIds.onSurfaceColor)
    val inputColor = FormattedText(SearchResultsStringIds.inputColor)
    val hintColor = FormattedText(SearchResultsStringIds.hintColor)
    val buttonColor = FormattedText(SearchResultsStringIds.buttonColor)
    val borderColor = FormattedText(SearchResultsStringIds.borderColor)
    val highlightColor = FormattedText(SearchResultsStringIds.highlightColor)
    val shadowColor = FormattedText(SearchResultsStringIds.shadowColor)
    val overlayColor = FormattedText(SearchResultsStringIds.overlayColor)
    val iconColor = FormattedText(SearchResultsStringIds.iconColor)
    val warningColor = FormattedText(SearchResultsStringIds.warningColor)
    val errorColor = FormattedText(SearchResultsStringIds.errorColor)
    val successColor = FormattedText(SearchResultsStringIds.successColor)
    val outlineColor = FormattedText(SearchResultsStringIds.outlineColor)
    val rippleColor = FormattedText(SearchResultsStringIds.rippleColor)
    val focusColor = FormattedText(SearchResultsStringIds.focusColor)
    val hoverColor = FormattedText(SearchResultsStringIds.hoverColor)
    val dividerColor = FormattedText(SearchResultsStringIds.dividerColor)
    val selectedColor = FormattedText(SearchResultsStringIds.selectedColor)
    val headerColor = FormattedText(SearchResultsStringIds.headerColor)
    /**
     * footerColor2 reads a separate SearchResultsStringIds property from footerColor further down,
     * so changing one leaves the other as it is.
     */
    val footerColor2 = FormattedText(SearchResultsStringIds.footerColor2)
    val chevronColor = FormattedText(SearchResultsStringIds.chevronColor)
    val linkColor = FormattedText(SearchResultsStringIds.linkColor)
    val dimColor = FormattedText(SearchResultsStringIds.dimColor)
    val accentColor2 = FormattedText(SearchResultsStringIds.accentColor2)
    val disabledColor = FormattedText(SearchResultsStringIds.disabledColor)
    val placeholderColor = FormattedText(SearchResultsStringIds.placeholderColor)
    val checkedColor = FormattedText(SearchResultsStringIds.checkedColor)
    val sliderColor = FormattedText(SearchResultsStringIds.sliderColor)
    val badgeColor = FormattedText(SearchResultsStringIds.badgeColor)
    val bannerColor = FormattedText(SearchResultsStringIds.bannerColor)
    val trackColor = FormattedText(SearchResultsStringIds.trackColor)
    val chipColor = FormattedText(SearchResultsStringIds.chipColor)
    /**
     * bannerColor2 likewise reads its own id rather than the one bannerColor uses.
     */
    val bannerColor2 = FormattedText(SearchResultsStringIds.bannerColor2)
    val footerColor = FormattedText(SearchResultsStringIds.footerColor)
    val cardColor = FormattedText(SearchResultsStringIds.cardColor)
    val menuColor = FormattedText(SearchResultsStringIds.menuColor)
    val listColor = FormattedText(SearchResultsStringIds.listColor)

    // Not exposed outside this object.
    private val reservedColor = FormattedText(SearchResultsStringIds.reservedColor)
    /**
     * Since reservedColor is private, only code inside this object can read it; the entries from
     * here on are public again.
     */
    val pillColor = FormattedText(SearchResultsStringIds.pillColor)
    val sheetColor = FormattedText(SearchResultsStringIds.sheetColor)
    val rowColor = FormattedText(SearchResultsStringIds.rowColor)
    val accentColor = FormattedText(SearchResultsStringIds.accentColor)
    val tabColor = FormattedText(SearchResultsStringIds.tabColor)
    val navigationColor = FormattedText(SearchResultsStringIds.navigationColor)
    val dialogColor = FormattedText(SearchResultsStringIds.dialogColor)
    /**
     * From here on the entries are texts, not colors: the count labels and rating phrases come
     * from the same SearchResultsStringIds source.
     */
    val resultsCountLabel = FormattedText(SearchResultsStringIds.resultsCountLabel)
    val unmatchedResultsCountLabel = FormattedText(SearchResultsStringIds.unmatchedResultsCountLabel)
    val anyRating = FormattedText(SearchResultsStringIds.anyRating)
    val andUp = FormattedText(SearchResultsStringIds.andUp)
    /**
     * Unlike the vals, each of these three functions allocates a fresh FormattedText per call, so
     * reference comparison sees a new object every time.
     */
    fun milesUnit(): FormattedText = FormattedText(SearchResultsStringIds.milesUnit)
    fun kilometersUnit(): FormattedText = FormattedText(SearchResultsStringIds.kilometersUnit)
    fun distanceTitle(): FormattedText = FormattedText(SearchResultsStringIds.distanceTitle)

    /** The object itself, for callers that write `SearchResultsColors.instance.<entry>`. */
    val instance: SearchResultsColors get() = this
}
