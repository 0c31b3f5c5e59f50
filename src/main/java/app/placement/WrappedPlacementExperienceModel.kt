/*
 * Pairs a placement session with optional load start and complete timestamps and weakly held
 * typefaces keyed by string.
 */
package app.placement

import android.graphics.Typeface
import java.lang.ref.WeakReference

data class WrappedPlacementExperienceModel(
    val placementExperienceModel: PlacementSession,
    val signalLoadStartTimestamp: Long? = null,
    val signalLoadCompleteTimestamp: Long? = null,
    val fontTypefaces: Map<String, WeakReference<Typeface?>>?,
)
