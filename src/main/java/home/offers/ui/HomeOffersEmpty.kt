/*
 * Shows the empty-offers state as one HomeOffersItem built from statementQuery. The item is
 * centred in a Box that takes the caller's modifier, and it fills the width at a minimum height of
 * 92dp.
 */
package home.offers.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loyalty.di.statementQuery

@Composable
internal fun HomeOffersEmpty(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        HomeOffersItem(
            offer = statementQuery,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = 92.dp,
                    ),
        )
    }
}
