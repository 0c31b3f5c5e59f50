/*
 * Lets Compose code draw an ImageResource by loading it as a Painter through its Android drawable
 * id.
 */
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import dev.icerock.moko.resources.ImageResource

@Composable
public fun painterResource(imageResource: ImageResource): Painter {
    return painterResource(id = imageResource.drawableResId)
}
