/*
 * Draws the loaded favorites card, which is a row of thumbnail slots over a line with a pluralized
 * favorites count and a trailing arrow. The whole card is clickable through ChoiceCard. Remote
 * images load through ChoiceAsyncImage. The same small placeholder stands in while an image loads,
 * when it fails, and for empty slots. When fewer than four thumbnails are given, placeholder slots
 * are added so the row always shows at least four.
 */
package rewards.favorites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ThemeTokens
import icons.buildFavoriteIcon
import app.image.ChoiceAsyncImage
import app.banner.model.ImageSource
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.pluralStringResource
import app.ui.theme.ColorTokens
import app.di18.ActionHolder
import app.ui.text2.Text as AppText
import theme.AppTheme

/**
 * Neutral tile with a circled favorite icon centred in it, used wherever a thumbnail has no image
 * to show.
 */
@Composable
private fun FavoritePlaceholderSmall() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.placeholderBackground),
    ){
        // Color.Unspecified stops Material3 Icon from tinting, so the colours passed to
        // buildFavoriteIcon are drawn as they are.
        Icon(
            buildFavoriteIcon(ColorTokens.placeholderIcon, Color.Transparent),
            null,
            Modifier
                .size(24.dp)
                .background(ColorTokens.placeholderIconBackground, CircleShape)
                .padding(4.dp)
                .align(Alignment.Center),
            Color.Unspecified,
        )
    }

}

/**
 * The caller supplies the click action, the thumbnails and the count. Nothing here checks whether
 * the count matches the number of thumbnails.
 */
@Composable
fun FavoritesLoaded(
    onClick: () -> Unit,
    thumbnailImages: List<ImageSource>,
    totalFavorites: Int,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        onClick = onClick,
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)){
                Row {
                    // Every image slot uses the same size and weight modifiers as the filler
                    // slots, so images and placeholders line up. A list longer than four is drawn
                    // in full and gets no fillers.
                    thumbnailImages.forEach { image ->

                        ChoiceAsyncImage(
                            model = image,
                            contentDescription = null,
                            modifier = Modifier
                                .size(width = 80.dp, height = 92.dp)
                                .weight(1f),
                            contentScale = ContentScale.Crop,
                            loading = { FavoritePlaceholderSmall() },
                            error = { FavoritePlaceholderSmall() },
                        )
                    }
                    // Fill the row up to four slots with placeholders
                    if (thumbnailImages.count() < 4) {
                        // For example, one thumbnail gives 4 − 1 = 3 placeholders. An empty list
                        // gives four placeholders.
                        repeat(4 - thumbnailImages.count()) {

                            // The Box carries the slot size and weight because the placeholder
                            // itself only fills width.
                            Box(
                                modifier = Modifier
                                    .size(width = 80.dp, height = 92.dp)
                                    .weight(1f)
                            ) {
                                FavoritePlaceholderSmall()
                            }
                        }
                    }


                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // totalFavorites is passed twice. The first picks the plural form and the
                    // second fills the number into the text. In English, 1 selects the singular
                    // string and 3 the plural.
                    AppText(
                        pluralStringResource(
                            ActionHolder.component.resourceId,
                            totalFavorites,
                            totalFavorites
                        ),
                        style = AppTheme.typography.body,
                    )
                    Icon(painterResource(ThemeTokens.trailingArrow), contentDescription = null)
                }
            }


        },

        modifier = modifier
    )
}
