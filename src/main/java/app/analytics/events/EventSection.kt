/*
 * Sealed set of event sections, each giving the top-level key under which EventBuilder nests its
 * payload.
 */
package app.analytics.events

sealed class EventSection {
    abstract val name: String

    object ScreenshotAnnotations : EventSection() {
        override val name: String = "screenshot_annotations"
    }
}
