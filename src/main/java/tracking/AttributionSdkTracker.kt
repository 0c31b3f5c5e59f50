package tracking

import analytics4.KochavaTracker

/**
 * Holds the attribution SDK (Kochava) that AttributionTrackerImpl reports through.
 */
class AttributionSdkTracker(val sdk: KochavaTracker)
