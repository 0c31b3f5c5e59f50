/*
 * Returns true when this state or its parent has content of its own.
 */
package app.mvi

import app.screenmodel.ModifyFlowState

internal fun ModifyFlowState.hasContent(): Boolean {
    if (!hasOwnContent() && parent?.hasOwnContent() != true) {
        return false
    }
    return true
}
