/*
 * Draws a map pin as a column: a rounded surface holding an optional label above a colored icon
 * strip, with a small tip in the same color beneath it. When enabled is false, the icon strip and
 * the tip go through grayscale, while the label and the surface colors stay as given. The caller's
 * modifier reaches only the surface, never the tip.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.modifier.grayscale
import ia.ChoiceTheme

@Composable
fun ChoiceMapPin(
    icon: @Composable () -> Unit,
    color: Color,
    label: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    enabled: Boolean = true,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 48 by 40 dp minimum keeps the surface from shrinking below that size when the icon
        // and label are small.
        Surface(
            modifier = modifier.defaultMinSize(
                minWidth = 48.dp,
                minHeight = 40.dp,
            ),
            shape = RoundedCornerShape(8.dp),
            color = containerColor,
            contentColor = contentColor,
        ) {
            // IntrinsicSize.Max sizes this column to its widest child, so the fillMaxWidth color
            // strip below spans the label's width rather than all available width.
            Column(
                modifier = Modifier.width(IntrinsicSize.Max),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null label leaves out the label box entirely; otherwise the label content gets
                // labelSmall as its default text style.
                label?.let {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = 4.dp,
                            vertical = 4.dp,
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        ProvideTextStyle(
                            value = ChoiceTheme.typography.labelSmall,
                            content = it,
                        )
                    }
                }

                // The grayscale modifier sits on a wrapper so that it covers the colored
                // background of the inner box as well.
                Box(
                    modifier = if(enabled) {
                        Modifier
                    } else {
                        Modifier.grayscale()
                    },
                ) {
                    Box(
                        modifier = Modifier
                            .background(color)
                            .fillMaxWidth()
                            .padding(
                                horizontal = 4.dp,
                                vertical = 8.dp,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        icon()
                    }
                }
            }
        }
        // Tip of the pin below the bubble
        Box(
            modifier = if(enabled) {
                Modifier
            } else {
                Modifier.grayscale()
            },
        ) {
            // A fixed 16 by 8 dp box filled with color in TriangleShape; the outer column's
            // horizontal centering places it under the middle of the surface.
            Box(
                modifier = Modifier
                    .size(
                        width = 16.dp,
                        height = 8.dp,
                    )
                    .background(color, TriangleShape())
            )
        }
    }
}
