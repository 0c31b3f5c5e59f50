/*
 * Bundles what a button needs: its label, accessibility texts, enabled flag, click action and
 * style.
 */
package feature.common.ui

import ui.displaytext.DisplayText

data class ButtonConfiguration(
    val label: DisplayText,
    val clickLabel: String? = null,
    val enabledState: Boolean = false,
    val stateDescription: String? = null,
    val buttonAction: () -> Unit = {},
    val style: ButtonStyle = ButtonStyle.Undefined
)
