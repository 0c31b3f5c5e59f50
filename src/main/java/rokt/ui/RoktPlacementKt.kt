/*
 * Shows a placement only after the service says it should, then loads its attributes. The divider
 * and embedded content appear once the attributes are non-empty. Both steps run as one-shot
 * effects, so the first composition is empty and later recompositions fill it in.
 */
package rokt.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.renletix.RoktGateway
import chi.mobile.design.ChoiceSectionDivider
import org.koin.compose.currentKoinScope

@Composable()
fun RoktPlacement(
    modifier: Modifier = Modifier,
    placementName: String = ""
) {
    val koinScope = currentKoinScope()
    // The service is looked up again only when the scope changes.
    val roktService = remember(null, koinScope) { koinScope.get<RoktGateway>(RoktGateway::class, null) }

    var isVisible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        isVisible = roktService.shouldShowRoktPlacement()
    }

    if (isVisible) {
        Column(modifier = modifier) {
            var placementMap by remember { mutableStateOf(mapOf<String, String>()) }

            // An empty map means the attributes are not loaded yet or none came back, and in
            // either case nothing is drawn.
            if (placementMap.isNotEmpty()) {
                ChoiceSectionDivider(RoktComposableSingletons.roktLambda)
                RoktPlacementContent(placementMap = placementMap)
            }

            // The Unit key means this runs once on entry, so a later placementName is not picked
            // up.
            LaunchedEffect(Unit) {
                placementMap = roktService.createRoktPlacementAttributes(placementName)
            }
        }
    }
}
