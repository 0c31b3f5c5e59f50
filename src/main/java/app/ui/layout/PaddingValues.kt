/*
 * Composable helpers that resolve start and end padding against the current LocalLayoutDirection
 * and split a PaddingValues into its horizontal or vertical sides.
 */
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

@Composable
fun PaddingValues.calculateEndPadding() = calculateEndPadding(LocalLayoutDirection.current)

@Composable
fun PaddingValues.calculateStartPadding() = calculateStartPadding(LocalLayoutDirection.current)

@Composable
fun PaddingValues.horizontalPadding() = PaddingValues(
    start = calculateStartPadding(),
    end = calculateEndPadding()
)

@Composable
fun PaddingValues.verticalPadding() = PaddingValues(top = calculateTopPadding(), bottom = calculateBottomPadding())
