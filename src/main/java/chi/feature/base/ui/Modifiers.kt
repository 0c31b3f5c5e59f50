/*
 * Compose modifier extensions. One wires a field into the platform autofill service; the other
 * appends a modifier chain only when a flag holds.
 */
package chi.feature.base.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit
): Modifier = composed {
    // This is null where autofill is unavailable, and the focus handler then does nothing.
    val autofill = LocalAutofill.current
    val autofillNode = androidx.compose.ui.autofill.AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )
    // Registers the node in the current autofill tree so the service can deliver a fill to onFill.
    LocalAutofillTree.current += autofillNode

    this
        .onGloballyPositioned {
            // Window bounds are stored after each layout. Until the first layout the box is null,
            // so gaining focus cancels instead of requesting a fill.
            autofillNode.boundingBox = it.boundsInWindow()
        }
        .onFocusChanged { focusState ->
            autofill?.run {
                if (focusState.isFocused && autofillNode.boundingBox != null) {
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}

/**
 * Returns then() applied to the receiver when condition is true, and otherwise the receiver
 * unchanged, so the chain continues either way.
 */
inline fun Modifier.conditional(
    condition: Boolean,
    then: Modifier.() -> Modifier
): Modifier {

    return if (condition) {
        then()
    } else {
        this
    }
}
