/*
 * Declares a no-argument write-channel content with a text string and a list of header-holder
 * parts.
 */
package formbody

import content.HeadersHolder
import content.WriteChannelContent

class FormPart() : WriteChannelContent() {

    val text: String
        get() = throw NullPointerException()

    val parts: List<HeadersHolder>
        get() = throw NullPointerException()
}
