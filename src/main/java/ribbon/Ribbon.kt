/*
 * Draws a full-width heading band: an optional Divider above, then a colored, padded Box whose
 * content is merged into one accessibility heading and defaults to subtitle2 text, then an
 * optional Divider below.
 */
package ribbon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

@Composable
fun Ribbon(
    modifier: Modifier = Modifier,
    bordered: Boolean = true,
    shadowed: Boolean = true,
    containerColor: Color = RibbonDefaults.BackgroundColor,
    contentPadding: PaddingValues = RibbonDefaults.ContentPadding,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // bordered controls only the top Divider and shadowed only the bottom one; both default to
        // true.
        if (bordered) {
            Divider()
        }

        // The caller's modifier is applied to the column only, not to the ribbon body
        Box(
            Modifier
                .semantics(mergeDescendants = true) { heading() }
                .background(containerColor)
                .fillMaxWidth()
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Text inside content uses subtitle2 unless it sets its own style. In the Box modifier
            // chain, background comes before padding, so containerColor also fills the padded
            // margin.
            ProvideTextStyle(value = MaterialTheme.typography.subtitle2) {
                content()
            }
        }

        if (shadowed) {
            Divider()
        }
    }
}
