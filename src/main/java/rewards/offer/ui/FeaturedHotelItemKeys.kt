/*
 * Builds a string key for a featured hotel item from its code.
 */
package rewards.offer.ui

import app.rewards.model.HotelSummary

internal object FeaturedHotelItemKeys {

    fun featuredHotelKey(featuredHotel: HotelSummary): String =
        "FeaturedHotelItem.${featuredHotel.code}"

}
