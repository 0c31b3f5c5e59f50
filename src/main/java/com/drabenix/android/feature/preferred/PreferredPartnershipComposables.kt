/*
 * Holds the top bar's title text and close icon as composable lambdas stored once in an object, so
 * the activity can pass them straight in as slot content; both read their strings from resources
 * when composed.
 */
package com.drabenix.android.feature.preferred

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.StringIds

// Title and navigation icon slots of the top app bar
object PreferredPartnershipComposables {
    val title: @Composable () -> Unit = {
        Text(stringResource(StringIds.preferred_partnership_title))
    }

    /**
     * Tinted with the theme's onPrimary colour and given a localized content description for
     * accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            stringResource(StringIds.close),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
