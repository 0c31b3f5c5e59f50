/*
 * Records a tap on the done button as an analytics tracker event.
 */
package app.ui.buttons

import analytics.AnalyticsTracker

fun AnalyticsTracker.clickDoneButton() {
    track("DoneBtn")
}
