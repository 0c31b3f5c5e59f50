/*
 * Wraps a GraphQL loyalty category as a Category whose name, tags and label are each computed
 * once, on first access, by companion builders that read the wrapped fields.
 */
package app.catalog

import app.hotel.graphql.LoyaltyRedemptionCategoryFields
import app.loyalty.Category
import app.text.normalize

class CategoryInfo(private val categoryFields: LoyaltyRedemptionCategoryFields) : Category {

    override val name: String by lazy { buildName(this) }

    private val label: String by lazy { buildLabel(this) }

    override val tags: List<String> by lazy { buildTags(this) }

    companion object {

        private fun buildLabel(info: CategoryInfo): String {
            // Html wins over plaintext; with neither, the label is an empty string.
            return info.categoryFields.abstractText?.html ?: info.categoryFields.abstractText?.plaintext ?: ""
        }

        private fun buildTags(info: CategoryInfo): List<String> {
            return info.categoryFields.merchantCodes.filterNotNull().map { it }
        }

        private fun buildName(info: CategoryInfo): String {
            // E.g. "Mobile Dining" becomes "Dining" before normalize is applied.
            return info.categoryFields.name.replace("(?i)mobile".toRegex(), "").trim().normalize()
        }
    }
}
