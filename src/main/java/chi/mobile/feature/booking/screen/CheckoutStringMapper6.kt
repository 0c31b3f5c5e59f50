/*
 * Maps every input string to DisplayMessage.EMPTY, whatever its content.
 */
package chi.mobile.feature.booking.screen

import message.DisplayMessage

internal object CheckoutStringMapper6 : (String) -> DisplayMessage {

    override operator fun invoke(it: String): DisplayMessage = DisplayMessage.EMPTY

}
