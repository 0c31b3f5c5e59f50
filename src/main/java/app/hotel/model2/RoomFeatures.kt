/*
 * Nullable flags for a room's accessibility, efficiency, smoking and suite status.
 */
package app.hotel.model2

data class RoomFeatures(
    val accessible: Boolean?,
    val efficiency: Boolean?,
    val smoking: Boolean?,
    val suite: Boolean?,
)
