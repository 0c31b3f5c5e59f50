package save.ui

import app.util.AnalyticsTracker

/**
 * Only records the "SaveBtn" event through the tracker.
 */
public fun AnalyticsTracker.addSaveButton() {
    track("SaveBtn")
}
