package events

/**
 * Posted on the default EventBus when the amenities section of a stay is tapped; the stay screen
 * opens the property details, on the amenities when [openAmenities] is true.
 */
class AmenitiesEvent(private val openAmenities: Boolean) {
    fun shouldOpenAmenities(): Boolean = openAmenities
}
