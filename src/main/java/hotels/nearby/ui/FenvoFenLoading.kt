/*
 * Shows a card whose whole body is the shared loading content held in FenvoFenLoadingSingletons.
 */
package hotels.nearby.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceCard

@Composable
fun FenvoFenLoading(modifier: Modifier = Modifier) {
    ChoiceCard(
        modifier = modifier,
        content = FenvoFenLoadingSingletons.loadingLambda
    )
}
