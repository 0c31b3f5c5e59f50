/*
 * Screen-model contract for length-limited text, giving the text, characters remaining and
 * validity.
 */
package textlimit

import app.screenmodel.ScreenModelOwner

interface TextLimitStateHolder : ScreenModelOwner {
    var text: String

    val remaining: Int

    val isValid: Boolean
}
