package app.ui3

import app.util.AnalyticsTracker

/**
 * Sends the fixed event name "SaveBtn"; renaming it changes what tracking receives.
 */
fun AnalyticsTracker.markAsSaveButton() {
    this.track("SaveBtn")
}
