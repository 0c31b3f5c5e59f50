/*
 * Renders hotel search results as cards in two layouts that share one clickable card shell and
 * read all their data from a single HotelSummary. The small layout puts an image strip beside a
 * details column. The large layout stacks a swipeable photo area above the details and a booking
 * button. Both layouts show a price block when rateStatus is PricingState.Available and the
 * sold-out text in every other case. In the small card the image height follows the details
 * column's measured height, so its first composition draws a zero-height image until the measured
 * size is stored in state and triggers a recomposition.
 */
package chi.mobile.feature.search.results.ui.common

import app.model.LocationFix
import app.model.PropertyPhotoGalleryScreen
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceRatingMedium
import chi.mobile.design.ChoiceRating
import chi.mobile.feature.favorites.ui.FavoriteIconButton
import chi.mobile.feature.favorites.ui.FavoriteIndicator
import chi.mobile.feature.search.results.SearchResultsStrings
import favorites.FavoriteStore
import app.design.modifier.cardShadow
import modifiers.semanticsGroup
import ia.ChoiceTheme
import photopager.PhotoPager
import pricing.ui.Pricing
import app.ui.theme.EmphasizedTextColor
import app.ui.theme.RegularTextColor
import tags.LocalTagHost
import tags.ProvideLocalTagHost
import tags.Tags
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.keys.CommonStrings
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import app.image.ChoiceImage
import app.ui.text2.Text
import ui.displaytext.DisplayText

/**
 * Shared shell for both layouts: a ChoiceCard with surface background and content colors, where
 * one tap anywhere on the card calls onClick.
 */
@Composable
fun PropertyCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
)
{
    ChoiceCard(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ChoiceTheme.colors.surface.background,
            contentColor = ChoiceTheme.colors.surface.content,
        ),
    ) {
        // The Box gives content its BoxScope receiver, so callers can use align on their children.
        Box {
            content()
        }
    }
}

/**
 * Compact card: a 100 dp wide image column on the left and the name, rating, distance and price on
 * the right.
 */
@Composable
fun PropertyCardSmall(hotel: HotelSummary, onClick: () -> Unit, modifier: Modifier = Modifier)
{
    PropertyCard(onClick = onClick, modifier = modifier) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The image takes the measured height of the details column next to it.
            var contentSize by remember { mutableStateOf(IntSize.Zero) }
            // contentSize starts at IntSize.Zero, so the image box is 0.dp tall until the column
            // below reports its size; a reported height of 300 px at density 2.5 becomes 120.dp
            // here.
            Box(
                modifier = Modifier
                    .height(with(LocalDensity.current) { contentSize.height.toDp() })
                    .width(100.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // Only the first image is shown; a hotel with no images gets the brand placeholder
                // built from its brand, product and country codes.
                if(hotel.images.isNotEmpty())
                    ChoiceImage(hotel.images.first(), modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                else
                    BrandPlaceHolder(hotel.brandCode, hotel.productCode, hotel.countryCode, Modifier.fillMaxSize())

                // Declared after the image so it draws on top of it: a 50 by 34 dp logo tab pinned
                // to the bottom-start corner, with only its top corners rounded.
                Box(
                    modifier = Modifier
                        .cardShadow()
                        .size(50.dp, 34.dp)
                        .background(
                            ChoiceTheme.colors.surface.background,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.Center,
                ) {
                    BrandLogo(
                        brandCode = hotel.brandCode,
                        productCode = hotel.productCode,
                        countryCode = hotel.countryCode,
                        modifier = Modifier.fillMaxSize().padding(5.dp, 6.dp, 5.dp, 4.dp)
                    )
                }
            }

            // onSizeChanged comes before padding in the chain, so the size it reports includes the
            // 8 dp padding, and the image on the left matches the column's full outer height.
            Column(
                modifier = Modifier
                    .onSizeChanged { contentSize = it }
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
            ) {
                Column {
                    LocationLabel(hotel.locationDescription)

                    // Recently viewed hotels get the emphasized text color; the name is cut to one
                    // line with an ellipsis.
                    Text(
                        hotel.name,
                        color = if(hotel.isRecentlyViewed) EmphasizedTextColor else RegularTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ChoiceTheme.typography.titleSmall,
                    )
                }

                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)) {
                        // A missing rating falls back to a score of 0, a max score of 0 and 0
                        // reviews, so the rating always gets numbers.
                        ChoiceRating(
                            score = hotel.rating?.value?.toFloat() ?: 0f,
                            maxScore = hotel.rating?.maxValue?.toFloat() ?: 0f,
                            reviewCount = hotel.rating?.reviews ?: 0
                        )

                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Unlike the large card, the distance row is shown here even when the
                            // description is empty.
                            Icon(painterResource(ChoiceIcons.distance), stringResource(CommonStrings.distance))
                            Text(hotel.distanceDescription)
                        }
                    }

                    // Price sits at the top of the row here and is not interactive; the large card
                    // aligns it to the bottom and makes it interactive.
                    Box(modifier = Modifier.align(Alignment.Top)) {
                        // Copied into a local val so the is-check below can smart-cast it and
                        // reach pricing; Kotlin does not smart-cast every property read.
                        val pricingState = hotel.rateStatus
                        if(pricingState is PricingState.Available)
                            Pricing(pricingState.pricing, interactive = false)
                        else
                            SoldOut()
                    }
                }
            }
        }
    }
}

