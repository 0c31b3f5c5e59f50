/*
 * Shows modal bottom sheets with the design theme's colors, a square shape, no tonal elevation and
 * a custom header. ChoiceBottomSheetMenu builds the sheet, and the full and half variants hand it
 * a sheet state that skips the partially expanded stop. The header's close button hides the sheet
 * in a coroutine and calls onDismissRequest only once that coroutine ends. The content lambda gets
 * the same SheetState so it can drive or read the sheet.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import chi.mobile.design.platform.PlatformScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.DesignTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceBottomSheetMenu(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    content: @Composable ColumnScope.(SheetState) -> Unit
) {
    // This scope survives recomposition and is cancelled when the sheet leaves composition. The
    // header uses it because hide() is a suspend call and onClick is not.
    val scope = rememberCoroutineScope()
    // Turning enforcement off stops Material components in the header and content from being
    // padded out to the minimum touch target size. That keeps the 48 by 4 dp drag bar and the
    // close button at their given sizes.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = DesignTheme.colors.sheet.container,
            contentColor = DesignTheme.colors.sheet.content,
            tonalElevation = 0.dp,
            dragHandle = { sheetHeader(scope, sheetState, onDismissRequest) },
            contentWindowInsets = contentWindowInsets
        ) {
            // The sheet's ColumnScope becomes the receiver and sheetState the argument, so callers
            // can lay out children in the column and hide the sheet themselves.
            content.invoke(this, sheetState)
        }
    }
}

/**
 * Stands in for the default drag handle. The Box fills the width so the close button can align to
 * the top-right corner while the bar stays centered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun sheetHeader(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequest: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
    ) {
        // Drag handle bar
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .offset(0.dp, 12.dp)
                .size(48.dp, 4.dp)
                .background(DesignTheme.colors.control.container, RoundedCornerShape(2.dp))
        )
        ChoiceIconButton(
            modifier = Modifier
                .testTag("ModalClose")
                .align(Alignment.TopEnd)
                // Puts the close button first in accessibility traversal order
                .semantics { traversalIndex = -1f },
            shape = ChoiceIconButtonDefaults.RoundShape,
            colors = ChoiceIconButtonDefaults.iconButtonColors(
                DesignTheme.colors.control.container,
                DesignTheme.colors.icon.primary,
                Color.Transparent
            ),
            onClick = {
                scope.launch {
                    // hide() suspends until the hide animation ends.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion runs whether hide() finishes or its coroutine is
                    // cancelled, so the caller is told of the dismissal in both cases, and only
                    // after the animation.
                    onDismissRequest()
                }
            }
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Same sheet as ChoiceBottomSheetMenu, but it opens straight to fully expanded with no partial
 * stop. Its state is remembered here, so callers cannot pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceFullBottomSheetMenu(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    content: @Composable ColumnScope.(SheetState) -> Unit
) = ChoiceBottomSheetMenu(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    contentWindowInsets = contentWindowInsets,
    content = content
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceHalfBottomSheetMenu(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    content: @Composable ColumnScope.(SheetState) -> Unit
) {
    val screenSize = PlatformScreen.current
    // Skipping the partial stop keeps the sheet from opening at a partial height inside the padded
    // area.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // With a screen height of 800, the top padding is 400 dp, so the sheet can cover at most the
    // lower half.
    ChoiceBottomSheetMenu(
        onDismissRequest = onDismissRequest,
        // Pushes the sheet down by half of the screen height
        modifier = modifier.padding(
            top = (screenSize.height / 2).dp
        ),
        sheetState = sheetState,
        contentWindowInsets = contentWindowInsets,
        content = content
    )
}
