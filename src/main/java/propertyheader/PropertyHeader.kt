/*
 * Draws the top of a property screen in one of two layouts, picked by the property's upscale flag.
 * PropertyHeaderSection reads the navigator and an analytics tracker and shows a rewards
 * booking-mode alert. It then gives the chosen layout a view-all-photos action that records an
 * event and pushes a gallery screen for the hotel id. The standard layout stacks a photo pager and
 * brand banner above tags, the name and a tappable address. The upscale layout lays a gradient,
 * the banner, a photo counter, the name and the address over a full-bleed pager. Both layouts use
 * BrandBanner.
 */
package propertyheader

import analytics.AnalyticsProvider
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.offer.ui.view.RewardOfferBookingModeAlert
import app.ui.theme.ColorTokens
import app.banner.model.ImageSource
import app.image.ChoiceAsyncImage
import app.image.ChoiceImage
import modifiers.appSemantics
import app.design.modifier.screenPaddingAll
import photopager.PhotoPager
import hotel.property.PropertyInfo
import resources.painterResource
import app.model.PropertyPhotoGalleryScreen
import tags.LocalTagHost
import tags.Tag
import tags.ProvideLocalTagHost
import tags.Tags
import app.ui.text2.displayText
import theme.AppTheme

@Composable
fun PropertyHeaderSection(
    propertyInfo: PropertyInfo,
    tags: Set<Tag> = emptySet(),
    onAddressClicked: () -> Unit,
    brandPlaceholder: @Composable () -> Unit
) {
    // requireNotNull throws IllegalStateException when no Voyager navigator is provided, so this
    // section must be composed inside a Navigator.
    val modifyFlow = requireNotNull(LocalNavigator.current)
    // The tracker may be null; the safe calls below then skip the event, but navigation still
    // happens.
    val tracker = AnalyticsProvider.tracker("Property")
    Column {
        RewardOfferBookingModeAlert(modifier = Modifier
                .screenPaddingAll()
                .fillMaxWidth())
       // Only the standard branch receives tags, so upscale properties never show them.
       if(propertyInfo.isUpscale) {
           UpscalePropertyHeader(
               propertyInfo = propertyInfo,
               placeholder = {
                   brandPlaceholder()
               },
               onAddressClicked = onAddressClicked,
               onViewAllPhotos = {
                   tracker?.track("PhotosBtn")
                   modifyFlow.push(ScreenRegistry.get(PropertyPhotoGalleryScreen(propertyInfo.hotelId)))
               }
           )
       } else {
           StandardPropertyHeader(
               propertyInfo = propertyInfo,
               tags = tags,
               placeholder = { brandPlaceholder() },
               onAddressClicked = onAddressClicked,
               onViewAllPhotos = {
                   tracker?.track("PhotosBtn")
                   modifyFlow.push(ScreenRegistry.get(PropertyPhotoGalleryScreen(propertyInfo.hotelId)))
               }
           )
       }
    }
}

