package app.hotel.model

import chi.mobile.model.RoomComplement

/**
 * Room information, including how many people may stay in it and its other characteristics
 */
data class Room(
    val code: String,
    val title: String,
    val subTitle: String,
    val extraBed: Boolean,
    val maxOccupancy: Int,
    val narrativeDescription: String,
    val features: RoomFeatures?,
    val roomComplements: List<RoomComplement>
)
