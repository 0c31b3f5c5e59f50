/*
 * Function object that returns a TextPayload's text unchanged.
 */
package app.telemetry

internal object HeaderExtractor : (TextPayload) -> String {
    override fun invoke(it: TextPayload): String {
        return it.text
    }
}
