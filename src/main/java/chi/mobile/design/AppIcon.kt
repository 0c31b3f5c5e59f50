package chi.mobile.design

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.compose.painterResource

/**
 * Draws an icon of the design system's set ([ChoiceIcons]) in the current content colour, or in
 * [tint]. Decorative unless a [contentDescription] is given.
 */
@Composable
fun AppIcon(
    imageData: ImageResource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        painter = painterResource(imageData),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
