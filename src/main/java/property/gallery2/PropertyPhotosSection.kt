/*
 * Renders a property's photo section: a header row with a chevron button, then a horizontally
 * scrolling row with one card per photo item. propertyPhotosSection picks the card style from the
 * upscale flag: a compact 75dp square thumbnail, or a wider 240dp card with a 3:2 image. It wraps
 * every card's click so that an analytics event naming the item's position is tracked before the
 * caller's callback runs. Both card composables pass the item's title to onItemClicked, and the
 * section forwards that value as targetActivityLink. The header button also tracks an event before
 * it calls onAllPhotosClicked.
 */
package property.gallery2

import analytics.AnalyticsProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import app.image.ChoiceAsyncImage
import app.image.ChoiceImage
import app.banner.model.ImageSource
import app.photo.model.PhotoSectionItem
import resources.painterResource
import resources.plainStringResource
import app.screens.ScreenRegistry
import app.ui.text2.displayText
import ia.ChoiceTheme

@Composable
fun galleryCard(
    photoSectionItem: PhotoSectionItem,
    onItemClicked: (String) -> Unit,
) {
    // The whole column, thumbnail and title together, is the click target. IntrinsicSize.Min sizes
    // its height to the minimum intrinsic height of its children.
    Column(
        modifier = Modifier
            .clickable {
                onItemClicked(photoSectionItem.title)
            }
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Surface(
            modifier = Modifier.size(75.dp, 75.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            // A null contentDescription gives the image no accessibility label. Crop fills the
            // 75dp square and trims any overflow instead of letterboxing.
            ChoiceImage(
                image = ImageSource.remote(photoSectionItem.imageUrl),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }

        displayText(
            text = photoSectionItem.title,
            color = ChoiceTheme.colorScheme.text.secondary,
            style = ChoiceTheme.typography.body2,
        )
    }
}

@Composable
fun upscaleGalleryCard(
    photoSectionItem: PhotoSectionItem,
    onItemClicked: (String) -> Unit,
) {
    // Only the width is read here, as 240 dp for the card. remember keeps the same Size instance
    // across recompositions.
    val cardSize = remember { Size(240f, 150f) }
    ChoiceCard(
        onClick = { onItemClicked(photoSectionItem.title) },
        modifier = Modifier.width(cardSize.width.dp).wrapContentHeight(),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth with aspectRatio 1.5 makes the image as wide as the 240dp card and
            // 160dp tall (240 / 1.5).
            ChoiceAsyncImage(
                model = photoSectionItem.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
            )

            displayText(
                photoSectionItem.title,
                modifier = Modifier.padding(16.dp),
                style = ChoiceTheme.typography.caption
            )
        }
    }
}

@Composable
fun propertyPhotosSection(
    photoSectionItems: List<PhotoSectionItem>,
    modifier: Modifier = Modifier,
    onGalleryItemClicked: (targetActivityLink: String) -> Unit,
    onAllPhotosClicked: () -> Unit,
    upscale: Boolean,
) {

    Column(
        modifier = modifier,
    ) {

        // The header uses headlineLarge when upscale is true and headlineSmall otherwise, and both
        // dividers are turned off. The chevron button tracks "PhotosBtn" first. If tracker returns
        // null, the safe call skips tracking, but onAllPhotosClicked still runs.
        ChoiceLargeSectionDivider(
            modifier = Modifier.padding(bottom = 8.dp),
            header = {
                displayText(
                    plainStringResource(ScreenRegistry.sectionTitle),
                    style = if (upscale) ChoiceTheme.typography.headlineLarge else ChoiceTheme.typography.headlineSmall
                )
            },
            trailing = {
                TertiaryButton(onClick = {
                    AnalyticsProvider.tracker("Property")?.track("PhotosBtn")
                    onAllPhotosClicked()
                }) { Icon(painterResource(ChoiceIcons.chevronRight), null) }
            },
            showTopDivider = false,
            showBottomDivider = false,
        )
        // horizontalScroll comes before padding, so the 16dp side insets belong to the scrolled
        // content and move with the cards. The row does not keep them fixed at the edges.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // index is zero-based, so tapping the third card tracks "GalleryItem_2" in either
            // branch. The title the card reports is then passed on unchanged to
            // onGalleryItemClicked.
            photoSectionItems.forEachIndexed { index, item ->
                if (upscale) {
                    upscaleGalleryCard(
                        photoSectionItem = item,
                        onItemClicked = { targetActivityLink ->
                            AnalyticsProvider.tracker("Property")?.track("GalleryItem_$index")
                            onGalleryItemClicked(targetActivityLink)
                        }
                    )
                } else {
                    galleryCard(
                        photoSectionItem = item,
                        onItemClicked = { targetActivityLink ->
                            AnalyticsProvider.tracker("Property")?.track("GalleryItem_$index")
                            onGalleryItemClicked(targetActivityLink)
                        }
                    )
                }
            }
        }
    }
}
