/*
 * Bundles an app bar title and subtitle with a list of GiftCardCategory entries, and compares,
 * hashes and prints instances by all three fields. hasCategories reports whether every part is
 * filled in.
 */
package app.giftcard

import ui.displaytext.DisplayText

class CategoriesContent(
    val appBarTitle: DisplayText = DisplayText.none(),
    val appBarSubtitle: DisplayText = DisplayText.none(),
    val categoryList: List<GiftCardCategory> = emptyList()
) {
    /**
     * True only when neither text is a NoneDisplayText and the list has at least one entry; for
     * example, a real title and subtitle with an empty list gives false.
     */
    fun hasCategories(): Boolean =
        appBarTitle !is DisplayText.NoneDisplayText &&
        appBarSubtitle !is DisplayText.NoneDisplayText &&
        categoryList.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoriesContent) return false

        if (appBarTitle != other.appBarTitle) return false
        if (appBarSubtitle != other.appBarSubtitle) return false
        if (categoryList != other.categoryList) return false

        return true
    }

    /**
     * Mixes the field hashes with multiplier 31 in the same field order that equals compares, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = appBarTitle.hashCode()
        result = 31 * result + appBarSubtitle.hashCode()
        result = 31 * result + categoryList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoriesContent(appBarTitle=$appBarTitle, appBarSubtitle=$appBarSubtitle, categoryList=$categoryList)"
    }
}