/**
 * Sold-out notice used in place of pricing: a bold line in the critical text color over a plain
 * description, both in one right-aligned Text so it lines up with the trailing edge where a price
 * would sit.
 */
@Composable
fun SoldOut()
{
    Text(
        buildAnnotatedString {
            withStyle(
                ChoiceTheme.typography.labelStrong.toSpanStyle()
                    .copy(color = ChoiceTheme.colors.critical.text)
            ) {
                append(stringResource(SearchResultsStrings.soldOut))
            }
            // The newline splits the single annotated string into two lines, each with its own
            // span style.
            append('\n')
            withStyle(ChoiceTheme.typography.label.toSpanStyle()) {
                append(stringResource(SearchResultsStrings.soldOutDescription))
            }
        },
        textAlign = TextAlign.End,
    )
}

/**
 * Location line shared by both cards: one line in the subtle caption style, ellipsized; the
 * modifier lets the large card add a test tag.
 */
@Composable
fun LocationLabel(locationDescription: DisplayText, modifier: Modifier = Modifier)
{
    Text(
        locationDescription,
        modifier,
        color = ChoiceTheme.colors.surface.contentSubtle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ChoiceTheme.typography.caption,
    )
}

/**
 * Full-width card: a photo pager with an overlaid logo, tags and favorite button, then the
 * details, price and a booking button.
 */
