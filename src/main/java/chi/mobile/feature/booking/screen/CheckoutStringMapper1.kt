/*
 * Maps every input string to DisplayMessage.EMPTY, whatever its content.
 */
package chi.mobile.feature.booking.screen

import message.DisplayMessage

internal object CheckoutStringMapper1 : (String) -> DisplayMessage {

    override operator fun invoke(it: String): DisplayMessage = DisplayMessage.EMPTY

}
