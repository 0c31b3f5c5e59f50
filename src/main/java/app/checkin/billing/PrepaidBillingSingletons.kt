/*
 * Holds one switch label lambda, created once, that draws a single text from the same string
 * resource the room-and-tax switch label uses.
 */
package app.checkin.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.checkin.di.IconRegistry
import resources.plainStringResource
import app.ui.text2.displayText

internal object PrepaidBillingSingletons {
    val choiceSwitchContent: @Composable RowScope.() -> Unit = { drawPrepaidChoiceSwitch() }

    @Composable
    private fun RowScope.drawPrepaidChoiceSwitch() {
        displayText(plainStringResource(IconRegistry.iconCapN))
    }
}
