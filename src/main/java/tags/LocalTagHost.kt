/*
 * Supplies a remembered TagState to a Compose subtree through a composition local, and draws a
 * list of tags as wrapping chips. Tags does not read the local; it draws whatever list it is
 * given, in that order.
 */
package tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ChoiceImage
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceTag

/**
 * Code read outside ProvideLocalTagHost gets the TagState built by this default factory, which
 * starts with no tags.
 */
val LocalTagHost: ProvidableCompositionLocal<TagState> = compositionLocalOf { TagState() }

@Composable
fun ProvideLocalTagHost(content: @Composable () -> Unit) {
    // remember keeps the same TagState across recompositions, so tags set through it survive.
    val tagState = remember { TagState() }
    CompositionLocalProvider(
        LocalTagHost provides tagState,
        content = content
    )
}

@Composable
fun Tags(
    tags: List<Tag>,
    modifier: Modifier = Modifier
) {
    // FlowRow wraps chips onto new rows, with 12 dp between them both horizontally and vertically.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        tags.forEach { tag ->
            ChoiceTag(colors = tag.colors) {
                // A tag with a null icon shows only its label; the icon has no content
                // description.
                tag.icon?.let { icon ->
                    ChoiceImage(icon, null)
                }
                displayTextSource(text = tag.label)
            }
        }
    }
}
