/*
 * Card type codes to refuse, with the message CardFormModel shows for them.
 */
package payment.cardform2

import ui.displaytext.DisplayText

data class CardTypeExclusionList(
    val cardTypeList: List<String>,
    val errorMessage: DisplayText
)
