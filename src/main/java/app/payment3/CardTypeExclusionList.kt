/*
 * Pairs a list of card type strings with an error message to display.
 */
package app.payment3

import ui.displaytext.DisplayText

data class CardTypeExclusionList(val cardTypeList: List<String>, val errorMessage: DisplayText)
