/*
 * Entry point for the loading placeholder: BoxWithConstraints supplies the measured width that the
 * box content needs to size its cards.
 */
package home.offers.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun HomeOffersLoading(modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = modifier,
        content = HomeOffersLoadingComposables.boxLambda
    )
}
