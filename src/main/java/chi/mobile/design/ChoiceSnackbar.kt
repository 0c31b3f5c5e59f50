/*
 * Wraps the Material 3 Snackbar with the design system's defaults: 8 dp rounded corners and the
 * theme's snackbar surface color.
 */
package chi.mobile.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

@Composable
fun ChoiceSnackbar(
    modifier: Modifier = Modifier,
    action: @Composable (() -> Unit)? = null,
    dismissAction: @Composable (() -> Unit)? = null,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    containerColor: Color = ChoiceTheme.colorScheme.snackbar.surface,
    content: @Composable () -> Unit,
) {
    // Every argument is forwarded unchanged, and the shape parameter accepts only a
    // RoundedCornerShape.
    Snackbar(
        modifier = modifier,
        action = action,
        dismissAction = dismissAction,
        shape = shape,
        containerColor = containerColor,
        content = content,
    )
}
