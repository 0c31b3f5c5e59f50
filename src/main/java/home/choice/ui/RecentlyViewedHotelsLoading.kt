/*
 * Shows a card holding an indeterminate circular progress indicator while the hotel list is
 * loading.
 */
package home.choice.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceCard

@Composable
fun RecentlyViewedHotelsLoading(
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier,
    ) {
        CircularProgressIndicator()
    }
}