@Composable
fun PropertyCardLarge(hotel: HotelSummary, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Read once during composition because the photo-tap and sign-in lambdas below run outside
    // composition, where a CompositionLocal cannot be read.
    val actionHandler = LocalActionHandler.current
    PropertyCard(onClick = onClick, modifier = modifier) {
        // Each card gets its own tag host; hotel.tags is passed to it on every composition, before
        // sortedTags is read further down in the same scope.
        ProvideLocalTagHost {
            LocalTagHost.current.updateTags(hotel.tags)
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5619048f)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // Arguments by position: the images, a brand placeholder composable and a tap
                    // handler that opens the photo gallery screen for this hotel's id.
                    PhotoPager(
                        hotel.images,
                        { BrandPlaceHolder(hotel.brandCode, hotel.productCode, hotel.countryCode) },
                        { actionHandler.handleOpenAppScreen(PropertyPhotoGalleryScreen(hotel.id)) },
                        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant),
                    )

                    // Padding comes before size, so the 74 by 56 dp tab and its background sit 16
                    // dp in from the bottom-start corner instead of flush with it.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(74.dp, 56.dp)
                            .background(
                                ChoiceTheme.colors.surface.background,
                                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            )
                            .align(Alignment.BottomStart),
                        contentAlignment = Alignment.Center,
                    ) {
                        BrandLogo(
                            brandCode = hotel.brandCode,
                            productCode = hotel.productCode,
                            countryCode = hotel.countryCode,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp, 8.dp, 4.dp, 8.dp)
                                .testTag("BrandLogo")
                        )
                    }

                    Row(
                        modifier = Modifier.align(Alignment.TopEnd),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shows at most the first two tags in the host's sort order; with one tag
                        // only one is shown, and with none the list is empty.
                        Tags(LocalTagHost.current.sortedTags.take(2))
                        // Resolved from Koin with the hotel id as its parameter, so each card's
                        // favorite state belongs to its own hotel.
                        val favoriteViewModel: FavoriteStore = koinInject { parametersOf(hotel.id) }
                        FavoriteIndicator(
                            favoriteViewModel,
                            { isFavorite, style, onToggle -> FavoriteIconButton(isFavorite, style, onToggle) },
                            onSignIn = { actionHandler.handleOpenAppScreen(LocationFix) },
                        )
                    }
                }

                Column(
                    modifier = Modifier.fillMaxWidth().padding(8.dp, 16.dp, 8.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row {
                            LocationLabel(hotel.locationDescription, Modifier.testTag("HotelLocation"))
                            // The weighted spacer pushes the rating to the trailing edge, and its
                            // 8 dp minimum keeps a gap when the location text is long.
                            Spacer(Modifier.weight(1f).widthIn(min = 8.dp))
                            ChoiceRatingMedium(
                                score = hotel.rating?.value?.toFloat() ?: 0f,
                                maxScore = hotel.rating?.maxValue?.toFloat() ?: 0f,
                                reviewCount = hotel.rating?.reviews ?: 0,
                                modifier = Modifier.testTag("HotelRating")
                            )
                        }

                        Text(
                            hotel.name,
                            Modifier.testTag("HotelName"),
                            color = if(hotel.isRecentlyViewed) EmphasizedTextColor else RegularTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = ChoiceTheme.typography.titleMedium,
                        )

                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            // The material3 Icon takes its tint from LocalContentColor by default,
                            // so the distance and amenity icons below use the subtle content
                            // color.
                            CompositionLocalProvider(LocalContentColor provides ChoiceTheme.colors.surface.contentSubtle) {
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                    // The distance row is skipped when the description equals
                                    // DisplayText.Empty, so no icon appears without text beside
                                    // it.
                                    if(hotel.distanceDescription != DisplayText.Empty) {
                                        Row(
                                            modifier = Modifier.testTag("HotelDistance"),
                                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Icon(painterResource(ChoiceIcons.distance), stringResource(CommonStrings.distance))
                                            Text(hotel.distanceDescription)
                                        }
                                    }
                                    // One row per featured amenity; the icon has a null
                                    // description, so the label alone describes the row.
                                    for(highlight in hotel.featuredAmenities) {
                                        Row(
                                            modifier = Modifier.semanticsGroup(true),
                                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Icon(painterResource(highlight.icon), null)
                                            Text(highlight.label)
                                        }
                                    }
                                }
                            }

                            Box(modifier = Modifier.align(Alignment.Bottom)) {
                                val pricingState = hotel.rateStatus
                                // This price block is interactive, unlike the one in the small
                                // card.
                                if(pricingState is PricingState.Available)
                                    Pricing(pricingState.pricing, interactive = true)
                                else
                                    SoldOut()
                            }
                        }
                    }

                    // The button calls the same onClick as the card itself; only its label
                    // changes, reading Book when rates are available and View details otherwise.
                    ChoicePrimaryBookingButton(onClick = onClick) {
                        if(hotel.rateStatus is PricingState.Available)
                            Text(stringResource(SearchResultsStrings.book))
                        else
                            Text(stringResource(SearchResultsStrings.viewDetails))
                    }
                }
            }
        }
    }
}
