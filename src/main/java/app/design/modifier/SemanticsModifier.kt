/*
 * Wraps Compose's semantics modifier so that descendants are merged by default and the properties
 * block may be left out.
 */
package app.design.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics as composeSemantics

fun Modifier.semantics(
    mergeDescendants: Boolean = true,
    properties: SemanticsPropertyReceiver.() -> Unit  = {}
): Modifier = composeSemantics(mergeDescendants, properties)
