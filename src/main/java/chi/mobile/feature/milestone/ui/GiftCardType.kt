/*
 * Defines the two delivery methods a milestone gift card can have.
 */
package chi.mobile.feature.milestone.ui

public enum class GiftCardType {
    Digital,
    Physical
}
