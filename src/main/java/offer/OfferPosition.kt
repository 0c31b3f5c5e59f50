/*
 * Positions an offer can report; OFFER_POSITION is the only constant.
 */
package offer

enum class OfferPosition {
    OFFER_POSITION,

}
