/*
 * Records the save-button event on the analytics tracker.
 */
package save.ui

import analytics.AnalyticsTracker

public fun AnalyticsTracker.addSaveButton() {
    track("SaveBtn")
}