@Composable
fun StandardPropertyHeader(
    propertyInfo: PropertyInfo,
    tags: Set<Tag>,
    placeholder: @Composable () -> Unit,
    onAddressClicked: () -> Unit,
    onViewAllPhotos: () -> Unit
) {
    // updateTags is called directly in composition, so it runs on every recomposition of this
    // block and the tag host always reflects the latest set before sortedTags is read below.
    ProvideLocalTagHost {
        val localTagHost = LocalTagHost.current
        localTagHost.updateTags(tags)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Photo Section with Banner
            Box(modifier = Modifier.height(IntrinsicSize.Max)) {

                // 1530/1054 is about 1.45 width to height, so on a 360dp-wide screen the pager is
                // about 248dp tall.
                PhotoPager(
                    images = propertyInfo.hotelImages,
                    placeholder = placeholder,
                    onClick = onViewAllPhotos,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1530 / 1054f)
                )
                // Brand Banner
                BrandBanner(
                    icon = propertyInfo.displayIcon,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                )
            }
            // Property Title Section
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // With no tags the row is left out entirely, so spacedBy adds no empty 16dp gap
                // above the name.
                if (localTagHost.sortedTags.isNotEmpty()) {
                    // At most the first four tags in sortedTags order are shown; any beyond that
                    // are dropped.
                    Tags(localTagHost.sortedTags.take(4), modifier = Modifier.padding(horizontal = 16.dp))
                }
                displayText(propertyInfo.name,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTheme.typography.bodyLarge
                )
                // offset moves only the drawing, so the column still reserves the full 16dp gap in
                // layout while the address appears 8dp closer to the name.
                ChoiceTextButton(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .offset(y = -8.dp),
                    onClick = { onAddressClicked() },
                ) {
                    displayText(propertyInfo.displayAddress,modifier = Modifier.fillMaxWidth(),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Start,
                        style = AppTheme.typography.bodyMedium)
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun UpscalePropertyHeader(
    propertyInfo: PropertyInfo,
    placeholder: @Composable () -> Unit,
    onAddressClicked: () -> Unit,
    onViewAllPhotos: () -> Unit
) {

    // The page count lambda reads the list size when the pager asks, and an empty list gives zero
    // pages.
    val pagerState = rememberPagerState(pageCount = { propertyInfo.hotelImages.size })
    // 1530/1955 is about 0.78, taller than wide, so at 360dp width the header is about 460dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1530 / 1955f),
    ) {
        // With no images the placeholder fills the box instead of an empty pager, and the overlays
        // below still draw on top of it.
        if (propertyInfo.hotelImages.isEmpty()) {
            placeholder()
        } else {
            // Every image must be ImageSource.Remote, because both casts below throw
            // ClassCastException for any other subtype; loading and error states fall back to the
            // placeholder.
            HorizontalPager(state = pagerState,) { page ->
                // Our page content
                ChoiceAsyncImage(
                    model = (propertyInfo.hotelImages[page] as ImageSource.Remote).url,
                    contentDescription = (propertyInfo.hotelImages[page] as ImageSource.Remote).description,
                    modifier = Modifier.fillMaxSize(),
                    loading = { placeholder() },
                    error = { placeholder() },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    )
            }
        }

        // Box children draw in order, so this gradient covers the photos but sits under the text
        // and buttons added after it. It runs from transparent at the top to 40% black at
        // mid-height and 80% black at the bottom, which darkens the area behind the white text.
        Box(
            modifier = Modifier.matchParentSize()
                .background(Brush.verticalGradient(0.0f to Color.Transparent, 0.5f to Color.Black.copy(alpha = 0.4f), 1.0f to Color.Black.copy(alpha = 0.8f)))
        )
        // The banner is added after the gradient so it is not darkened by it.
        BrandBanner(
            icon = propertyInfo.displayIcon,
            modifier = Modifier
                .align(Alignment.TopEnd)
        )
        ChoiceTextButton(
            onClick = { onViewAllPhotos() },
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomEnd),
            size = MenuSize.Compact
        ) {
            // A 75%-black surface with white content keeps the counter readable over any photo.
            Surface(
                shape = AppTheme.shapes.small,
                color = ColorTokens.black.copy(alpha = 0.75f),
                contentColor = ColorTokens.white
            ) {
                Row(modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // traversalIndex 2 puts the "Photos" icon after the page number for
                    // accessibility services.
                    Icon(painterResource(ThemeTokens.photos), "Photos", Modifier.appSemantics {
                        this.traversalIndex = 2f
                    })
                    // currentPage is zero-based, so the first photo shows 1. Only the current
                    // position is shown, not the total count.
                    Text((pagerState.currentPage + 1).toString(), Modifier.appSemantics {
                        this.traversalIndex = 1f
                    }, style = AppTheme.typography.labelMedium)
                }
            }
        }
        // Taking 75% of the width leaves the bottom-end corner free for the photo button, so the
        // name and address wrap before reaching it.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .padding(all = 12.dp)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            displayText(propertyInfo.name,
                color = AppTheme.colors.surface.onSurface,
                style = AppTheme.typography.titleMedium
            )
            ChoiceTextButton(
                onClick = { onAddressClicked() },
            ) {
                // The negative offset shifts the drawn address 12dp left without moving the
                // button's own bounds or tap area.
                displayText(propertyInfo.displayAddress,
                    modifier = Modifier.offset(x = (-12).dp),
                    color = AppTheme.colors.surface.onSurface,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.bodyMedium
                    )
            }
        }
    }
}

@Composable
fun BrandBanner(
    icon: ImageSource,
    modifier: Modifier = Modifier
) {
    // Surface applies the passed modifier outside its own background, so the 20dp horizontal
    // padding is a clear gap beside the banner. The size limits then hold the coloured area to at
    // least 75 by 65dp and at most 84dp wide.
    Surface(
        // Only the bottom corners are rounded
        shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp) ,
        color = AppTheme.colorScheme.surface.container,
        modifier = modifier
            .padding(horizontal = 20.dp)
            .sizeIn(minWidth = 75.dp, minHeight = 65.dp, maxWidth = 84.dp)

    ) {
        // The icon is inset 16dp at the sides and 8dp vertically inside the sized surface, so at
        // the 84dp width cap it has at most 52dp of width.
        ChoiceImage(image = icon,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
    }
}
