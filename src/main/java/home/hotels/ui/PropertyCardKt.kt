/*
 * Renders a hotel summary as a clickable card for lists of properties. PropertyCard reads every
 * field it shows from one HotelSummary and holds no state of its own, so the card redraws only
 * when the caller passes a new summary. It builds the card in two parts: an image header with a
 * brand logo tab and an optional favorite mark, then a text area with the name, rating, distance
 * and a price slot chosen by the hotel's rate status. PropertyChoiceCard is the shared shell that
 * supplies the click handling and the theme colors for that content.
 */
package home.hotels.ui

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resourceids.HotelStrings
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceFavoriteIndicator
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceRating
import app.banner.model.ImageSource
import ia.ChoiceTheme
import pricing.ui.NightlyPricing
import app.hotel2.HotelRateStatus
import app.hotel2.HotelSummary
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import app.image.ChoiceAsyncImage
import app.ui.text2.displayText
import app.ui.text2.Text as ChoiceText
import ui.displaytext.DisplayText

/**
 * Wraps ChoiceCard with the theme's container and content surface colors, so every card built on
 * it shares one color pair. The lambda runs inside a Box, which is why it receives a BoxScope and
 * can place children with align.
 */
@Composable
fun PropertyChoiceCard(
    onClick : () -> Unit,
    modifier : Modifier = Modifier,
    content : @Composable BoxScope.() -> Unit,
) {
    ChoiceCard (
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = ChoiceTheme.colorScheme.surface.container,
            contentColor = ChoiceTheme.colorScheme.surface.content,
        ),
    ) {
        // The Box gives content a BoxScope receiver; children added later are drawn over earlier
        // ones.
        Box {
            content()
        }
    }
}

/**
 * Lays out one hotel card. Clicks anywhere on the card go to onClick, and the modifier applies to
 * the outer card, not to its inner parts.
 */
@Composable
fun PropertyCard(
    hotel: HotelSummary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PropertyChoiceCard(
        onClick = onClick,
        modifier = modifier,
    ) {
        Column {
            // Header height follows the width through the fixed ratio, so a card 316 dp wide gets
            // a header about 200 dp tall. The surfaceVariant background shows behind the image
            // area until something covers it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.581081f)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart,
            ) {
                // Brand placeholder shown while the image loads and when it fails
                val placeholder: @Composable () -> Unit = {
                    BrandPlaceHolder(
                        hotel.brandCode,
                        hotel.productCode,
                        hotel.countryCode,
                    )
                }

                // Only a Remote image source gives a URL; any other source, or a null image,
                // passes a null model to ChoiceAsyncImage.
                val imageModel = (hotel.image as? ImageSource.Remote)?.url
                ChoiceAsyncImage(
                    model = imageModel,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    loading = { placeholder() },
                    error = { placeholder() },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                // Logo tab pinned to the header's bottom-left corner, 16 dp in from the side. Only
                // its top corners are rounded and it uses the card's container color, so its
                // square bottom edge meets the text area below.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(width = 66.dp, height = 45.dp)
                        .background(
                            ChoiceTheme.colorScheme.surface.container,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                        )
                        .align(Alignment.BottomStart),
                    contentAlignment = Alignment.Center,
                ) {
                    BrandLogo(
                        hotel.brandCode,
                        hotel.productCode,
                        hotel.countryCode,
                        modifier = Modifier.size(width = 55.dp, height = 33.dp),
                    )
                }
                // Declared after the image and the logo tab, so Box draws it on top of them in the
                // top-right corner.
                if (hotel.isFavorite) {
                    ChoiceFavoriteIndicator(
                        Modifier
                            .padding(8.dp)
                            .align(Alignment.TopEnd),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Setting minLines and maxLines both to 2 gives every card a name block exactly
                // two lines tall. A short name still takes that space, and a longer one is cut
                // with an ellipsis.
                ChoiceText(
                    text = hotel.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = ChoiceTheme.typography.labelSmall,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // When the hotel has no rating, score, max score and review count all fall
                        // back to 0.
                        ChoiceRating(
                            score = hotel.rating?.value?.toFloat() ?: 0f,
                            maxScore = hotel.rating?.maxValue?.toFloat() ?: 0f,
                            reviewCount = hotel.rating?.reviews ?: 0,
                        )
                        // The distance row is omitted entirely when the description is
                        // NoneDisplayText. Inside it, the provided content color becomes the
                        // default tint for the Icon.
                        if (hotel.distanceDescription !is DisplayText.NoneDisplayText) {
                            CompositionLocalProvider(
                                LocalContentColor provides ChoiceTheme.colorScheme.surface.onContainerColorVariant,
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        painterResource(ChoiceIcons.distance),
                                        "Distance",
                                    )
                                    displayText(
                                        text = hotel.distanceDescription,
                                    )
                                }
                            }
                        }
                    }
                    // Aligning this Box to the row's bottom keeps the price level with the lowest
                    // line of the left column, which is the distance row when one is shown.
                    Box(
                        modifier = Modifier.align(Alignment.Bottom),
                    ) {
                        // The price slot has three cases. Unavailable shows RateLoadingIndicator
                        // at 48 by 48 dp, Available passes the status's pricing to NightlyPricing,
                        // and Unknown shows a localized label aligned to the end.
                        when (val status = hotel.rateStatus) {
                            is HotelRateStatus.Unavailable -> {
                                Box(
                                    modifier = Modifier.fillMaxWidth(0.75f),
                                ) {
                                    RateLoadingIndicator(
                                        Modifier
                                            .width(48.dp)
                                            .height(48.dp),
                                    )
                                }
                            }
                            is HotelRateStatus.Available -> {
                                NightlyPricing(status.pricing)
                            }
                            is HotelRateStatus.Unknown -> {
                                ChoiceText(
                                    text = stringResource(HotelStrings.rateUnknown),
                                    textAlign = TextAlign.End,
                                    style = ChoiceTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
