/*
 * Builds the body of the empty favorite-hotels card: a tinted image banner above a heading and a
 * message whose wording depends on whether the current user is logged in. The content is held as a
 * single lambda in an object, so a card can take it as its column content.
 */
package favorite.hotels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resourceids.DestinationSpecs
import app.resourceids.ScreenSpecs
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import theme.AppTheme
import app.ui.text2.displayText
import app.ui.theme.ColorTokens
import chi.mobile.ui.user.LocalUser

internal object FavoriteHotelsEmptyComposables {
    /**
     * Created once when the object is first used, so every caller gets the same lambda instance.
     */
    val contentLambda: @Composable ColumnScope.() -> Unit = { EmptyCardContent() }
}

@Composable
private fun ColumnScope.EmptyCardContent() {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Background comes before padding, so the tint also fills the 12dp inset around the image,
        // and the banner is at least 92dp tall even when the image is shorter.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 92.dp)
                    .background(ColorTokens.imageBackground)
                    .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(painterResource(ScreenSpecs.favoriteHotelsEmptyImage), contentDescription = "")
        }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            displayText(text = stringResource(DestinationSpecs.favoriteHotelsEmptyTitle), style = AppTheme.typography.heading)
            // Reads LocalUser, so the message switches between the logged-in and guest text
            // whenever the provided user changes.
            displayText(
                text =
                    if (LocalUser.current.isLoggedIn) {
                        stringResource(DestinationSpecs.favoriteHotelsEmptyMessageLoggedIn)
                    } else {
                        stringResource(DestinationSpecs.favoriteHotelsEmptyMessageGuest)
                    },
                color = AppTheme.colorScheme.text.secondary,
            )
        }
    }
}
