/*
 * Stacks an optional header above the body in a single column; by default the header draws
 * nothing.
 */
package chi.mobile.feature.rewards.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
public fun ChoiceSection(
    header: @Composable ColumnScope.() -> Unit = {},
    body: @Composable ColumnScope.() -> Unit,
    ) {
    Column {
        header()
        body()
    }
}
