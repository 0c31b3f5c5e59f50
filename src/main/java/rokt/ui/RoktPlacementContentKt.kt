/*
 * Embeds the SDK's widget view in Compose. The view factory creates a widget, registers it under a
 * fixed placeholder name and starts the experience with the given placement attributes.
 */
package rokt.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.Widget
import java.lang.ref.WeakReference

private val experienceName: String = "RoktExperience"

@Composable()
fun RoktPlacementContent(
    modifier: Modifier = Modifier,
    placementMap: Map<String, String> = emptyMap()
) {
    // AndroidView runs the factory only when it first creates the view, so a later placementMap
    // does not start the experience again.
    AndroidView(factory = { context ->
        createWidget(
            placementMap,
            context
        )
    }, modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp))
}

private fun createWidget(
    placementMap: Map<String, String>,
    context: Context
): Widget {
    val widget =  Widget(context)
    // The SDK receives only a weak reference, which does not keep the widget alive by itself.
    val executeMap = hashMapOf("RoktEmbedded1" to WeakReference(widget))
    Rokt.execute(experienceName, placementMap, RoktLoadCallback(), executeMap)

    return widget
}
