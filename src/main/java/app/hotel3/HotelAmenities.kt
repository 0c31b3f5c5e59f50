/*
 * Pairs a required amenity list with an optional list of image sources.
 */
package app.hotel3

import app.banner.model.ImageSource

data class HotelAmenities(val amenities: List<Amenity>, val images: List<ImageSource>?)
