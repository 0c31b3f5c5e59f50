/*
 * Holds a placement session's ids, token, context and placements, keeping pageId private to the
 * class.
 */
package app.placement

import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext

class PlacementSession(
    val sessionId: String,
    val token: String,
    private val pageId: String?,
    val placementContext: PlacementContext,
    val placements: List<Placement>,
)
