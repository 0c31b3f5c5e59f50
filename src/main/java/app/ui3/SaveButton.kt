/*
 * Lets an analytics tracker record the fixed SaveBtn event with a single call.
 */
package app.ui3

import analytics.AnalyticsTracker

fun AnalyticsTracker.markAsSaveButton() {
    this.track("SaveBtn")
}
