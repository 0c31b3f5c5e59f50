/*
 * Declares the suspend contract that ActualRokt implements for deciding on and configuring
 * placements.
 */
package app.renletix

interface RoktGateway {
    suspend fun shouldShowRoktPlacement(): Boolean
    suspend fun createRoktPlacementAttributes(city: String): Map<String, String>
}
